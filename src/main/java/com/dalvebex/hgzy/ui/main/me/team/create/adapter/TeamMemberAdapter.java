/*
 * Drives the alphabetically grouped team member list, which has a pinned letter header. Each
 * MeTeamMemberModel row names a ViewType constant that gives its view-type number and builds its
 * view item: a text row, an ImageViewItem row or a checkbox row. refreshPinnedHeaderView copies
 * the letter of the row at the given position into the pinned header. After the base adapter
 * produces a view, getView passes the select listener to checkbox rows and the delete listener to
 * ImageViewItem rows.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.me.ImageViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.me.MeTeamTextViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.me.MemberCheckboxItem;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;
import com.dalvebex.hgzy.views.pinnedheaderview.DefaultPinnedHeaderAdapter;

/**
 * @Description: 群成员字母排序适配器
 */

public class TeamMemberAdapter extends DefaultPinnedHeaderAdapter<TeamMemberAdapter.MeTeamMemberModel> {

    /**
     * Both listeners may still be null when rows are bound. getView hands them on unchanged, so
     * set them before the list is shown or rebind the rows afterwards.
     */
    private OnSelectTeamMemberItemListener onSelectTeamMemberItemListener;
    private OnDeleteTeamMemberItemListener onDeleteTeamMemberItemListener;

    public void setOnSelectTeamMemberItemListener(OnSelectTeamMemberItemListener onSelectTeamMemberItemListener) {
        this.onSelectTeamMemberItemListener = onSelectTeamMemberItemListener;
    }

    public void setOnDeleteTeamMemberItemListener(OnDeleteTeamMemberItemListener onDeleteTeamMemberItemListener) {
        this.onDeleteTeamMemberItemListener = onDeleteTeamMemberItemListener;
    }

    public interface OnSelectTeamMemberItemListener{
        void onTeamMemberSelect(TeamMemberModel teamMemberModel);
        void onTeamMemberNotSelect(TeamMemberModel teamMemberModel);
    }

    public interface OnDeleteTeamMemberItemListener{
        void onTeamMemberDelete(MeTeamMemberModel meTeamMemberModel);
    }

    public TeamMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // There are three constants, so getItemViewType must return 0, 1 or 2, and the type
        // numbers in ViewType follow that range.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType().getType();
    }

    @Override
    public IViewItemAdapter<MeTeamMemberModel> getViewItemAdapter(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public void refreshPinnedHeaderView(View headerView, int position, int alpaha) {
        // The header shows the title letter of whichever row sits at this position, so member rows
        // need a titleLetter as well as header rows. A null letter shows as empty text, and the
        // alpha argument is not used.
        MeTeamMemberModel model = getItem(position);
        // Needs tv_title in the layout returned by getPinnedHeaderLayout; without it, findViewById
        // returns null and setText throws.
        TextView titleTV = (TextView) headerView.findViewById(R.id.tv_title);
        titleTV.setText(model.getTitleLetter());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The two checks are independent, and a tag that matches neither type gets no listener.
        if (view.getTag() instanceof MemberCheckboxItem) {
            MemberCheckboxItem checkboxItem = (MemberCheckboxItem) view.getTag();
            checkboxItem.setOnSelectTeamMemberItemListener(onSelectTeamMemberItemListener);
        }
        if (view.getTag() instanceof ImageViewItem) {
            ImageViewItem viewItem = (ImageViewItem) view.getTag();
            viewItem.setOnDeleteTeamMemberItemListener(onDeleteTeamMemberItemListener);
        }
        return view;
    }

    @Override
    public int getPinnedHeaderLayout() {
        return R.layout.layout_item_base_title;
    }

    /**
     * Text rows are built by MeTeamTextViewItem, Item rows by ImageViewItem and ItemCheckBox rows
     * by MemberCheckboxItem; getView relies on these classes to decide which listener each row
     * receives.
     */
    public enum ViewType implements IViewItemAdapter<MeTeamMemberModel> {
        Text(0) {
            @Override
            public IViewItem<MeTeamMemberModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new MeTeamTextViewItem(context, viewGroup);
            }
        },
        Item(1) {
            @Override
            public IViewItem<MeTeamMemberModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new ImageViewItem(context, viewGroup);
            }
        },
        ItemCheckBox(2) {
            @Override
            public IViewItem<MeTeamMemberModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new MemberCheckboxItem(context, viewGroup);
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
     * Row data for the member list. Rows made with the first two constructors have no
     * TeamMemberModel, so getTeamMemberModel returns null for them. titleRes stays 0 unless the
     * second constructor or setTitleRes sets it.
     */
    public static class MeTeamMemberModel {
        private ViewType viewType;
        private int titleRes;
        private String titleLetter;
        private TeamMemberModel teamMemberModel;
        private boolean isShowDelete;      //是否是显示待删除的列表
        private boolean isChecked;         //选择成员时是否选中

        public MeTeamMemberModel(ViewType viewType,String titleLetter) {
            this.viewType = viewType;
            this.titleLetter = titleLetter;
        }

        public MeTeamMemberModel(ViewType viewType ,int titleRes,String titleLetter) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.titleLetter = titleLetter;
        }

        public MeTeamMemberModel(ViewType viewType, String titleLetter, TeamMemberModel teamMemberModel) {
            this.viewType = viewType;
            this.titleLetter = titleLetter;
            this.teamMemberModel = teamMemberModel;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public void setTitleRes(int titleRes) {
            this.titleRes = titleRes;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public void setViewType(ViewType viewType) {
            this.viewType = viewType;
        }

        public String getTitleLetter() {
            return titleLetter;
        }

        public void setTitleLetter(String titleLetter) {
            this.titleLetter = titleLetter;
        }

        public TeamMemberModel getTeamMemberModel() {
            return teamMemberModel;
        }

        public void setTeamMemberModel(TeamMemberModel teamMemberModel) {
            this.teamMemberModel = teamMemberModel;
        }

        public boolean isShowDelete() {
            return isShowDelete;
        }

        public void setShowDelete(boolean showDelete) {
            isShowDelete = showDelete;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
