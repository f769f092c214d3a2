/*
 * Row item with an image above a title, inflated from the vertical image-title layout. On refresh
 * with a non-null model, it asks getDrawable and getTitle for values and applies only those that
 * are present.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;

public abstract class BaseImageTitleVerticalViewItem<T> extends DefaultViewItem<T> {

    private ImageView imageIV;
    private TextView titleTV;

    public ImageView getImageIV() {
        return imageIV;
    }

    public TextView getTitleTV() {
        return titleTV;
    }


    public BaseImageTitleVerticalViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_image_title_vertical;
    }

    @Override
    public void onInitLayout(View view) {
        imageIV = (ImageView) view.findViewById(R.id.iv_image);
        titleTV = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);

        if (model != null) {

            // A null drawable or empty title keeps the previous value, so a recycled row that
            // showed "B" still shows "B" when the new model's getTitle returns null.
            Drawable drawable = getDrawable();
            if (drawable != null) {
                imageIV.setImageDrawable(drawable);
            }

            String title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleTV.setText(title);
            }
        }
    }

    /**
     * Returns null by default, like getTitle, so subclasses override the hooks whose views should
     * change.
     */
    public Drawable getDrawable() {
        return null;
    }

    public String getTitle() {
        return null;
    }

}
