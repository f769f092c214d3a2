/*
 * Concrete row item with an image and an arrow image; a non-null model triggers getDrawable, and a
 * non-null result replaces the image.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;

public class BaseImageViewItem<T> extends DefaultViewItem<T>{

    private ImageView imageIV;
    private ImageView arrowIV;

    public BaseImageViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public ImageView getImageIV() {
        return imageIV;
    }

    public ImageView getArrowIV() {
        return arrowIV;
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_image;
    }

    @Override
    public void onInitLayout(View view) {
        imageIV = (ImageView) view.findViewById(R.id.iv_image);
        arrowIV = (ImageView) view.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);

        // A null model or null drawable leaves the previous image, including one left from the
        // row's earlier use.
        if(model != null){
            Drawable drawable = getDrawable();
            if(drawable != null){
                imageIV.setImageDrawable(drawable);
            }

        }
    }

    /**
     * Returns null by default, so a plain instance keeps the image the view already holds;
     * subclasses override it to show their own.
     */
    public Drawable getDrawable(){
        return null;
    }
}
