/*
 * List row base that shows a single title. It inflates a fixed layout, keeps the row's TextView,
 * and on each refresh sets the text from getTitle when the row has a model.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;

/**
 * 标题行, 子类用getTitle给出标题
 */
public abstract class BaseTitleViewItem<T> extends DefaultViewItem<T> {

    private TextView titleTV;

    public TextView getTitleTV() {
        return titleTV;
    }

    public BaseTitleViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_title;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);
        // With a null model the text is left as it was, so a reused row keeps its earlier title.
        if (model != null) {
            titleTV.setText(getTitle());
        }
    }

    /**
     * Subclasses override this to supply the text; the default null leaves the TextView empty.
     */
    public String getTitle() {
        return null;
    }

}
