/*
 * Fragment counterpart of the list page base, built on the photo-picking fragment. onInitView
 * finds the list and attaches the subclass adapter with this fragment as click listener. It loads
 * data at once when no opening animation runs, otherwise at the animation's end.
 */
package com.dalvebex.hgzy.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * 列表Fragment基类, 可拍照/选图. 子类给出适配器
 */
public abstract class ListViewFragment<T> extends PhotoFragment implements AdapterView.OnItemClickListener {

    private ListView listView;

    public ListView getListView() {
        return listView;
    }

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_listview_layout;
    }

    /**
     * 加载数据, 有打开动画时在动画结束后调用
     */
    @Override
    protected void onLoadData() {
    }

    @Override
    public void onInitView(View v) {
        // The layout from onCreateLayout must contain lv_content, since the list is used straight
        // away.
        listView = (ListView) v.findViewById(R.id.lv_content);
        listView.setAdapter(getAdapter());
        listView.setOnItemClickListener(this);
        // 没有打开动画时不会有动画结束的回调, 这里直接加载
        if (!isAnimation()) {
            onLoadData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public abstract DefaultAdapter<T> getAdapter();
}
