/*
 * Binds a grid of member avatars, caching a ViewHolder in the view tag so recycled cells skip
 * findViewById. A null item is drawn as the add-member cell.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 成员头像格子: 头像和名字. 值为null的格子是"添加"按钮
 */
public class MeTeamMemberAdapter extends DefaultAdapter<TeamMemberModel> {

    public MeTeamMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_item_me_team_member_image, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.headerIV = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets both the image and the name, so neither is left unset from the cell's
        // previous position.
        TeamMemberModel model = getItem(position);
        if (model == null) {
            viewHolder.headerIV.setImageResource(R.drawable.icon_message_add);
            viewHolder.nameTV.setText(R.string.team_member_add);
        } else {
            // Members with an empty image URL get the default avatar instead of an image-loader
            // request.
            if (!StringUtils.isEmpty(model.getTeamMemberImgUrl())) {
                ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), model.getTeamMemberImgUrl(), viewHolder.headerIV);
            } else {
                viewHolder.headerIV.setImageResource(R.drawable.icon_member_default_img);
            }
            viewHolder.nameTV.setText(model.getTeamMemberName());
        }
        return convertView;
    }

    class ViewHolder {
        ImageView headerIV;
        TextView nameTV;
    }
}
