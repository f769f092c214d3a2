/*
 * Renders the friends screen in a pinned-header list with four row kinds, each using its own
 * layout chosen by the ViewType ordinal. Stranger rows build a strip of avatars on every bind and
 * report clicks as a row position plus an index, where the index equal to the stranger count
 * stands for "more". The pinned header uses the title row layout and shows the titleLetter of the
 * row at the given position, so every row, not only titles, must carry the group name.
 */
package com.dalvebex.hgzy.ui.main.me.friend.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.pinnedheaderview.DefaultPinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友：分组标题、手机联系人入口、可能认识的人、好友
 */
public class MeFriendAdapter extends DefaultPinnedHeaderAdapter<MeFriendAdapter.MeFriendModel> {

    /**
     * May be null; stranger clicks are then ignored.
     */
    private OnFriendItemClickListener onFriendItemClickListener;

    /**
     * 可能认识的人一行里的点击：rowPosition 是这一行的位置，strangerIndex 是其中第几个人，等于人数时是“更多”
     */
    public interface OnFriendItemClickListener {
        void onItemClick(int rowPosition, int strangerIndex);
    }

    public void setOnFriendItemClickListener(OnFriendItemClickListener onFriendItemClickListener) {
        this.onFriendItemClickListener = onFriendItemClickListener;
    }

    public MeFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals 0 to 3 for Title, Contact, Stranger and Friend, which getViewTypeCount covers.
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // 标题和可能认识的人（自己处理点击）不能点
        ViewType viewType = getItem(position).getViewType();
        // Stranger rows return false so that only their avatars and "more" view react, not the row
        // as a whole.
        return viewType == ViewType.Contact || viewType == ViewType.Friend;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MeFriendModel model = getItem(position);
        switch (model.getViewType()) {
            case Title:
                // Each case reuses convertView as is, relying on ListView recycling by view type.
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.layout_item_base_title, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitle());
                break;
            case Contact:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.layout_item_base_image_title, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.iv_image)).setImageResource(model.getDrawableRes());
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitle());
                break;
            case Stranger:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.layout_item_friend_stranger, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitle());
                LinearLayout strangerLL = (LinearLayout) convertView.findViewById(R.id.ll_content);
                // A recycled stranger row still holds the previous avatars, so they are removed
                // before adding new ones.
                strangerLL.removeAllViews();
                List<FriendModel> strangers = model.getStrangerModels();
                for (int i = 0; i < strangers.size(); i++) {
                    ImageView headerIV = new ImageView(getContext());
                    int size = Tools.dip2px(getContext(), 40);
                    headerIV.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    showHeader(strangers.get(i).getUserHeaderUrl(), headerIV);
                    // Each avatar reports its own index, 0 to count - 1.
                    headerIV.setOnClickListener(new StrangerClickListener(position, i));
                    strangerLL.addView(headerIV);
                }
                // "More" reports the count itself, e.g. with 3 avatars they report 0, 1 and 2 and
                // "more" reports 3.
                convertView.findViewById(R.id.tv_more).setOnClickListener(new StrangerClickListener(position, strangers.size()));
                break;
            case Friend:
                if (convertView == null) {
                    convertView = getInflater().inflate(R.layout.layout_item_friend_mutual, parent, false);
                }
                FriendModel friendModel = model.getFriendModel();
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(friendModel.getUserName());
                showHeader(friendModel.getUserHeaderUrl(), (ImageView) convertView.findViewById(R.id.iv_header));
                break;
        }
        return convertView;
    }

    /**
     * Uses the placeholder for a null or empty URL, so a reused ImageView doesn't show a stale
     * avatar.
     */
    private void showHeader(String url, ImageView headerIV) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), url, headerIV);
        } else {
            headerIV.setImageResource(R.drawable.icon_me_contact_photo);
        }
    }

    /**
     * tag holds the row position and groupPos the stranger index; they are passed to onItemClick
     * in that order.
     */
    private class StrangerClickListener implements View.OnClickListener {
        private int tag;
        private int groupPos;

        StrangerClickListener(int tag, int groupPos) {
            this.tag = tag;
            this.groupPos = groupPos;
        }

        @Override
        public void onClick(View v) {
            if (onFriendItemClickListener != null) {
                onFriendItemClickListener.onItemClick(tag, groupPos);
            }
        }
    }

    @Override
    public void refreshPinnedHeaderView(View headerView, int position, int alpha) {
        TextView titleTV = (TextView) headerView.findViewById(R.id.tv_title);
        titleTV.setText(getItem(position).getTitleLetter());
    }

    @Override
    public int getPinnedHeaderLayout() {
        // Same layout as Title rows, so the pinned header looks like the group title it covers.
        return R.layout.layout_item_base_title;
    }

    public enum ViewType {
        Title, Contact, Stranger, Friend
    }

    /**
     * One model for all four row kinds: the first constructor suits rows with only a title, the
     * second adds an icon for the contact entry, and the third wraps a friend. Fields not set by
     * the chosen constructor stay null or 0.
     */
    public static class MeFriendModel {
        private ViewType viewType;
        private String title;
        private int drawableRes;
        private String titleLetter;
        private FriendModel friendModel;
        /**
         * Always starts as an empty list and getStrangerModels returns this same list, so callers
         * fill it in place and binding never sees null.
         */
        private List<FriendModel> strangerModels = new ArrayList<>();

        public MeFriendModel(ViewType viewType, String title, String titleLetter) {
            this.viewType = viewType;
            this.title = title;
            this.titleLetter = titleLetter;
        }

        public MeFriendModel(ViewType viewType, String title, int drawableRes, String titleLetter) {
            this.viewType = viewType;
            this.title = title;
            this.drawableRes = drawableRes;
            this.titleLetter = titleLetter;
        }

        public MeFriendModel(ViewType viewType, FriendModel friendModel, String titleLetter) {
            this.viewType = viewType;
            this.friendModel = friendModel;
            this.titleLetter = titleLetter;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        /**
         * 固定头部显示的分组名
         */
        public String getTitleLetter() {
            return titleLetter;
        }

        public FriendModel getFriendModel() {
            return friendModel;
        }

        public List<FriendModel> getStrangerModels() {
            return strangerModels;
        }
    }
}
