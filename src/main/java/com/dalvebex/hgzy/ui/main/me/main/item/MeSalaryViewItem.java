/*
 * Binds a two-text row, copying the model's title and content into two TextViews that are looked
 * up once in onInitLayout.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;

public class MeSalaryViewItem extends DefaultViewItem<MeModel> {

    private TextView tv_title;

    private TextView tv_content;

    public MeSalaryViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_salary;
    }

    @Override
    public void onInitLayout(View convertView) {

        tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_content = (TextView) convertView.findViewById(R.id.tv_content);
    }

    @Override
    public void onRefreshView(int position, MeModel model) {
        super.onRefreshView(position, model);

        // There is no null check on the model here, so binding a null model throws
        // NullPointerException.
        tv_title.setText(model.getTitle());
        tv_content.setText(model.getContent());
    }
}
