/*
 * Base for list row items: the constructor inflates the layout from onCreateLayout against the
 * parent without attaching it, then hands the view to onInitLayout to bind child views.
 * onRefreshView records the row's position and model for the getters.
 */
package com.dalvebex.hgzy.ui.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DefaultViewItem<T> implements IViewItem<T> {

    private Context context;

    private ViewGroup viewGroup;
    private View view;
    private LayoutInflater inflater;
    private int position;
    private T model;

    public DefaultViewItem(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.viewGroup = viewGroup;
        inflater = LayoutInflater.from(context);
        // These hooks run inside this constructor, before subclass field initializers; a field set
        // in onInitLayout must have no initializer, or that initializer would overwrite it.
        int layout = onCreateLayout();
        view = inflater.inflate(layout, viewGroup, false);
        onInitLayout(view);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public int getPosition() {
        return position;
    }

    public T getModel() {
        return model;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public abstract int onCreateLayout();

    public abstract void onInitLayout(View view);

    public String getString(int resId) {
        // A resource id of 0 gives null instead of a lookup.
        return resId == 0 ? null : getContext().getResources().getString(resId);
    }

    public Drawable getDrawable(int id) {
        return id == 0 ? null : getContext().getResources().getDrawable(id);
    }

    public int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    public View findViewById(int id) {
        return getView().findViewById(id);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onRefreshView(int position, T model) {
        // Subclasses call this first, so getPosition and getModel are current while they fill
        // their views.
        this.position = position;
        this.model = model;
    }

}
