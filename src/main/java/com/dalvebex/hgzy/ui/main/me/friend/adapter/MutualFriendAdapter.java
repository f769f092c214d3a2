/*
 * Binds a FriendModel to a mutual-friend row showing avatar and name, reusing the inflated view
 * when the list recycles one; a row without an avatar URL gets the placeholder image.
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

/**
 * 共同好友：头像和名字
 */
public class MutualFriendAdapter extends DefaultAdapter<FriendModel> {

    public MutualFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_item_friend_mutual, parent, false);
        }
        FriendModel model = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.getUserName());
        ImageView headerIV = (ImageView) convertView.findViewById(R.id.iv_header);
        // The placeholder is set explicitly so a recycled row doesn't keep the previous avatar.
        if (!TextUtils.isEmpty(model.getUserHeaderUrl())) {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), model.getUserHeaderUrl(), headerIV);
        } else {
            headerIV.setImageResource(R.drawable.icon_me_contact_photo);
        }
        return convertView;
    }
}
