/*
 * Row item with an image, a title and an arrow image. On refresh with a non-null model, it asks
 * getDrawable and getTitle for values and sets only those that are present. The arrow is exposed
 * through its getter and is not touched here.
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

public abstract class BaseImageTitleViewItem<T> extends DefaultViewItem<T> {

    private ImageView imageIV;
    private TextView titleTV;
    private ImageView arrowIV;


    public ImageView getImageIV() {
        return imageIV;
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    public ImageView getArrowIV() {
        return arrowIV;
    }

    public BaseImageTitleViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_image_title;
    }

    @Override
    public void onInitLayout(View view) {
        imageIV = (ImageView) view.findViewById(R.id.iv_image);
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        arrowIV = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);

        if (model != null) {

            // A null drawable or empty title leaves the view unchanged, so a recycled row that
            // showed "C" keeps "C" when the new model's getTitle returns "".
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
     * Returns null by default, so the image and text the views already hold stay until a subclass
     * overrides these hooks.
     */
    public Drawable getDrawable() {
        return null;
    }

    public String getTitle() {
        return null;
    }

}
