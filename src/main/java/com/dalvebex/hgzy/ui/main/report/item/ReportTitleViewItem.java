/*
 * Shows a header row built on the city-letter layout. When its view is set up it pads the text,
 * and on each refresh it shows the model's title. The fragment uses this row for the select-reason
 * heading and the other-reason heading.
 */
package com.dalvebex.hgzy.ui.main.report.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.report.ReportAdapter;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;

public class ReportTitleViewItem extends DefaultViewItem<ReportAdapter.ReportModel> {
    private TextView titleTV;

    public ReportTitleViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_city_letter;
    }

    @Override
    public void onInitLayout(View v) {
        titleTV = (TextView) v.findViewById(R.id.tv_city_letter);
        // Padding of 15 dp on the sides and 10 dp top and bottom, converted to pixels for the
        // current screen density.
        titleTV.setPadding(Tools.dip2px(getContext(), 15.0F), Tools.dip2px(getContext(), 10.0F), Tools.dip2px(getContext(), 15.0F), Tools.dip2px(getContext(), 10.0F));
    }

    @Override
    public void onRefreshView(int position, ReportAdapter.ReportModel model) {
        super.onRefreshView(position, model);
        // Unlike the checkbox row, there is no null check here, so the model must be non-null.
        String title = model.getTitle();
        // Empty titles leave the previous text in place on a recycled row.
        if (!StringUtils.isEmpty(title)) {
            titleTV.setText(model.getTitle());
        }
    }
}
