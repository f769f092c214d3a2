/*
 * Turns incoming chat messages into system notifications and applies command messages to the local
 * friend and team tables. notifyNewMessage first looks up a chat name: single chats use the friend
 * table and group chats use GroupCenter's group map. If a name is found it builds an unread-count
 * title and a content preview. Otherwise only CMD messages go on: their noticeType attribute picks
 * a title, raises a PreferenceConfig counter and may call one of the four private table helpers.
 * Both paths post one notification that opens TabBarActivity, and initNotification separately
 * gives the chat SDK a click listener that builds ChatActivity intents.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.network.http.base.MessageType;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.ui.main.practice.PracticementFragment;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.libs.db.ITable;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.chat.IMessage;
import com.sm.lib.chat.OnClickNotificationListener;
import com.sm.lib.chat.messagebody.AbsCmdMessageBody;
import com.sm.lib.help.ISDKHelper;

public class NewNotificationCenter {

	/**
	 * Lazily created shared instance; the fields below live as long as it does and are shared by
	 * every caller.
	 */
	private static NewNotificationCenter newNotificationCenter;
	public final static int NOTIFICATION_ID_ADD_CONTACT = 100;
	private Notification notification;
	private NotificationManager notificationManager;
	private RemoteViews contentView;
	/**
	 * Fixed value used both as the notify id and as the PendingIntent request code, so all message
	 * and notice notifications share one slot.
	 */
	private int notificationId = 20;
	public static final String KEY_NOTIFICATION_TYPE = "NotificationType";
	public static final String KEY_FROM = "From";
	/**
	 * Key under which the bundle built in notifyNewMessage is attached to the TabBarActivity
	 * intent; KEY_NOTIFICATION_TYPE inside it holds a NotificationType name().
	 */
	public static final String KEY_PARAM = "Param";
	private FriendTable friendTable;

	/**
	 * Stored by name() in the bundle; AddFriendNotification is used for every command notice, not
	 * only friend additions.
	 */
	public enum NotificationType {
		AddFriendNotification, NewMessageNotification
	}
	

	private NewNotificationCenter() {
	}

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static NewNotificationCenter getInstance() {
		if (newNotificationCenter == null) {
			newNotificationCenter = new NewNotificationCenter();
		}
		return newNotificationCenter;
	}

	public void notifyNewMessage(Context context, IMessage message) {
		// Rebuilt on every call from the given context before the single-chat lookup uses it.
		friendTable = new FriendTable(context);
		// 构建聊天toId
		String chatName = null;
		String chatId = null;
		IMessage.SMChatType chatType = message.getChatType();
		if (chatType == IMessage.SMChatType.CHATTYPE_SINGLE) {
			FriendModel friendModel = friendTable.queryByImUserName(message.getFrom());
			if (friendModel != null) {
				chatName = friendModel.getUserName();
				chatId = friendModel.getImUserName();
			}
		} else if (chatType == IMessage.SMChatType.CHATTYPE_GROUP) {
			// The group map is keyed by the message's recipient, which for group messages is the
			// group id; a group missing from the map leaves chatName null.
			TeamChatModel teamChatModel = GroupCenter.getInstance()
					.getGroupModels().get(message.getTo());
			if (teamChatModel != null) {
				chatName = teamChatModel.getTeamName();
				chatId = teamChatModel.getTeamGroupID();
			}

		}
		StringBuffer title = new StringBuffer();
		StringBuffer content = new StringBuffer();
		Bundle bundle = new Bundle();

		// chatName stays null when a single-chat sender is not in the friend table or the group is
		// not in GroupCenter's map. Such messages go to the command branch, and a non-CMD message
		// there returns without posting a notification.
		if (chatName != null) {
			int unreadMsgsCount = ChatFactory.getInstance()
					.getDefaultChatEngine(context).getChatManager()
					.getUnreadMsgsCount();
			// Example: with 1 unread message the title is the plain group or single label; with 5
			// it becomes the count followed by the suffix, e.g. "5条新消息".
			if (unreadMsgsCount <= 1) {
				if (chatType == IMessage.SMChatType.CHATTYPE_GROUP) {
					title.append("团队消息");
				} else if (chatType == IMessage.SMChatType.CHATTYPE_SINGLE) {
					title.append("新消息");
				}
			} else {
				title.append(unreadMsgsCount);
				title.append("条新消息");
			}
			content.append(chatName);
			content.append(": ");
			// Text messages show their text; image and voice get a bracketed label; any other type
			// leaves the content as just the name and ": ".
			IMessage.MessageType msgType = message.getType();
			if (msgType == IMessage.MessageType.TXT) {
				content.append(message.getTextMessageContent());
			} else if (msgType == IMessage.MessageType.IMAGE) {
				content.append("[图片]");
			} else if (msgType == IMessage.MessageType.VOICE) {
				content.append("[语音]");
			}
			bundle.putString(KEY_NOTIFICATION_TYPE,
					NotificationType.NewMessageNotification.name());
			// For single chats this holds the friend's IM user name; for groups it holds the team
			// group id.
			bundle.putString("chatID", chatId);

		} else {
			if (message.getType() != IMessage.MessageType.CMD) {
				return;
			}
			if (message.getType() == IMessage.MessageType.CMD) {
				// The cast assumes every CMD message carries an AbsCmdMessageBody; its action text
				// becomes the notification content below.
				AbsCmdMessageBody cmdBody = (AbsCmdMessageBody) message
						.getBody();
				// Defaults to the empty string when the attribute is absent, so the equals chain
				// then falls through to the final else branch.
				String noticeType = message
						.getStringAttribute("noticeType", "");
				PreferenceConfig config = PreferenceConfig.getInstance(context);
				if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_USER_ADD
								.getType())) {
					// Each recognised notice raises the notice counter; friend and team notices
					// also change local data before counting.
					title.append("新用户通知");
					// 发现通知
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_USER_FAVORITE
								.getType())) {
					// 发现通知
					title.append("关注通知");
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_FRIEND
								.getType())) {
					title.append("添加好友通知");
					// 好友通知
					addFriendData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_FRIEND_REMOVE
								.getType())) {
					title.append("删除好友通知");
					// 好友通知
					deleteFriendData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_TEAM
								.getType())) {
					title.append("加入团队通知");
					// 团队通知
					addTeamData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_TEAM_LEAVE
								.getType())) {
					title.append("退出团队通知");
					// Leaving, dissolving and member removal all run the same team deletion path.
					deleteTeamData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_TEAM_DISSOLVE
								.getType())) {
					title.append("解散团队通知");
					deleteTeamData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_TEAM_REMOVE
								.getType())) {
					title.append("移除团队成员通知");
					deleteTeamData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_TEAM_INVITE_SUCCESS
								.getType())) {
					title.append("受邀加入团队通知");
					addTeamData(context, message);
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_ACTIVITY_LIKE
								.getType())) {
					// 发现通知
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
				} else if (noticeType
						.equals(com.dalvebex.hgzy.network.http.base.MessageType.NOTICE_ACTIVITY_COMMENT
								.getType())) {
					config.setNotificationNoticeCount(config
							.getNotificationNoticeCount() + 1);
					// 发现通知
				} else {
					// Unrecognised notice types raise the separate wait counter instead of the
					// notice counter.
					config.setNotificationWaitCount(config
							.getNotificationWaitCount() + 1);
					title.append("消息通知");
				}
				String msg = cmdBody.getAction();
				content.append(msg);
				// Command notices all share this type, and unlike chat messages they put no chatID
				// in the bundle.
				bundle.putString(KEY_NOTIFICATION_TYPE,
						NotificationType.AddFriendNotification.name());

			}

		}

		// Kept in the field so updateRecordingNotification can later reuse it; before this runs
		// that method does nothing.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Uses the application icon, the current time and the default sound; auto-cancel removes
		// the notification when it is tapped.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setContentTitle(title.toString())
				.setContentText(content.toString());
		mBuilder.setTicker(title);
		// 点击的意图ACTION是跳转到Intent
		Intent resultIntent = new Intent(context, TabBarActivity.class);
		// Needed because the context passed in may not be an Activity, and starting an activity
		// from such a context requires a new task.
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		resultIntent.putExtra(KEY_PARAM, bundle);
		// Both the request code and the notify id are the fixed notificationId, so each new
		// notification replaces the previous one, FLAG_UPDATE_CURRENT putting the new extras in
		// its intent. FLAG_ONE_SHOT lets that intent fire only once.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context,
				notificationId, resultIntent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		Notification notify = mBuilder.build();
		notificationManager.notify(notificationId, notify);

	}

	/**
	 * Upserts a friend keyed by the userID attribute; every field defaults to the empty string
	 * when its attribute is missing.
	 */
	private void addFriendData(Context context, IMessage message) {
		String userID = message.getStringAttribute("userID", "");
		String userName = message.getStringAttribute("userName", "");
		String userImgUrl = message.getStringAttribute("userImgUrl", "");
		String userPhone = message.getStringAttribute("userPhone", "");
		String imUserName = message.getStringAttribute("imUserName", "");
		ITable<FriendModel> friendTable = TableFactory.getInstance()
				.getFriendTable(context);
		FriendModel friendModel = friendTable.queryById(userID);
		if (friendModel != null) {
			friendModel.setUserID(userID);
			friendModel.setUserName(userName);
			friendModel.setUserPhone(userPhone);
			friendModel.setUserHeaderUrl(userImgUrl);
			// The first-letter field comes from Cn2Spell.converterToFirst1 applied to the name
			// just set, so the name must be assigned first.
			friendModel.setUserNameFrist(Cn2Spell.converterToFirst1(friendModel
					.getUserName()));
			friendModel.setImUserName(imUserName);
			friendTable.update(friendModel);
		} else {
			FriendModel newFriendModel = new FriendModel();
			newFriendModel.setUserID(userID);
			newFriendModel.setUserName(userName);
			newFriendModel.setUserPhone(userPhone);
			newFriendModel.setUserHeaderUrl(userImgUrl);
			newFriendModel.setUserNameFrist(Cn2Spell.converterToFirst1(newFriendModel
					.getUserName()));
			newFriendModel.setImUserName(imUserName);
			friendTable.insert(newFriendModel);
		}
	}

	/**
	 * Always builds a fresh model and relies on insertOrUpdate, so an existing team row is
	 * overwritten with the message's values, including empty strings for missing attributes.
	 */
	private void addTeamData(Context context, IMessage message) {
		String teamID = message.getStringAttribute("teamID", "");
		String teamName = message.getStringAttribute("teamName", "");
		String teamLogoUrl = message.getStringAttribute("teamLogoUrl", "");
		String teamGroupID = message.getStringAttribute("teamGroupID", "");
		ITable<TeamChatModel> teamChatTable = TableFactory
				.getInstance().getTeamChatTable(context);
		TeamChatModel teamChatModel = new TeamChatModel();
		teamChatModel.setTeamID(teamID);
		teamChatModel.setTeamName(teamName);
		teamChatModel.setTeamLogoUrl(teamLogoUrl);
		teamChatModel.setTeamGroupID(teamGroupID);
		teamChatModel.setTeamNameFrist(Cn2Spell
				.converterToFirst1(teamName));
		teamChatTable.insertOrUpdate(teamChatModel);
		Intent data = new Intent();
		// Tells listeners of the Practice update type that a team was created, via the
		// PRACTICE_REFRESH_TYPE_CREATE value.
		data.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_CREATE);
		UpdateBroadcastReceiver.sendTeamReceive(context,
				UpdateBroadcastReceiver.UpdateType.Practice,data);
		// Called after the table write; notifyNewMessage names group chats from this same
		// GroupCenter's getGroupModels map.
		GroupCenter.getInstance().init(context);
	}

	private void deleteTeamData(Context context, IMessage message) {
		String teamID = message.getStringAttribute("teamID", "");
		ITable<TeamChatModel> teamChatTable = TableFactory
				.getInstance().getTeamChatTable(context);
		// Nothing is deleted or broadcast when no row matches the teamID, but GroupCenter.init
		// still runs at the end.
		TeamChatModel teamChatModel = teamChatTable.queryById(teamID);
		if (teamChatModel != null) {
			teamChatTable.delete(teamChatModel);
			// The Chat broadcast carries the team's group id so receivers can tell which
			// conversation is affected; the Practice broadcast uses the dissolve refresh type for
			// all three removal notices.
			UpdateBroadcastReceiver.sendReceive(context, UpdateBroadcastReceiver.UpdateType.Chat,
					teamChatModel.getTeamGroupID());
			Intent data = new Intent();
			data.putExtra(UpdateBroadcastReceiver.KEY_PRACTICE_REFRESH_TYPE, PracticementFragment.PRACTICE_REFRESH_TYPE_DISSOLVE);
			UpdateBroadcastReceiver.sendTeamReceive(context,
					UpdateBroadcastReceiver.UpdateType.Practice,data);
		}
		GroupCenter.getInstance().init(context);
	}

	private void deleteFriendData(Context context, IMessage message) {
		String userID = message.getStringAttribute("userID", "");
		ITable<FriendModel> friendTable = TableFactory.getInstance()
				.getFriendTable(context);
		// Unlike the team path, a friend removal sends only the Chat broadcast, with the friend's
		// IM user name, and does not touch GroupCenter.
		FriendModel friendModel = friendTable.queryById(userID);
		if (friendModel != null) {
			friendTable.delete(friendModel);
			UpdateBroadcastReceiver.sendReceive(context, UpdateBroadcastReceiver.UpdateType.Chat,
					friendModel.getImUserName());
		}
	}

	/**
	 * Only acts once notifyNewMessage has set notificationManager; it marks the notification as
	 * not clearable and rewrites its two text views before re-posting under the given id.
	 */
	public void updateRecordingNotification(int notificationId, String title,
			String content) {
		if (notificationManager != null) {
			notification.flags = Notification.FLAG_NO_CLEAR;
			contentView.setTextViewText(R.id.tv_title, title);
			contentView.setTextViewText(R.id.tv_content, content);
			notificationManager.notify(notificationId, notification);
		}
	}

	/**
	 * Hands the chat SDK's helper a listener whose onNotificationClick turns the clicked message
	 * into a ChatActivity intent.
	 */
	public void initNotification(final Context context) {
		ISDKHelper sdkHelper = ChatFactory.getInstance()
				.getDefaultChatEngine(context).getSDKHelper();
		sdkHelper.setOnNotificationClickListener(new OnClickNotificationListener() {

			/**
			 * 点击通知栏时 action
			 */
			@Override
			public Intent onNotificationClick(IMessage message) {
				Intent intent = new Intent(context, ChatActivity.class);
				IMessage.SMChatType chatType = message.getChatType();
				if (chatType == IMessage.SMChatType.CHATTYPE_SINGLE) { // 单聊信息
					String userID = null;
					String userName = null;
					String header = null;
					// A received message carries the sender's details in userID, userName and
					// header; a sent one carries the peer's in the to-prefixed attributes, so the
					// direction picks which set to read.
					if (message.getDirect() == IMessage.Direct.RECEIVE) {
						userID = message.getStringAttribute("userID", "");
						userName = message.getStringAttribute("userName", "");
						header = message.getStringAttribute("header", "");
					} else {
						userID = message.getStringAttribute("toUserID", "");
						userName = message.getStringAttribute("toUserName", "");
						header = message.getStringAttribute("toHeader", "");
					}
					intent.putExtra("userID", userID);
					intent.putExtra("userName", userName);
					intent.putExtra("header", header);
					// chatID is taken from the sender even when the message direction is not
					// RECEIVE.
					intent.putExtra("chatID",
							message.getFrom());
					intent.putExtra("chatType",
							IMessage.SMChatType.CHATTYPE_SINGLE.name());
				} else {
					// Any non-single chat type is treated as a group, with the recipient used as
					// the group chat id.
					intent.putExtra("chatID",
							message.getTo());
					intent.putExtra("chatType",
							IMessage.SMChatType.CHATTYPE_GROUP.name());
				}
				return intent;
			}
		});
	}

}
