/*
 * Binds a list of HttpUserModel users to rows that show an avatar, a name and a gender icon. Row
 * views are reused through a ViewHolder kept in each row's tag, so every field is set on every
 * bind.
 */
package com.dalvebex.hgzy.ui.login.next;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.SexType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;

/**
 * 附近的人员
 */
public class NearContactAdapter extends DefaultAdapter<HttpUserModel> {

    public NearContactAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its views are cached in a holder. A recycled row takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_item_login_contact, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.headIV = (ImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.sexIV = (ImageView) convertView.findViewById(R.id.iv_sex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HttpUserModel userModel = getItem(position);
        String userName = userModel.getUserName();
        // An empty name is set to "" so a recycled row does not keep the previous user's name.
        if (!TextUtils.isEmpty(userName)) {
            viewHolder.nameTV.setText(userName);
        } else {
            viewHolder.nameTV.setText("");
        }

        String headUrl = userModel.getUserImgUrl();
        // With no avatar URL the default contact photo is set, which also clears a recycled image.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), headUrl, viewHolder.headIV);
        } else {
            viewHolder.headIV.setImageResource(R.drawable.icon_me_contact_photo);
        }

        String sex = userModel.getUserGender();
        // Only an exact match with the Man value gives the man icon; any other value, including an
        // empty one, shows the woman icon.
        if (sex.equals(SexType.Man.getValue())) {
            viewHolder.sexIV.setImageResource(R.drawable.icon_people_sex_man);
        } else {
            viewHolder.sexIV.setImageResource(R.drawable.icon_people_sex_woman);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView headIV;
        TextView nameTV;
        ImageView sexIV;
    }
}
