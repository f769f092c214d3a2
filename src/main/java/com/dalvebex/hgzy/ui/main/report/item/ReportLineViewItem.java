/*
 * Row view for the Line view type, binding the report model type to BaseLineViewItem, which
 * supplies all of its layout and behaviour.
 */
package com.dalvebex.hgzy.ui.main.report.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.item.BaseLineViewItem;
import com.dalvebex.hgzy.ui.main.report.ReportAdapter;

public class ReportLineViewItem extends BaseLineViewItem<ReportAdapter.ReportModel> {

    public ReportLineViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }
}
