/*
 * Draws one selectable reason row: the row binds its title and checkbox state from a ReportModel.
 * A click anywhere on the row flips the model's isCheck and reports the model and position to the
 * adapter's select listener. The checkbox only redraws on the next refresh, after the listener
 * notifies the adapter.
 */
package com.dalvebex.hgzy.ui.main.report.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.report.ReportAdapter;
import com.dalvebex.hgzy.utils.StringUtils;

public class ReportCheckboxViewItem extends DefaultViewItem<ReportAdapter.ReportModel> {
    private TextView titleTV;
    private CheckBox cb_select;
    /**
     * Set by ReportAdapter.getView each time the row is handed out.
     */
    private ReportAdapter.OnSelectListener onSelectListener;

    public void setOnSelectListener(ReportAdapter.OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ReportCheckboxViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_report_checkbox;
    }

    @Override
    public void onInitLayout(View v) {
        titleTV = (TextView) v.findViewById(R.id.tv_title);
        cb_select = (CheckBox) v.findViewById(R.id.cb_select);
        // The listener sits on the whole row, so tapping the title also toggles the choice.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getModel().getIsCheck()) {
                    getModel().setIsCheck(false);
                } else {
                    getModel().setIsCheck(true);
                }
                // Null until the adapter has assigned a listener; the model is still toggled in
                // that case.
                if (onSelectListener != null) {
                    onSelectListener.onSelectClick(getModel(), getPosition());
                }
            }
        });
    }

    @Override
    public void onRefreshView(int position, ReportAdapter.ReportModel model) {
        super.onRefreshView(position, model);
        // A null model leaves the row as it was.
        if (model != null) {
            String title = model.getTitle();
            // An empty title keeps whatever text a recycled row last showed.
            if (!StringUtils.isEmpty(title)) {
                titleTV.setText(model.getTitle());
            }
            cb_select.setChecked(model.getIsCheck());
        }
    }
}
