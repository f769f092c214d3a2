/*
 * Builds the rows of the "Me" list from MeModel items. Each model's ViewType does two jobs: its
 * ordinal is the Android view type, and the constant itself is the factory that creates the row's
 * IViewItem. super.getView builds or reuses the row view. getView then reads that view's tag and
 * passes the two stored listeners to header and quit rows. A listener set through the setters
 * reaches a row only the next time that row is bound through getView.
 */
package com.dalvebex.hgzy.ui.main.me.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.HeaderViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.Line15ViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.MeLabelViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.QuitViewItem;
import com.dalvebex.hgzy.ui.main.me.main.item.TextViewItem;

/**
 * "我"页面的列表: 头像、标签、文字行、退出登录
 */
public class MeAdapter extends DefaultAdapter<MeModel> {

    private OnUpdateImageListener onUpdateImageListener;
    private OnActionListener onActionListener;

    public interface OnUpdateImageListener {
        /** 点击头像行的背景图 */
        void showBgPhoto();
    }

    public interface OnActionListener {
        /** 点击退出登录 */
        void onQuit();
    }

    public MeAdapter(Context context) {
        super(context);
    }

    public void setOnUpdateImageListener(OnUpdateImageListener onUpdateImageListener) {
        this.onUpdateImageListener = onUpdateImageListener;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public int getViewTypeCount() {
        // There is one view type per enum constant (five here), so the ordinals 0 to 4 from
        // getItemViewType always stay below this count, as ListView requires.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal follows declaration order. This count and the view type both come from the
        // same enum, so reordering or adding constants keeps them consistent.
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public IViewItemAdapter<MeModel> getViewItemAdapter(int position) {
        // The enum constant itself is the factory, so no separate mapping from row kind to view
        // item has to be kept in sync.
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // 复用的行也要重新设置监听
        Object viewItem = view.getTag();
        // The tag is checked on every call, not only when a view is created, because convertView
        // may be a recycled row. If a setter was never called, null is passed on.
        if (viewItem instanceof HeaderViewItem) {
            ((HeaderViewItem) viewItem).setOnUpdateImageListener(onUpdateImageListener);
        } else if (viewItem instanceof QuitViewItem) {
            ((QuitViewItem) viewItem).setOnActionListener(onActionListener);
        }
        return view;
    }

    /**
     * Each constant creates the view item class for its row kind. Adding a row kind means adding a
     * constant here, which also raises getViewTypeCount.
     */
    public enum ViewType implements IViewItemAdapter<MeModel> {
        Header {
            @Override
            public IViewItem<MeModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new HeaderViewItem(context, viewGroup);
            }
        },
        Line15 {
            @Override
            public IViewItem<MeModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new Line15ViewItem(context, viewGroup);
            }
        },
        Label {
            @Override
            public IViewItem<MeModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new MeLabelViewItem(context, viewGroup);
            }
        },
        Text {
            @Override
            public IViewItem<MeModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TextViewItem(context, viewGroup);
            }
        },
        Quit {
            @Override
            public IViewItem<MeModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new QuitViewItem(context, viewGroup);
            }
        }
    }
}
