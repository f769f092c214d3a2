/*
 * Drives the "my teams" list with two row kinds, group title text rows and team image rows, chosen
 * per item by the MeTeamModel's ViewType. That ViewType also creates the row's view item.
 * getItemViewType returns each constant's own type number, 0 or 1, which fits within the two-type
 * count. After the base adapter binds a row, getView gives team image rows the current exit
 * listener so their exit button reaches the fragment.
 */
package com.dalvebex.hgzy.ui.main.me.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.team.item.TeamImageViewItem;
import com.dalvebex.hgzy.ui.main.me.team.item.TeamTextViewItem;

/**
 * 我的团队列表适配器: 分组标题(创建的/管理的/加入的) + 团队行
 */
public class MeTeamAdapter extends DefaultAdapter<MeTeamAdapter.MeTeamModel> {

    /**
     * Null until set. It is forwarded to team rows as is.
     */
    private OnExitTeamItemListener onExitTeamItemListener;

    public void setOnExitTeamItemListener(OnExitTeamItemListener onExitTeamItemListener) {
        this.onExitTeamItemListener = onExitTeamItemListener;
    }

    /**
     * 团队行的退出按钮
     */
    public interface OnExitTeamItemListener {
        void onTeamExit(MeTeamModel model);
    }

    public MeTeamAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the explicit type field rather than the ordinal. Any new constant needs a distinct
        // number below values().length.
        return getItem(position).getViewType().getType();
    }

    @Override
    public IViewItemAdapter<MeTeamModel> getViewItemAdapter(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only team image rows carry an exit button. Title rows are returned untouched.
        if (view.getTag() instanceof TeamImageViewItem) {
            ((TeamImageViewItem) view.getTag()).setOnExitTeamItemListener(onExitTeamItemListener);
        }
        return view;
    }

    public enum ViewType implements IViewItemAdapter<MeTeamModel> {
        Text(0) {
            @Override
            public IViewItem<MeTeamModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamTextViewItem(context, viewGroup);
            }
        },
        Image(1) {
            @Override
            public IViewItem<MeTeamModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamImageViewItem(context, viewGroup);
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

    public static class MeTeamModel {
        private ViewType viewType;
        private int titleRes;
        private String teamName;
        private String teamImagePath;
        private String teamType;
        private Class<?> clazz;
        private String teamID;
        /**
         * Boxed, but the team constructor maps a null argument to false (for example, null becomes
         * false and TRUE stays true). Title rows keep this initial false.
         */
        private Boolean isCertified = false;
        private boolean isCreated;

        /**
         * Title-row constructor. clazz stays null, and MeTeamFragment relies on that to ignore
         * taps on title rows.
         */
        public MeTeamModel(ViewType viewType, int titleRes) {
            this.viewType = viewType;
            this.titleRes = titleRes;
        }

        public MeTeamModel(ViewType viewType, String teamName, String teamImagePath, String teamType, Class<?> clazz,
                           String teamID, Boolean isCertified, boolean isCreated) {
            this.viewType = viewType;
            this.teamName = teamName;
            this.teamImagePath = teamImagePath;
            this.teamType = teamType;
            this.clazz = clazz;
            this.teamID = teamID;
            this.isCertified = isCertified != null && isCertified;
            this.isCreated = isCreated;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getTeamImagePath() {
            return teamImagePath;
        }

        public String getTeamType() {
            return teamType;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public String getTeamID() {
            return teamID;
        }

        public Boolean getIsCertified() {
            return isCertified;
        }

        public boolean isCreated() {
            return isCreated;
        }

        /**
         * 创建的团队只能解散, 不能退出, 其余团队行显示退出按钮
         */
        public boolean isShowDelete() {
            return !isCreated;
        }
    }
}
