/*
 * Row view item for the Camara type of TeamCreateImageAdapter, showing the model's drawable and
 * tip text.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.create;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateImageAdapter.TeamCreateImageModel;

/**
 * 团队头像的相机格子: 默认头像和提示文字
 */
public class TeamCamaraViewItem extends DefaultViewItem<TeamCreateImageModel> {

    private ImageView camaraIV;
    private TextView tipTV;

    public TeamCamaraViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_team_image_camara;
    }

    @Override
    public void onInitLayout(View view) {
        camaraIV = (ImageView) view.findViewById(R.id.iv_camara);
        tipTV = (TextView) view.findViewById(R.id.tv_text);
    }

    @Override
    public void onRefreshView(int position, TeamCreateImageModel model) {
        super.onRefreshView(position, model);
        camaraIV.setImageResource(model.getDrawableRes());
        // tipRes must be a real string resource: setText with an int looks it up, and a model from
        // the bitmap constructor carries 0, which no resource has.
        tipTV.setText(model.getTipRes());
    }
}
