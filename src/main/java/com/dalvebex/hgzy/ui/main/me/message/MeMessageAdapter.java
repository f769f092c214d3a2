/*
 * Renders the message list, which mixes fixed entry rows (icon, title resource, unread badge) with
 * conversation rows built from an IMessage. Both kinds share one inflated layout. getView sets the
 * visibility of the content and count views on every bind, because a recycled view may last have
 * shown the other kind. For conversation rows, the title and avatar are worked out on each bind
 * from message attributes. Group chats use GroupCenter's map; single chats fall back to the friend
 * table. The model keeps the application and conversation for that lookup.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.sm.lib.chat.IConversation;
import com.sm.lib.chat.IMessage;

/**
 * 消息列表：固定的入口行（联系人、通知）和聊天会话行
 */
public class MeMessageAdapter extends DefaultAdapter<MeMessageAdapter.MeMessageModel> {

    public MeMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds with fixed numbers 0 and 1, matching getType below.
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType().getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up once per inflated row and cached in the tag. Rows that are
        // reused read them back.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.layout_item_message, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.headerIV = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.titleTV = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.contentTV = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.countTV = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MeMessageModel model = getItem(position);
        if (model.getViewType() == ViewType.ImageText) {
            // 入口行：图标、标题和未读数
            viewHolder.headerIV.setImageResource(model.getDrawableRes());
            viewHolder.titleTV.setText(model.getTitleRes());
            viewHolder.contentTV.setVisibility(View.GONE);
            // The badge shows only for a positive count. Zero or a negative count hides it.
            if (model.getNotificationCount() > 0) {
                viewHolder.countTV.setText(String.valueOf(model.getNotificationCount()));
                viewHolder.countTV.setVisibility(View.VISIBLE);
            } else {
                viewHolder.countTV.setVisibility(View.GONE);
            }
        } else {
            // 会话行：对方（或团队）的名字、头像和最后一条消息
            viewHolder.titleTV.setText(model.getTitle());
            viewHolder.contentTV.setText(model.getContent());
            viewHolder.contentTV.setVisibility(View.VISIBLE);
            viewHolder.countTV.setVisibility(View.GONE);
            String headerUrl = model.getHeaderUrl();
            // An empty or null URL shows the default contact photo. Otherwise groups use the team
            // image loader and single chats use the head image loader.
            if (TextUtils.isEmpty(headerUrl)) {
                viewHolder.headerIV.setImageResource(R.drawable.icon_me_contact_photo);
            } else if (model.isGroup()) {
                ImageLoaderUtil.getInstance().displaySmallTeamImage(getContext(), headerUrl, viewHolder.headerIV);
            } else {
                ImageLoaderUtil.getInstance().displaySmallHeadImage(getContext(), headerUrl, viewHolder.headerIV);
            }
        }
        return convertView;
    }

    class ViewHolder {
        ImageView headerIV;
        TextView titleTV;
        TextView contentTV;
        TextView countTV;
    }

    public enum ViewType {
        /**
         * The explicit numbers are used as view types, so they must stay between 0 and
         * getViewTypeCount() - 1.
         */
        ImageText(0), Conversation(1);

        private int type;

        ViewType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class MeMessageModel {
        private ViewType viewType;
        private int titleRes;
        private int drawableRes;
        private int notificationCount;
        private Class<?> clazz;
        private IMessage message;
        private IConversation conversation;
        private SLApplication application;

        /**
         * 入口行
         */
        public MeMessageModel(ViewType viewType, int titleRes, int drawableRes, int notificationCount, Class<?> clazz) {
            this.viewType = viewType;
            this.titleRes = titleRes;
            this.drawableRes = drawableRes;
            this.notificationCount = notificationCount;
            this.clazz = clazz;
        }

        /**
         * 会话行，application 用来在好友表中查对方的名字和头像
         */
        public MeMessageModel(ViewType viewType, Class<?> clazz, IMessage message, SLApplication application) {
            this.viewType = viewType;
            this.clazz = clazz;
            this.message = message;
            this.application = application;
        }

        public ViewType getViewType() {
            return viewType;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getNotificationCount() {
            return notificationCount;
        }

        public void setNotificationCount(int notificationCount) {
            this.notificationCount = notificationCount;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public IMessage getMessage() {
            return message;
        }

        public void setMessage(IMessage message) {
            this.message = message;
        }

        public IConversation getConversation() {
            return conversation;
        }

        public void setConversation(IConversation conversation) {
            this.conversation = conversation;
        }

        /**
         * Without a message, a row counts as a single chat.
         */
        public boolean isGroup() {
            return message != null && message.getChatType() == IMessage.SMChatType.CHATTYPE_GROUP;
        }

        /**
         * 群聊：团队名；单聊：消息里对方的名字，没有时查好友表，再没有时用环信账号
         */
        public String getTitle() {
            // A group message's recipient is the group ID. An unknown group shows that raw ID as
            // its title.
            if (isGroup()) {
                TeamChatModel team = GroupCenter.getInstance().getGroupModels().get(message.getTo());
                return team != null ? team.getTeamName() : message.getTo();
            }
            // A received message carries the sender's own userName. A sent message carries
            // toUserName, which ChatActivity.sendText sets for single chats. If it is empty, the
            // friend table is tried, then conversation.getUserName(). That last fallback reads
            // conversation, so single-chat models need setConversation before getTitle.
            String name = message.getDirect() == IMessage.Direct.RECEIVE
                    ? message.getStringAttribute("userName", "") : message.getStringAttribute("toUserName", "");
            if (TextUtils.isEmpty(name)) {
                FriendModel friend = getFriend();
                name = friend != null ? friend.getUserName() : conversation.getUserName();
            }
            return name;
        }

        public String getHeaderUrl() {
            if (isGroup()) {
                TeamChatModel team = GroupCenter.getInstance().getGroupModels().get(message.getTo());
                // An unknown group returns null, which getView turns into the default photo.
                return team != null ? team.getTeamLogoUrl() : null;
            }
            String header = message.getDirect() == IMessage.Direct.RECEIVE
                    ? message.getStringAttribute("header", "") : message.getStringAttribute("toHeader", "");
            if (TextUtils.isEmpty(header)) {
                FriendModel friend = getFriend();
                // A null result here also leads getView to the default photo.
                header = friend != null ? friend.getUserHeaderUrl() : null;
            }
            return header;
        }

        /**
         * 最后一条消息：文字原样显示，其他类型显示类型名
         */
        public String getContent() {
            if (message.getType() == IMessage.MessageType.TXT) {
                return message.getTextMessageContent();
            }
            // Any non-text type is shown as its constant name in lower case inside brackets, so a
            // constant named ABC shows as "[abc]".
            return "[" + message.getType().name().toLowerCase() + "]";
        }

        private FriendModel getFriend() {
            if (application == null || conversation == null) {
                return null;
            }
            // Returns null without an application or a conversation. Otherwise it matches the
            // friend by the conversation's IM user name.
            return TableFactory.getInstance().getFriendTable(application).queryByImUserName(conversation.getUserName());
        }
    }
}
