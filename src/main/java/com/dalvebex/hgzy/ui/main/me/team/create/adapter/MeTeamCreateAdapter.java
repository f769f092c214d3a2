/*
 * Drives a mixed list for a team's detail page. Each MeTeamCreateModel row carries a ViewType; the
 * adapter reports that type to the ListView for view recycling and returns the same enum constant
 * as the factory that builds the row's view item. Rows whose tag implements OnActionItem get the
 * adapter's OnActionListener on every bind, so their clicks reach whoever set the listener.
 * MeTeamInfoModel and MeTeamAnnouncementModel carry the data for the info and announcement rows.
 */
package com.dalvebex.hgzy.ui.main.me.team.create.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.base.adapter.IViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamAnnouncementViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamCheckViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamContentTextViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamDetailLineViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamInfoViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamMemberViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamNotifyViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.item.detail.TeamTitleViewItem;
import com.dalvebex.hgzy.ui.main.me.team.create.model.TeamMemberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队详情页适配器: 团队信息、公告、成员预览、功能入口
 */
public class MeTeamCreateAdapter extends DefaultAdapter<MeTeamCreateAdapter.MeTeamCreateModel> {

    /**
     * May stay null until setOnActionListener is called; getView passes it on as it is, null
     * included.
     */
    private OnActionListener onActionListener;

    /**
     * Takes effect for rows bound afterwards; rows already on screen keep the earlier listener
     * until they are bound again.
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * 信息行的位置, 成员行的添加、查看全部、成员头像
     */
    public interface OnActionListener {
        /**
         * Longitude comes before latitude here, the reverse of the "lat"/"lng" order shown on the
         * location screens.
         */
        void onLocationClick(float longitude, float latitude, String address);

        void onAddMember();

        void onGetMember();

        void onGetMemberDetail(String userID);
    }

