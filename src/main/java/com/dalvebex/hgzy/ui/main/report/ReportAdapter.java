/*
 * Drives a list of mixed row kinds for the report screen from ReportModel entries. Each model
 * carries a ViewType, which serves both as the row-type id the list uses to recycle rows and as
 * the factory that builds that row's view item. getView takes the base adapter's view and reads
 * its tag. When the tag is a checkbox item, getView attaches the current select listener. Callers
 * fill the adapter with models, then set the listener, which reaches rows as they are drawn.
 */
package com.dalvebex.hgzy.ui.main.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.report.item.ReportCheckboxViewItem;
import com.dalvebex.hgzy.ui.main.report.item.ReportDriverViewItem;
import com.dalvebex.hgzy.ui.main.report.item.ReportLineViewItem;
import com.dalvebex.hgzy.ui.main.report.item.ReportTitleViewItem;

public class ReportAdapter extends DefaultAdapter<ReportAdapter.ReportModel> {
    /**
     * Read on every getView call, so it can be set or replaced after the adapter is attached to a
     * list.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ReportAdapter(Context context) {
        super(context);
    }

    /* 设置数量 */
    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    /* 设置类型 */
    @Override
    public int getItemViewType(int position) {
        // Uses the ordinal, not getType, so values stay between 0 and getViewTypeCount() - 1. For
        // example, Line has type 3 but ordinal 2, which is valid for a count of 4.
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public IViewItemAdapter<ReportModel> getViewItemAdapter(int position) {
        // The row's ViewType enum constant is itself the factory that creates its view item.
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The tag is checked with instanceof because rows of the other types carry different view
        // items.
        Object object = view.getTag();
        if (object instanceof ReportCheckboxViewItem) {
            ((ReportCheckboxViewItem) object).setOnSelectListener(onSelectListener);
        }

        return view;
    }

    public interface OnSelectListener {
        void onSelectClick(ReportModel reportModel, int position);
    }

    /**
     * One list row. Title rows use the title constructor. isCheck is unboxed by the fragment and
     * the checkbox item, so it has to be non-null; the fragment always passes false.
     */
    public static class ReportModel {
        private ViewType viewType;
        private String title;
        private int hintRes;
        private int count;
        private Boolean isCheck;

        public ReportModel(ViewType viewType, String title, Boolean isCheck) {
            this.viewType = viewType;
            this.title = title;
            this.isCheck = isCheck;
        }

        /**
         * Second form for rows driven by a resource id and a count instead of a title.
         */
        public ReportModel(ViewType viewType, int hintRes, int count, Boolean isCheck) {
            this.viewType = viewType;
            this.hintRes = hintRes;
            this.count = count;
            this.isCheck = isCheck;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(Boolean isCheck) {
            this.isCheck = isCheck;
        }

        public int getHintRes() {
            return hintRes;
        }

        public void setHintRes(int hintRes) {
            this.hintRes = hintRes;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    /**
     * Type numbers are 0, 1, 3 and 4. getItemViewType uses each constant's ordinal, and getViewTypeCount reports the
     * number of constants.
     */
    public enum ViewType implements IViewItemAdapter<ReportModel> {
        Text(0) {
            @Override
            public IViewItem<ReportModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new ReportTitleViewItem(context, viewGroup);
            }

        },
        CheckBox(1) {
            @Override
            public IViewItem<ReportModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new ReportCheckboxViewItem(context, viewGroup);
            }
        },

        Line(3) {
            @Override
            public IViewItem<ReportModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new ReportLineViewItem(context, viewGroup);
            }
        },

        Driver(4) {
            @Override
            public IViewItem<ReportModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new ReportDriverViewItem(context, viewGroup);
            }
        };

        private int type;

        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
