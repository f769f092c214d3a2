/*
 * Row view item that shows the Bitmap held by a TeamCreateImageModel; TeamCreateImageAdapter's
 * Bitmap view type creates it.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateImageAdapter.TeamCreateImageModel;

/**
 * 已选的团队头像
 */
public class TeamBitmapViewItem extends DefaultViewItem<TeamCreateImageModel> {

    private ImageView imageIV;

    public TeamBitmapViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_image_bitmap;
    }

    @Override
    public void onInitLayout(View view) {
        imageIV = (ImageView) view.findViewById(R.id.iv_image);
    }

    @Override
    public void onRefreshView(int position, TeamCreateImageModel model) {
        super.onRefreshView(position, model);
        // A null bitmap clears the image, so a recycled cell does not keep an earlier picture.
        imageIV.setImageBitmap(model.getBitmap());
    }
}