    public MeTeamCreateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Eight constants give eight recycling pools; getItemViewType must return 0 to count-1,
        // which holds because the type numbers run 0 to 7 with no gaps.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row model must have a view type; one built with the no-argument constructor needs
        // setViewType before it is added.
        return getItem(position).getViewType().getType();
    }

    @Override
    public IViewItemAdapter<MeTeamCreateModel> getViewItemAdapter(int position) {
        // The enum constant doubles as the factory, since its getViewItem builds the view item
        // matching this row's type.
        return getItem(position).getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only views whose tag implements OnActionItem receive the listener below; every other
        // view is returned untouched.
        View view = super.getView(position, convertView, parent);
        // 复用的行可能是别的行的Item, 每次绑定都重新设置监听
        if (view.getTag() instanceof OnActionItem) {
            ((OnActionItem) view.getTag()).setOnActionListener(onActionListener);
        }
        return view;
    }

    /**
     * 需要OnActionListener的行
     */
    public interface OnActionItem {
        /**
         * Implemented by row view items that raise actions; called on every bind with the
         * adapter's current listener, which may be null.
         */
        void setOnActionListener(OnActionListener onActionListener);
    }

    /**
     * Each constant pairs a type number for getItemViewType with a factory for its row view item;
     * a new constant needs the next unused number so the numbers stay 0 to values().length - 1.
     */
    public enum ViewType implements IViewItemAdapter<MeTeamCreateModel> {
        Line(0) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamDetailLineViewItem(context, viewGroup);
            }
        },
        Info(1) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamInfoViewItem(context, viewGroup);
            }
        },
        Title(2) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamTitleViewItem(context, viewGroup);
            }
        },
        Announcement(3) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamAnnouncementViewItem(context, viewGroup);
            }
        },
        Member(4) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamMemberViewItem(context, viewGroup);
            }
        },
        ContentText(5) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamContentTextViewItem(context, viewGroup);
            }
        },
        Notify(6) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamNotifyViewItem(context, viewGroup);
            }
        },
        Check(7) {
            @Override
            public IViewItem<MeTeamCreateModel> getViewItem(Context context, ViewGroup viewGroup) {
                return new TeamCheckViewItem(context, viewGroup);
            }
        };

        /**
         * Equal to the constant's position in declaration order; getViewTypeCount relies on the
         * numbers having no gaps.
         */
        private int type;

        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * One row of the detail list; each constructor fills only the fields its row kind uses and
     * leaves the rest at 0 or null.
     */
    public static class MeTeamCreateModel {
        private ViewType viewType;
        /**
         * String resource ID for the row's label; 0 when the constructor used takes no label.
         */
        private int titleRes;
        private int memberCount;
        private int noticeCount;
        private Class<?> clazz;
        private MeTeamInfoModel meTeamInfoModel;
        /**
         * Starts as an empty list, so getMeTeamMemberList returns non-null unless null is passed
         * to the setter.
         */
        private List<TeamMemberModel> meTeamMemberList = new ArrayList<TeamMemberModel>();
        private MeTeamAnnouncementModel announcementModel;

        /**
         * Leaves viewType null, so setViewType has to be called before the row reaches the
         * adapter.
         */
        public MeTeamCreateModel() {
        }

        public MeTeamCreateModel(ViewType viewType) {
            this.viewType = viewType;
        }

        public MeTeamCreateModel(ViewType viewType, int titleRes) {
            this.viewType = viewType;
            this.titleRes = titleRes;
        }

        public MeTeamCreateModel(ViewType viewType, int titleRes, int memberCount) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.memberCount = memberCount;
        }

        public MeTeamCreateModel(ViewType viewType, int titleRes, Class<?> clazz) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.clazz = clazz;
        }

        public MeTeamCreateModel(ViewType viewType, int titleRes, int noticeCount, Class<?> clazz) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.noticeCount = noticeCount;
            this.clazz = clazz;
        }

        public MeTeamCreateModel(ViewType viewType, MeTeamAnnouncementModel announcementModel) {
            this.viewType = viewType;
            this.announcementModel = announcementModel;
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

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public MeTeamInfoModel getMeTeamInfoModel() {
            return meTeamInfoModel;
        }

        public void setMeTeamInfoModel(MeTeamInfoModel meTeamInfoModel) {
            this.meTeamInfoModel = meTeamInfoModel;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show in this row the next
         * time it is bound.
         */
        public List<TeamMemberModel> getMeTeamMemberList() {
            return meTeamMemberList;
        }

        /**
         * Keeps the passed reference rather than copying the list.
         */
        public void setMeTeamMemberList(List<TeamMemberModel> meTeamMemberList) {
            this.meTeamMemberList = meTeamMemberList;
        }

        public MeTeamAnnouncementModel getAnnouncementModel() {
            return announcementModel;
        }
    }

    /**
     * 团队信息行的数据
     */
    public static class MeTeamInfoModel {
        /**
         * The Boolean flags start as false, so their getters return false rather than null until a
         * setter stores something else, null included.
         */
        private Boolean sign = false;
        private String teamID;
        private String teamImagePath;
        private String teamName;
        private String teamType;
        private String teamDescription;
        private String teamLocation;
        private Boolean isCertified = false;
        private Boolean member = false;
        /**
         * Coordinates are floats, the same type onLocationClick takes.
         */
        private float latitude;
        private float longitude;

        public Boolean getSign() {
            return sign;
        }

        public void setSign(Boolean sign) {
            this.sign = sign;
        }

        public String getTeamID() {
            return teamID;
        }

        public void setTeamID(String teamID) {
            this.teamID = teamID;
        }

        public String getTeamImagePath() {
            return teamImagePath;
        }

        public void setTeamImagePath(String teamImagePath) {
            this.teamImagePath = teamImagePath;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamType() {
            return teamType;
        }

        public void setTeamType(String teamType) {
            this.teamType = teamType;
        }

        public String getTeamDescription() {
            return teamDescription;
        }

        public void setTeamDescription(String teamDescription) {
            this.teamDescription = teamDescription;
        }

        public String getTeamLocation() {
            return teamLocation;
        }

        public void setTeamLocation(String teamLocation) {
            this.teamLocation = teamLocation;
        }

        public Boolean getIsCertified() {
            return isCertified;
        }

        public void setIsCertified(Boolean isCertified) {
            this.isCertified = isCertified;
        }

        public Boolean getMember() {
            return member;
        }

        public void setMember(Boolean member) {
            this.member = member;
        }

        public float getLatitude() {
            return latitude;
        }

        public void setLatitude(float latitude) {
            this.latitude = latitude;
        }

        public float getLongitude() {
            return longitude;
        }

        public void setLongitude(float longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * 团队公告行的数据
     */
    public static class MeTeamAnnouncementModel {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
