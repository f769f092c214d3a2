/*
 * Renders each SignModel held by the DefaultAdapter base as a row showing its sign time and
 * location. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.dalvebex.hgzy.ui.main.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.SignModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.StringUtils;

/**
 * 实践签到数据适配器
 *
 */
public class PracticeSignDetailAdapter extends DefaultAdapter<SignModel> {

    public PracticeSignDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with the parent and attachToRoot set to false lets the row's layout params
            // apply without adding the row to the list here.
            convertView = getInflater().inflate(R.layout.layout_item_practice_sign_detail, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.sign_time_tv = (TextView) convertView.findViewById(R.id.sign_time_tv);
            viewHolder.sign_location_tv = (TextView) convertView.findViewById(R.id.sign_location_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SignModel model = getItem(position);
        viewHolder.sign_time_tv.setText(model.getSignTime());

        String signLocation = model.getSignLocation();
        // StringUtils.isEmpty guards the location so that a missing value is not passed to
        // setText.
        if (!StringUtils.isEmpty(signLocation)) {
            viewHolder.sign_location_tv.setText(signLocation);
        } else {
            // A missing location is written as an empty string so a recycled row never keeps the
            // previous item's location.
            viewHolder.sign_location_tv.setText("");
        }
        return convertView;
    }

    class ViewHolder {
        TextView sign_time_tv;
        TextView sign_location_tv;
    }
}
