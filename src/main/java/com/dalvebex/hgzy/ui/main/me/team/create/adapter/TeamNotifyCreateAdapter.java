/*
 * Shows the teams a notice can be sent to as logos with checkboxes. getView inflates or reuses a
 * row, loads the team logo or a default drawable, sizes the logo from the window width, and sets
 * the checkbox from the row's TeamNotifyCreateModel, which pairs a checked flag with a
 * TeamChatModel. It then returns whatever the base adapter's getView gives for that row.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.shapeimageview.RoundedImageView;

/**
 * @Description: 可创建通知的群适配器
 */

public class TeamNotifyCreateAdapter extends DefaultAdapter<TeamNotifyCreateAdapter.TeamNotifyCreateModel> {

    public TeamNotifyCreateAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.team_notify_check_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_team_logo = (RoundedImageView) convertView.findViewById(R.id.iv_team_logo);
            viewHolder.cb_team_check = (CheckBox) convertView.findViewById(R.id.cb_team_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TeamNotifyCreateModel createModel = getItem(position);
        // Every row must hold a TeamChatModel. The no-argument model constructor leaves it null,
        // and getTeamLogoUrl would then throw NullPointerException.
        TeamChatModel teamChatModel = createModel.getTeamChatModel();
        String logoUrl = teamChatModel.getTeamLogoUrl();
        // When the URL counts as empty, the default logo is set instead, which also replaces any
        // image left over from a recycled row.
        if(!StringUtils.isEmpty(logoUrl)){
            ImageLoaderUtil.getInstance().displaySmallTeamImage(getContext(),logoUrl,viewHolder.iv_team_logo);
        }else {
            viewHolder.iv_team_logo.setImageResource(R.drawable.icon_team_default_logo);
        }

        ViewGroup.LayoutParams layoutParams=viewHolder.iv_team_logo.getLayoutParams();
        // Sizing assumes five cells across the window width minus 20 dp, and getContext must be an
        // Activity or the cast throws ClassCastException. For example, a 1080 px window where 20
        // dp equals 60 px gives 1020 px, cells of 204 px and a 144 px square logo.
        int gridViewWidth=Tools.getWindowSize(((Activity)getContext())).widthPixels-Tools.dip2px(getContext(),20);
        int cellWidth=gridViewWidth/5;
        // Width and height get the same value, which keeps the logo square with 20 dp of each cell
        // left around it.
        layoutParams.width=cellWidth-Tools.dip2px(getContext(),20);
        layoutParams.height=cellWidth-Tools.dip2px(getContext(),20);
        viewHolder.iv_team_logo.setLayoutParams(layoutParams);

        boolean isChecked=createModel.isChecked();
        // The checkbox is set in both branches so that a recycled row does not keep the previous
        // team's state.
        if(isChecked){
            viewHolder.cb_team_check.setChecked(true);
        }else{
            viewHolder.cb_team_check.setChecked(false);
        }
        return super.getView(position, convertView, parent);
    }

    class ViewHolder {
        RoundedImageView iv_team_logo;
        CheckBox cb_team_check;
    }

    /**
     * Selection state for one team; isChecked defaults to false.
     */
    public static class TeamNotifyCreateModel{
        private boolean isChecked;
        private TeamChatModel teamChatModel;

        public TeamNotifyCreateModel(){
        }

        public TeamNotifyCreateModel(boolean isChecked,TeamChatModel teamChatModel){
            this.isChecked = isChecked;
            this.teamChatModel = teamChatModel;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public TeamChatModel getTeamChatModel() {
            return teamChatModel;
        }

        public void setTeamChatModel(TeamChatModel teamChatModel) {
            this.teamChatModel = teamChatModel;
        }
    }

}
