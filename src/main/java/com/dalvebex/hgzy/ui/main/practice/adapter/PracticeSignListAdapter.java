/*
 * Renders each SignModel as a sign-in row with the user's avatar, name, sign time and location.
 * The view is built once per recycled row and its children are cached in a ViewHolder on the tag.
 * On every bind each field is rewritten from the model for that position.
 */
package com.dalvebex.hgzy.ui.main.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.SignModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.views.CircleImageView;

/**
 * 实践签到列表适配器
 *
 */
public class PracticeSignListAdapter extends DefaultAdapter<SignModel> {

    public PracticeSignListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // The row is inflated against the parent without attaching it, so the parent's layout
            // params are used.
            convertView = getInflater().inflate(R.layout.layout_item_practice_sign_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.sign_header_iv = (CircleImageView) convertView.findViewById(R.id.sign_header_iv);
            viewHolder.sign_username_tv = (TextView) convertView.findViewById(R.id.sign_username_tv);
            viewHolder.sign_time_tv = (TextView) convertView.findViewById(R.id.sign_time_tv);
            viewHolder.sign_location_tv = (TextView) convertView.findViewById(R.id.sign_location_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SignModel model = getItem(position);
        String userImgUrl = model.getUserImgUrl();
        // The avatar is loaded through ImageLoaderUtil only when a URL is present. Otherwise the
        // default contact photo is set, which also replaces any image left on a recycled row.
        if (!StringUtils.isEmpty(userImgUrl)) {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), userImgUrl, viewHolder.sign_header_iv);
        } else {
            viewHolder.sign_header_iv.setImageResource(R.drawable.icon_me_contact_photo);
        }

        viewHolder.sign_username_tv.setText(model.getUserName());

        viewHolder.sign_time_tv.setText(model.getSignTime());

        String signLocation = model.getSignLocation();
        if (!StringUtils.isEmpty(signLocation)) {
            viewHolder.sign_location_tv.setText(signLocation);
        } else {
            // An empty string is set on purpose so a reused row does not show the location of the
            // item it displayed before.
            viewHolder.sign_location_tv.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView sign_header_iv;
        TextView sign_username_tv;
        TextView sign_time_tv;
        TextView sign_location_tv;
    }
}
