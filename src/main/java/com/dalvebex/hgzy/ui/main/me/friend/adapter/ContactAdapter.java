/*
 * Renders the list ContactFragment builds, with letter title rows and contact rows showing name,
 * phone and one action button. The view type id is the ViewType ordinal, so getViewTypeCount
 * matches the enum size and ListView hands back only recycled views of the same kind. The button
 * text and enabled state come from the model's friend and invited flags, and clicks are passed to
 * the listener together with the bound model.
 */
package com.dalvebex.hgzy.ui.main.me.friend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;

/**
 * 手机通讯录：首字母标题和联系人（名字、号码；已是好友显示“已添加”，否则可以邀请）
 */
public class ContactAdapter extends DefaultAdapter<ContactAdapter.ViewTypeModel> {

    /**
     * May be null, in which case invite clicks do nothing.
     */
    private OnInviteClickListener onInviteClickListener;

    public interface OnInviteClickListener {
        void onInviteClick(ViewTypeModel model);
    }

    public void setOnInviteClickListener(OnInviteClickListener onInviteClickListener) {
        this.onInviteClickListener = onInviteClickListener;
    }

    public ContactAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns; deriving it from values() keeps this
        // true if a type is added.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Title maps to 0 and Contact to 1; reordering the enum changes the ids but keeps them
        // consistent.
        return getItem(position).getViewType().ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // No row reacts to list item clicks; only the invite button in contact rows is
        // interactive.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewTypeModel model = getItem(position);
        if (model.getViewType() == ViewType.Title) {
            // Reusing convertView without checking its layout is possible because ListView
            // recycles by view type.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.layout_item_base_title, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(model.getTitleLetter());
            return convertView;
        }
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_contact, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(model.getName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(model.getPhone());
        TextView inviteTV = (TextView) convertView.findViewById(R.id.bt_confirm);
        // Friend status wins over invited, so a friend never shows as invited.
        if (model.isFriend()) {
            inviteTV.setText(R.string.me_friend_added_text);
        } else if (model.isInvited()) {
            inviteTV.setText(R.string.me_friend_invited_text);
        } else {
            inviteTV.setText(R.string.me_friend_invite_text);
        }
        // The button can be pressed only while the contact is neither a friend nor already
        // invited.
        inviteTV.setEnabled(!model.isFriend() && !model.isInvited());
        // The listener is set again on every bind, so a recycled row always invites its current
        // model.
        inviteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInviteClickListener != null) {
                    onInviteClickListener.onInviteClick(model);
                }
            }
        });
        return convertView;
    }

    public enum ViewType {
        Title, Contact
    }

    /**
     * Row model for both view types; title rows leave name and phone null and both flags false.
     * isFriend is fixed at construction, while isInvited starts false and changes only through
     * setInvited.
     */
    public static class ViewTypeModel {
        private ViewType viewType;
        private String titleLetter;
        private String name;
        private String phone;
        private boolean isFriend;
        private boolean isInvited;

        public ViewTypeModel(ViewType viewType, String titleLetter) {
            this.viewType = viewType;
            this.titleLetter = titleLetter;
        }

        public ViewTypeModel(ViewType viewType, String titleLetter, String name, String phone, boolean isFriend) {
            this.viewType = viewType;
            this.titleLetter = titleLetter;
            this.name = name;
            this.phone = phone;
            this.isFriend = isFriend;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public String getTitleLetter() {
            return titleLetter;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public boolean isFriend() {
            return isFriend;
        }

        public boolean isInvited() {
            return isInvited;
        }

        /**
         * Mutable so that a successful invite is kept on the shared model the adapter redraws
         * from.
         */
        public void setInvited(boolean invited) {
            isInvited = invited;
        }
    }
}
