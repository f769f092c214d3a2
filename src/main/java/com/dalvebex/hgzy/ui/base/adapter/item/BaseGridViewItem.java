/*
 * Row item holding a GridViewForScrollView from the base grid layout. On each refresh with a
 * non-null model, it takes a fresh adapter from the subclass's getAdapter and sets it on the grid.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.views.GridViewForScrollView;

public abstract class BaseGridViewItem<T> extends DefaultViewItem<T>{

    private GridViewForScrollView gridGV;
    private BaseAdapter adapter;

    public GridViewForScrollView getGridGV() {
        return gridGV;
    }

    public BaseGridViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_grid;
    }

    @Override
    public void onInitLayout(View view) {
        gridGV = (GridViewForScrollView) view.findViewById(R.id.gv_grid);
    }

    public abstract BaseAdapter getAdapter();

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);

        // A null model or null adapter leaves the grid's previous adapter in place, which on a
        // recycled row is the last one set.
        if(model != null){
            adapter = getAdapter();
            if(adapter != null){
                gridGV.setAdapter(adapter);
            }
        }
    }
}
