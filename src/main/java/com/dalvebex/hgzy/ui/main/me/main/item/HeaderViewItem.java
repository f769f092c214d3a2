/*
 * Renders the header row of the "me" list: a round avatar, a name, a sex icon and a background
 * image sized to the window. onInitLayout looks up the views once and sizes the background, and
 * onRefreshView fills them from a MeModel on every bind. A tap on the background goes to the
 * listener given to setOnUpdateImageListener.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.SexType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.main.MeAdapter;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.CircleImageView;

/**
 * 头像的布局
 */
public class HeaderViewItem extends DefaultViewItem<MeModel> {

    private CircleImageView headerIV;

    private TextView nameTV;

    private ImageView iv_sex;

    /**
     * Read at click time, so it may be set before or after onInitLayout; while null, background
     * taps do nothing.
     */
    private MeAdapter.OnUpdateImageListener onUpdateImageListener;

    public void setOnUpdateImageListener(MeAdapter.OnUpdateImageListener onUpdateImageListener) {
        this.onUpdateImageListener = onUpdateImageListener;
    }

    private ImageView iv_bg;

    public HeaderViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_photo;
    }

    @Override
    public void onInitLayout(View convertView) {
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        // The cast needs the item's context to be an Activity; any other context throws
        // ClassCastException here.
        int windowWidth = Tools.getWindowSize((Activity) getContext()).widthPixels;
        layoutParams.width = windowWidth;
        // Height is 9/16 of the width in integer arithmetic, e.g. a 1080 px window gives 1080*9/16
        // = 607 (607.5 truncated).
        layoutParams.height = (windowWidth * 9) / 16;
        iv_bg.setLayoutParams(layoutParams);

        headerIV = (CircleImageView) findViewById(R.id.iv_header);
        nameTV = (TextView) findViewById(R.id.tv_name);
        iv_sex = (ImageView) findViewById(R.id.iv_sex);
        iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUpdateImageListener != null) {
                    onUpdateImageListener.showBgPhoto();
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeModel model) {
        super.onRefreshView(position, model);

        if (model == null) {
            return;
        }

        String drawableUrl = model.getDrawableUrl();
        // A URL wins over a local resource; with no URL and a resource id of 0, the avatar keeps
        // whatever image the view already shows.
        if (TextUtils.isEmpty(drawableUrl)) {
            if (model.getDrawableRes() != 0) {
                headerIV.setImageResource(model.getDrawableRes());
            }
        } else {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), drawableUrl, headerIV);
        }

        nameTV.setText(model.getTitle());

        // Background priority: the in-memory bitmap first, then the remote URL, then the bundled
        // default drawable.
        Bitmap bitmap = model.getBgBitmap();
        if (bitmap != null) {
            iv_bg.setImageBitmap(bitmap);
        } else {
            if (!TextUtils.isEmpty(model.getBgUrl())) {
                ImageLoaderUtil.getInstance().displayMediumHeadImage(getContext(), model.getBgUrl(), iv_bg);
            } else {
                iv_bg.setImageResource(R.drawable.icon_find_people_detail_default_bg);
            }
        }

        // equals is called on sex, so it must be non-null; a value matching neither sex type
        // leaves iv_sex unchanged.
        String sex = model.getSex();

        if(sex.equals(SexType.Man.getValue())){
            iv_sex.setImageResource(R.drawable.dalvebex_sex_man_img);
        } else if(sex.equals(SexType.WoMan.getValue())){
            iv_sex.setImageResource(R.drawable.dalvebex_sex_woman_img);
        }
    }
}
