/*
 * Lets the pager size itself to its content when its height is not fixed, as inside a vertically
 * scrolling parent. Every page is measured with an unbounded height, and the tallest height
 * becomes an exact height for the normal ViewPager measuring.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description: 可以放在ScrollView里的ViewPager：高度不确定时取最高一页的高度
 *
 */
public class ScrollViewInViewPager extends ViewPager {

    public ScrollViewInViewPager(Context context) {
        super(context);
    }

    public ScrollViewInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each page report its full content height, e.g. pages
                // of 300 and 500 px give 500.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or all of them measuring 0, the parent's original spec passes
            // through unchanged.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
