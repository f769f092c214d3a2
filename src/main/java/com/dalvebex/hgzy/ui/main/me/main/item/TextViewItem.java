/*
 * Icon-and-title row built on the base image-title item. It forces the icon to a 30 dp square,
 * shows or hides it per model, and supplies the title and drawable from MeModel. The title falls
 * back from the literal string to a string resource.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.item.BaseImageTitleViewItem;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;

public class TextViewItem extends BaseImageTitleViewItem<MeModel> {

    public TextViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onInitLayout(View convertView) {
        super.onInitLayout(convertView);

        ViewGroup.LayoutParams layoutParams = getImageIV().getLayoutParams();
        if (layoutParams != null) {
            // 30 dp is converted to pixels for this device, and the height is copied from it so
            // the icon stays square.
            layoutParams.width = Tools.dip2px(getContext(), 30);
            layoutParams.height = layoutParams.width;
        }
    }

    @Override
    public void onRefreshView(int position, MeModel model) {
        super.onRefreshView(position, model);
        if (model != null) {
            // Visibility is set in both branches, so a value from an earlier bind of this view
            // does not persist.
            if (model.isShowIcon()) {
                getImageIV().setVisibility(View.VISIBLE);
            } else {
                getImageIV().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getTitle() {
        String value = getModel().getTitle();
        // An empty literal title falls back to the resource id; getModel() must be non-null here,
        // while onRefreshView checks for null.
        if (StringUtils.isEmpty(value)) {
            value = getString(getModel().getTitleRes());
        }
        return value;
    }

    @Override
    public Drawable getDrawable() {
        // There is no fallback here: the icon always comes from the model's drawable resource id.
        return getDrawable(getModel().getDrawableRes());
    }
}
