/*
 * Row view for the Driver view type, binding the report model type to BaseDriverViewItem, which
 * supplies all of its layout and behaviour.
 */
package com.dalvebex.hgzy.ui.main.report.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.item.BaseDriverViewItem;
import com.dalvebex.hgzy.ui.main.report.ReportAdapter;

public class ReportDriverViewItem extends BaseDriverViewItem<ReportAdapter.ReportModel> {
    public ReportDriverViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }
}
