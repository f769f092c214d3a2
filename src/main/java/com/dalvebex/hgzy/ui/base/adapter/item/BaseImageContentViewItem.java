/*
 * Row item with an image, a content text and an arrow image. On refresh with a non-null model, it
 * pulls a drawable and a text from the overridable getDrawable and getContent hooks and applies
 * only those that are present. The arrow is left to subclasses through its getter.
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

public abstract class BaseImageContentViewItem<T> extends DefaultViewItem<T>{

    private ImageView imageIV;
    private TextView contentTV;
    private ImageView arrowIV;


    public ImageView getImageIV() {
        return imageIV;
    }

    public TextView getContentTV() {
        return contentTV;
    }

    public ImageView getArrowIV() {
        return arrowIV;
    }

    public BaseImageContentViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_image_content;
    }

    @Override
    public void onInitLayout(View view) {
        imageIV = (ImageView) view.findViewById(R.id.iv_photo);
        contentTV = (TextView) view.findViewById(R.id.tv_content);
        arrowIV = (ImageView) view.findViewById(R.id.iv_to);
    }

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);

        if(model != null){

            // A null drawable or empty text leaves that view as it was, so a recycled row that
            // showed "A" still shows "A" when the new model's getContent returns "".
            Drawable drawable = getDrawable();
            if(drawable != null){
                imageIV.setImageDrawable(drawable);
            }

            String content = getContent();
            if(!TextUtils.isEmpty(content)){
                contentTV.setText(content);
            }
        }
    }

    /**
     * Both hooks return null by default, so without overrides the image and text the view already
     * holds stay.
     */
    public Drawable getDrawable() {
        return null;
    }
    public String getContent() {
        return null;
    }

}
