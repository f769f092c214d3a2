/*
 * Binds "people you may know" rows: avatar, name and an invite button, with a ViewHolder kept in
 * the row's tag. The invite state is read from a static map keyed by user ID, so it is shared by
 * every instance and lasts for the process; this adapter only reads the map, so callers must add
 * entries and then refresh. Avatar and invite clicks go to an optional listener together with the
 * row's FriendModel.
 */
package com.dalvebex.hgzy.ui.main.me.friend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 可能认识的人：头像、名字和邀请按钮
 */
public class FriendStrangerAdapter extends DefaultAdapter<FriendModel> {

    /**
     * 按 userID 记录是否已邀请
     */
    public static Map<String, Boolean> invitedByUserID = new HashMap<String, Boolean>();

    private OnFriendItemClickListener onFriendItemClickListener;

    public interface OnFriendItemClickListener {
        void onInviteClick(FriendModel model);

        void onHeadClick(FriendModel model);
    }

    public void setOnFriendItemClickListener(OnFriendItemClickListener onFriendItemClickListener) {
        this.onFriendItemClickListener = onFriendItemClickListener;
    }

    public FriendStrangerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is created only when a row is inflated, and recycled rows reuse it to skip
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_item_friend_mayknow, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.headerIV = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.inviteTV = (TextView) convertView.findViewById(R.id.bt_confirm);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final FriendModel model = getItem(position);
        viewHolder.nameTV.setText(model.getUserName());
        // A null or empty URL sets the placeholder explicitly, otherwise a recycled row would keep
        // the previous person's avatar.
        if (!TextUtils.isEmpty(model.getUserHeaderUrl())) {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), model.getUserHeaderUrl(), viewHolder.headerIV);
        } else {
            viewHolder.headerIV.setImageResource(R.drawable.icon_me_contact_photo);
        }
        // Listeners are set again on every bind so a recycled row reports its current model.
        viewHolder.headerIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFriendItemClickListener != null) {
                    onFriendItemClickListener.onHeadClick(model);
                }
            }
        });

        // 已邀请的不能再邀请
        boolean invited = Boolean.TRUE.equals(invitedByUserID.get(model.getUserID()));
        // A missing key gives null, and Boolean.TRUE.equals treats that as not invited without
        // unboxing null.
        viewHolder.inviteTV.setText(invited ? R.string.me_friend_invited_text : R.string.me_friend_invite_text);
        // Invited rows keep the button visible but disabled, so a second invite can't be sent from
        // here.
        viewHolder.inviteTV.setEnabled(!invited);
        viewHolder.inviteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFriendItemClickListener != null) {
                    onFriendItemClickListener.onInviteClick(model);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView headerIV;
        TextView nameTV;
        TextView inviteTV;
    }
}
