package com.easemob.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK's EMChatManager (not available here): own code, the members the
 * app's chat layer calls. It plays the chat server in-process:
 * - login: the first login of a name registers it with that password (the IM name and chat password
 *   the app's backend issued); later logins must give the same password;
 * - each user's conversations are kept in memory;
 * - a sent message goes to its receiver (a group message to every other user keeping a
 *   conversation with that group) and waits there until the receiver is logged in and the app has
 *   called setAppInited. Then it joins the receiver's conversation (a command message joins none)
 *   and goes out as an ordered broadcast, new-message or cmd-message action, extras "msgid" and
 *   "from"; getMessage(msgid) gives it to the app's receivers. With no activity resumed, a chat
 *   message also raises the stand-in's own notification, which opens the intent given by the
 *   OnNotificationClickListener.
 * Callbacks run at once on the caller's thread.
 */
public class EMChatManager {

	private static final int NOTIFICATION_ID = 341;
	private static EMChatManager instance = new EMChatManager();

	private final EMChatOptions chatOptions = new EMChatOptions();
	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, Hashtable<String, EMConversation>> conversations = new HashMap<String, Hashtable<String, EMConversation>>();
	private final Map<String, List<EMMessage>> pending = new HashMap<String, List<EMMessage>>();
	private final Map<String, EMMessage> delivered = new HashMap<String, EMMessage>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void login(String userName, String password, EMCallBack callBack) {
		String registered = accounts.get(userName);
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
				|| (registered != null && !registered.equals(password))) {
			callBack.onError(EMError.INVALID_PASSWORD_USERNAME, "invalid user name or password");
			return;
		}
		accounts.put(userName, password);
		currentUser = userName;
		callBack.onSuccess();
		for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
			listener.onConnected();
		}
		deliverPending();
	}

	public void logout(EMCallBack callBack) {
		currentUser = null;
		callBack.onSuccess();
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public boolean updateCurrentUserNick(String nick) {
		return currentUser != null;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + EMChat.getInstance().appContext.getPackageName();
	}

	public String getCmdMessageBroadcastAction() {
		return "easemob.cmdmsg." + EMChat.getInstance().appContext.getPackageName();
	}

	public EMMessage getMessage(String msgId) {
		return delivered.get(msgId);
	}

	/** The logged-in user's conversations (an empty table when nobody is logged in). */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	public EMConversation getConversation(String username) {
		return conversationOf(currentUser, username);
	}

	public boolean deleteConversation(String username) {
		return getAllConversations().remove(username) != null;
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : getAllConversations().values()) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/** Clears the stand-in's notification once the app is in front. */
	public void activityResumed() {
		Context context = EMChat.getInstance().appContext;
		if (context != null) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		}
	}

	public void sendMessage(EMMessage message, EMCallBack callBack) {
		if (currentUser == null || !currentUser.equals(message.getFrom()) || TextUtils.isEmpty(message.getTo())) {
			callBack.onError(EMError.NOT_LOGGED_IN, "not logged in as the sender");
			return;
		}
		if (message.getType() != EMMessage.Type.CMD) {
			conversationOf(currentUser, message.getTo()).addMessage(message, false);
		}
		callBack.onSuccess();
		EMMessage received = message.received();
		if (message.getChatType() == EMMessage.ChatType.GroupChat) {
			for (String user : conversations.keySet()) {
				if (!user.equals(currentUser) && conversations.get(user).containsKey(message.getTo())) {
					queue(user, received);
				}
			}
		} else {
			queue(message.getTo(), received);
		}
		deliverPending();
	}

	private void queue(String user, EMMessage message) {
		List<EMMessage> list = pending.get(user);
		if (list == null) {
			list = new ArrayList<EMMessage>();
			pending.put(user, list);
		}
		list.add(message);
	}

	void deliverPending() {
		Context context = EMChat.getInstance().appContext;
		if (currentUser == null || context == null || !EMChat.getInstance().appInited) {
			return;
		}
		List<EMMessage> list = pending.remove(currentUser);
		if (list == null) {
			return;
		}
		for (EMMessage message : list) {
			boolean cmd = message.getType() == EMMessage.Type.CMD;
			if (!cmd) {
				String key = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
				conversationOf(currentUser, key).addMessage(message, true);
			}
			delivered.put(message.getMsgId(), message);
			Intent intent = new Intent(cmd ? getCmdMessageBroadcastAction() : getNewMessageBroadcastAction());
			intent.setPackage(context.getPackageName());
			intent.putExtra("msgid", message.getMsgId());
			intent.putExtra("from", message.getFrom());
			context.sendOrderedBroadcast(intent, null);
			if (!cmd && EMChat.getInstance().resumedActivities <= 0) {
				notifyInBackground(context, message);
			}
		}
	}

	private void notifyInBackground(Context context, EMMessage message) {
		OnNotificationClickListener clickListener = chatOptions.notificationClickListener;
		OnMessageNotifyListener notifyListener = chatOptions.messageNotifyListener;
		if (!chatOptions.showNotificationInBackground || clickListener == null) {
			return;
		}
		int icon = notifyListener != null ? notifyListener.onSetSmallIcon(message) : 0;
		String title = notifyListener != null ? notifyListener.onSetNotificationTitle(message) : null;
		String text = notifyListener != null ? notifyListener.onNewMessageNotify(message) : null;
		Intent intent = clickListener.onNotificationClick(message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int defaults = !chatOptions.notifyBySoundAndVibrate ? 0
				: (chatOptions.noticeBySound ? Notification.DEFAULT_SOUND : 0) | (chatOptions.noticedByVibrate ? Notification.DEFAULT_VIBRATE : 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
				.setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(text != null ? text : message.getFrom())
				.setDefaults(defaults)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
	}

	private Hashtable<String, EMConversation> conversationsOf(String user) {
		Hashtable<String, EMConversation> table = conversations.get(user);
		if (table == null) {
			table = new Hashtable<String, EMConversation>();
			if (user != null) {
				conversations.put(user, table);
			}
		}
		return table;
	}

	private EMConversation conversationOf(String user, String username) {
		Hashtable<String, EMConversation> table = conversationsOf(user);
		EMConversation conversation = table.get(username);
		if (conversation == null) {
			conversation = new EMConversation(username);
			table.put(username, conversation);
		}
		return conversation;
	}
}
