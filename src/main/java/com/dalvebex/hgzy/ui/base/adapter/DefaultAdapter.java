/*
 * Base list adapter that keeps its rows in an ArrayList and builds each row's view through an
 * IViewItem. When there is no view to recycle, getView asks the subclass's getViewItemAdapter for
 * a factory and tags the new view with its item. On recycling it reads the item back from the tag,
 * and either way it calls onRefreshView with the position and model. The add, remove and clear
 * methods only change the list, so callers call notifyDataSetChanged afterwards.
 */
package com.dalvebex.hgzy.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultAdapter<T> extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<T> list;

    public DefaultAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View inflater(int layoutId, ViewGroup root, boolean attachToRoot){
        return inflater.inflate(layoutId, root, attachToRoot);
    }

    /**
     * Returns null when the id is 0 or there is no context.
     */
    public String getString(int id) {
        String string = null;
        if (getContext() != null && id != 0) {
            string = getContext().getResources().getString(id);
        }
        return string;
    }

    public int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null on an empty list; otherwise an out-of-range position throws from List.get.
        return list != null && list.size() != 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IViewItem<T> viewItem = null;
        if (convertView == null) {
            // creating new
            IViewItemAdapter<T> viewItemAdapter = getViewItemAdapter(position);
            if (viewItemAdapter != null) {
                viewItem = viewItemAdapter.getViewItem(getContext(), parent);
                convertView = viewItem.getView();
                convertView.setTag(viewItem);
            }
        } else if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof IViewItem)) {
            // existing, may be usable
            viewItem = (IViewItem<T>) convertView.getTag();
        }
        if (viewItem != null) {
            viewItem.onRefreshView(position, getItem(position));
        }
        return convertView;
    }

    public void addModel(T model) {
        list.add(model);
    }

    public void addModel(int location, T model) {
        list.add(location, model);
    }

    public void addModels(List<T> models) {
        list.addAll(models);
    }

    public void clearModel() {
        list.clear();
    }

    public void addModels(int location, List<T> models) {
        list.addAll(location, models);
    }

    public void removeModel(T model) {
        if (model != null) {
            list.remove(model);
        }
    }

    public void removeModel(int position) {
        // Only the upper bound is checked; with a list of 3, position 3 is ignored.
        if (position < list.size()) {
            list.remove(position);
        }
    }

    public void removeModels(List<T> models) {
        if (models != null) {
            list.removeAll(models);
        }
    }

    /**
     * Returns the backing list itself, so edits made through it change the adapter's data.
     */
    public List<T> getModels() {
        return list;
    }

    public interface IViewItemAdapter<T> {
        public IViewItem<T> getViewItem(Context context, ViewGroup parent);
    }

    /**
     * Factory hook called once for each newly created row; the default returns null.
     */
    public IViewItemAdapter<T> getViewItemAdapter(int position) {
        return null;
    }
}
