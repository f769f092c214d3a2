/*
 * Fills the team header row of the detail list from the MeTeamInfoModel inside its
 * MeTeamCreateModel: logo, name, certified badge, type, description and location. The host adapter
 * passes in an OnActionListener through the OnActionItem interface. A tap on the location text
 * sends the team's longitude, latitude and location string to that listener. Refresh returns early
 * when the info model is missing and leaves every view as it was.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.item.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamCreateModel;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.MeTeamCreateAdapter.MeTeamInfoModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 团队信息: 头像、名称、认证、类型、简介、位置(点击查看位置)
 */
public class TeamInfoViewItem extends DefaultViewItem<MeTeamCreateModel> implements MeTeamCreateAdapter.OnActionItem {

    private ImageView logoIV;
    private TextView nameTV;
    private ImageView authIV;
    private TextView typeTV;
    private TextView descriptionTV;
    private TextView locationTV;
    /**
     * Set by the adapter through setOnActionListener; while it is null, location taps are ignored.
     */
    private MeTeamCreateAdapter.OnActionListener onActionListener;

    public TeamInfoViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void setOnActionListener(MeTeamCreateAdapter.OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_team_info;
    }

    @Override
    public void onInitLayout(View view) {
        logoIV = (ImageView) view.findViewById(R.id.iv_team_header);
        nameTV = (TextView) view.findViewById(R.id.team_name_tv);
        authIV = (ImageView) view.findViewById(R.id.iv_team_auth);
        typeTV = (TextView) view.findViewById(R.id.tv_text);
        descriptionTV = (TextView) view.findViewById(R.id.tv_content);
        locationTV = (TextView) view.findViewById(R.id.tv_team_location);
        locationTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read when the tap happens, so the coordinates match the team this
                // reused row currently shows.
                MeTeamInfoModel infoModel = getModel().getMeTeamInfoModel();
                if (onActionListener != null && infoModel != null) {
                    // Longitude is passed before latitude, followed by the location text.
                    onActionListener.onLocationClick(infoModel.getLongitude(), infoModel.getLatitude(), infoModel.getTeamLocation());
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, MeTeamCreateModel model) {
        super.onRefreshView(position, model);
        MeTeamInfoModel infoModel = model.getMeTeamInfoModel();
        if (infoModel == null) {
            return;
        }
        // A null or empty image path falls back to the bundled default logo, so a reused row never
        // keeps another team's picture.
        if (!StringUtils.isEmpty(infoModel.getTeamImagePath())) {
            ImageLoaderUtil.getInstance().displaySmallTeamImage(getContext(), infoModel.getTeamImagePath(), logoIV);
        } else {
            logoIV.setImageResource(R.drawable.icon_team_default_logo);
        }
        nameTV.setText(infoModel.getTeamName());
        // getIsCertified returns a Boolean that may be null; null and false both hide the badge,
        // and checking for null first avoids a NullPointerException when the value is unboxed.
        authIV.setVisibility(infoModel.getIsCertified() != null && infoModel.getIsCertified() ? View.VISIBLE : View.GONE);
        typeTV.setText(infoModel.getTeamType());
        descriptionTV.setText(infoModel.getTeamDescription());
        // 没有位置时不显示位置行
        String location = infoModel.getTeamLocation();
        locationTV.setText(location);
        // The text is set before visibility is decided, so the view never becomes visible again
        // holding text left from another team.
        locationTV.setVisibility(StringUtils.isEmpty(location) ? View.GONE : View.VISIBLE);
    }
}
