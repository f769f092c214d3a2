/*
 * Contract for one list row: expose its view, and refill it for a given position and model.
 */
package com.dalvebex.hgzy.ui.base.adapter;

import android.view.View;

public interface IViewItem<T> {
    public View getView();

    public void onRefreshView(int position, T model);
}
