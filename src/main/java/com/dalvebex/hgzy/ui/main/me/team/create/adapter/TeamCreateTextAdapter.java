/*
 * Backs the team-creation form list. Each TeamCreateTextModel row names a ViewType constant, and
 * that constant both gives the row its numeric view type and builds the matching view item (edit,
 * line, radio, checkbox or text). getView lets the base adapter produce the row view, then hands
 * the single OnSelectLocationClick listener to any TeamTextViewItem row. Set the listener before
 * the list is shown; rows already bound keep a null reference until they are bound again.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.network.http.base.TeamApplyType;
import com.dalvebex.hgzy.network.http.base.TeamType;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamCheckboxViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamEditViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamLineViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamRadioViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.create.TeamTextViewItem;

/**
 * @Description: 创建群的方式适配器
 */

public class TeamCreateTextAdapter extends DefaultAdapter<TeamCreateTextAdapter.TeamCreateTextModel> {

    /**
     * Shared by every TeamTextViewItem row; it stays null until setOnSelectLocationClick is
     * called, and getView passes that null on unchanged.
     */
    private OnSelectLocationClick onSelectLocationClick;

    public void setOnSelectLocationClick(OnSelectLocationClick onSelectLocationClick) {
        this.onSelectLocationClick = onSelectLocationClick;
    }

    /**
     * Receiver handed to each TeamTextViewItem in getView; the adapter itself never calls these
     * methods.
     */
    public interface OnSelectLocationClick{
        void onLocationClick();
        void onIntroClick();
        void onApplyTypeClick();
    }

    public TeamCreateTextAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Counts the ViewType constants, five here. ListView needs every value from
        // getItemViewType to lie between 0 and this count minus one, so the type numbers must stay
        // 0 to 4 without gaps if constants are added or removed.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps a row to its ViewType number so that rows of the same kind share recycled views;
        // for example, a Radio row returns 2.
        return getItem(position).getViewType().getType();
    }

    @Override
    public IViewItemAdapter<TeamCreateTextModel> getViewItemAdapter(int position) {
        // The row's ViewType constant also serves as the factory the base adapter uses to build
        // its view item.
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter supplies the row view; this method only adds listener wiring
        // afterwards.
        View view = super.getView(position, convertView, parent);
        // Only rows whose tag is a TeamTextViewItem get the listener. The assignment repeats on
        // every call, so a recycled view always carries the current listener.
        if (view.getTag() instanceof TeamTextViewItem) {
            TeamTextViewItem textViewItem = (TeamTextViewItem) view.getTag();
            textViewItem.setOnSelectLocationClick(onSelectLocationClick);
        }
        return view;
    }

    /**
     * Each constant pairs a fixed view-type number with a factory for its view item;
     * getItemViewType reports this number, not the ordinal.
     */
    public enum ViewType implements IViewItemAdapter<TeamCreateTextModel> {
        Edit(0) {
            @Override
            public IViewItem<TeamCreateTextModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamEditViewItem(context, viewGroup);
            }
        },
        Line(1) {
            @Override
            public IViewItem<TeamCreateTextModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamLineViewItem(context, viewGroup);
            }
        },
        Radio(2) {
            @Override
            public IViewItem<TeamCreateTextModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamRadioViewItem(context, viewGroup);
            }
        },
        Check(3) {
            @Override
            public IViewItem<TeamCreateTextModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamCheckboxViewItem(context, viewGroup);
            }
        },
        Text(4) {
            @Override
            public IViewItem<TeamCreateTextModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamTextViewItem(context, viewGroup);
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

    /**
     * One form row: viewType picks the layout, and the other fields hold the data that layout may
     * show. Unset resource ids stay 0, content stays null, and isIntro and isApplyType can only be
     * turned on through their setters.
     */
    public static class TeamCreateTextModel {
        private ViewType viewType;
        private int titleRes;
        private String content;
        private int hintRes;
        /**
         * Initial values used when no apply type or team type has been chosen.
         */
        private TeamApplyType applytype=TeamApplyType.Default; //申请方式
        private TeamType type=TeamType.Public;       //群类型
        private int contentNum;
        private boolean isLocation;   //是否选择地理位置
        private boolean isIntro;      //群简介入口
        private boolean isApplyType;      //申请方式入口

        public boolean isApplyType() {
            return isApplyType;
        }

        public void setApplyType(boolean applyType) {
            isApplyType = applyType;
        }

        public TeamCreateTextModel(ViewType viewType) {
            this.viewType = viewType;
        }

        public TeamCreateTextModel(ViewType viewType, int titleRes) {
            this.viewType = viewType;
            this.titleRes = titleRes;
        }

        public TeamCreateTextModel(ViewType viewType, int titleRes, int hintRes) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.hintRes = hintRes;
        }

        /**
         * contentNum is set only by this constructor or setContentNum; every other constructor
         * leaves it at 0.
         */
        public TeamCreateTextModel(ViewType viewType, int titleRes, int hintRes, int contentNum) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.hintRes = hintRes;
            this.contentNum=contentNum;
        }

        /**
         * isLocation arrives as a boxed Boolean, so passing null throws NullPointerException when
         * it is unboxed into the primitive field.
         */
        public TeamCreateTextModel(ViewType viewType, int titleRes, int hintRes, Boolean isLocation) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.hintRes = hintRes;
            this.isLocation=isLocation;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getHintRes() {
            return hintRes;
        }

        public void setHintRes(int hintRes) {
            this.hintRes = hintRes;
        }

        public TeamApplyType getApplytype() {
            return applytype;
        }

        public void setApplytype(TeamApplyType applytype) {
            this.applytype = applytype;
        }

        public TeamType getType() {
            return type;
        }

        public void setType(TeamType type) {
            this.type = type;
        }

        public int getContentNum() {
            return contentNum;
        }

        public void setContentNum(int contentNum) {
            this.contentNum = contentNum;
        }

        public boolean isLocation() {
            return isLocation;
        }

        public void setLocation(boolean isLocation) {
            this.isLocation = isLocation;
        }

        public boolean isIntro() {
            return isIntro;
        }

        public void setIntro(boolean intro) {
            isIntro = intro;
        }
    }
}
