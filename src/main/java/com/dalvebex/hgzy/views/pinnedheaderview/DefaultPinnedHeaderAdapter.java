package com.dalvebex.hgzy.views.pinnedheaderview;

import android.content.Context;
import android.view.View;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * @description: 带固定头部的列表适配器，配合PinnedHeaderListView使用
 *
 */
public abstract class DefaultPinnedHeaderAdapter<T> extends DefaultAdapter<T> {

    public DefaultPinnedHeaderAdapter(Context context) {
        super(context);
    }

    /**
     * 用第一个可见行刷新固定头部
     *
     * @param headerView 固定头部
     * @param position 第一个可见行的位置
     * @param alpha 头部透明度（0-255）
     */
    public abstract void refreshPinnedHeaderView(View headerView, int position, int alpha);

    /**
     * @return 固定头部的布局
     */
    public abstract int getPinnedHeaderLayout();
}
