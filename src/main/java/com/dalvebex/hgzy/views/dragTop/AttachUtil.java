/*
 * Reports whether an AbsListView sits at its very top: true when it is null or has no children, or
 * when row 0 is first with its top at or below the top padding.
 */
package com.dalvebex.hgzy.views.dragTop;

import android.widget.AbsListView;

/**
 * @description: 判断列表是否滚动到了顶部
 *
 */
public class AttachUtil {

    /**
     * @return 列表没有内容，或第一行完整显示在顶部时为true
     */
    public static boolean isAdapterViewAttach(AbsListView listView) {
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
