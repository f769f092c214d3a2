/*
 * Shows one chat, single or group, identified by the chatID and chatType extras. It lists the
 * conversation's messages and sends text. For a single chat without a userName, it fills the
 * peer's details from the friend table, and those details are stamped on every sent message. While
 * alive it is registered with NewMessageCenter under its own key: a message for this chat reloads
 * the list, and any other goes to NewNotificationCenter. onDestroy removes the registration.
 * refreshMessages runs on each resume, after a successful send and for matching incoming messages,
 * and resets the unread count every time.
 */
package com.dalvebex.hgzy.ui.main.me.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.message.GroupCenter;
import com.dalvebex.hgzy.ui.main.me.message.NewMessageCenter;
import com.dalvebex.hgzy.ui.main.me.message.NewNotificationCenter;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.chat.IChatManager;
import com.sm.lib.chat.IConversation;
import com.sm.lib.chat.IMessage;
import com.sm.lib.chat.listener.ICallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面（单聊、群聊）。Extras: chatID (单聊为对方环信用户名，群聊为群组ID), chatType
 * (SMChatType的名称)；单聊另有对方的 userID, userName, header。
 * A received message for this chat is shown; one for another chat raises a notification.
 */
public class ChatActivity extends BaseActivity {

	private String chatID;
	private IMessage.SMChatType chatType;
	private String userID;
	private String userName;
	private String header;
	private String listenerKey;
	private IChatManager chatManager;
	private ListView chatLV;
	private EditText contentET;
	private MessageAdapter messageAdapter = new MessageAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_layout);
		Intent intent = getIntent();
		chatID = intent.getStringExtra("chatID");
		// The extra must be the exact name of an SMChatType constant, as LetterFragment.addChat
		// stores it with name().
		chatType = IMessage.SMChatType.valueOf(intent.getStringExtra("chatType"));
		userID = intent.getStringExtra("userID");
		userName = intent.getStringExtra("userName");
		header = intent.getStringExtra("header");
		// 从通知栏进入时只有chatID：对方资料取自好友表
		if (chatType == IMessage.SMChatType.CHATTYPE_SINGLE && TextUtils.isEmpty(userName)) {
			FriendModel friend = TableFactory.getInstance().getFriendTable(this).queryByImUserName(chatID);
			if (friend != null) {
				userID = friend.getUserID();
				userName = friend.getUserName();
				header = friend.getUserHeaderUrl();
			}
		}
		chatManager = ChatFactory.getInstance().getDefaultChatEngine(this).getChatManager();
		initTitleBar();
		initContentView();
		// 每个聊天页一个key：旧页面尚未销毁时新打开的聊天页同样收到消息
		listenerKey = toString();
		NewMessageCenter.getInstance().addOnReceivedMessageListener(listenerKey, new NewMessageCenter.OnReceivedMessageListener() {
			@Override
			public void callback(String from, IMessage message) {
				// Group messages are matched by recipient (the group ID) and single messages by
				// sender. This mirrors how chatID is set for each chat type.
				String id = message.getChatType() == IMessage.SMChatType.CHATTYPE_GROUP ? message.getTo() : from;
				if (chatID.equals(id)) {
					refreshMessages();
				} else {
					NewNotificationCenter.getInstance().notifyNewMessage(ChatActivity.this, message);
				}
			}
		});
	}

	private void initTitleBar() {
		// Single chats use the peer's userName. Group chats use the team name, or the generic team
		// chat string when GroupCenter does not know the group. An empty result finally becomes
		// chatID.
		String title = userName;
		if (chatType == IMessage.SMChatType.CHATTYPE_GROUP) {
			TeamChatModel team = GroupCenter.getInstance().getGroupModels().get(chatID);
			title = team != null ? team.getTeamName() : getString(R.string.team_chat_text);
		}
		replaceFragment(R.id.fl_chat_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				})
				.setTitleText(TextUtils.isEmpty(title) ? chatID : title)));
	}

	private void initContentView() {
		chatLV = (ListView) findViewById(R.id.lv_chat);
		chatLV.setAdapter(messageAdapter);
		contentET = (EditText) findViewById(R.id.et_chat_content);
		findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendText();
			}
		});
	}

	/**
	 * 发送文字。The message carries the sender's userID, userName and header, and in a single chat
	 * the peer's as toUserID, toUserName and toHeader, which the conversation list and the
	 * notifications read.
	 */
	private void sendText() {
		// Input is trimmed, so whitespace-only input sends nothing.
		String content = contentET.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			return;
		}
		IMessage message = chatManager.createTxtSendMessage(content, chatID, chatType);
		UserConfig userConfig = UserConfig.getInstance(this);
		message.setAttribute("userID", userConfig.getUserID());
		message.setAttribute("userName", userConfig.getUserName());
		message.setAttribute("header", userConfig.getUserImgUrl());
		// Only single chats get the peer's details, because a group has no single recipient
		// profile.
		if (chatType == IMessage.SMChatType.CHATTYPE_SINGLE) {
			message.setAttribute("toUserID", userID);
			message.setAttribute("toUserName", userName);
			message.setAttribute("toHeader", header);
		}
		chatManager.sendMessage(message, new ICallBack() {
			@Override
			public void onSuccess() {
				// Both outcomes are posted to the UI thread because they touch views.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshMessages();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(ChatActivity.this, R.string.send_fail);
					}
				});
			}
		});
		// The input is cleared right after the send starts, before the result is known. A failed
		// send leaves only the toast.
		contentET.setText("");
	}

	/**
	 * 重新读取会话消息，并标为已读
	 */
	private void refreshMessages() {
		IConversation conversation = chatManager.getConversation(chatID);
		// Reset on every refresh, so while the chat is open, incoming messages count as read.
		conversation.resetUnreadMsgCount();
		messageAdapter.messages = conversation.getAllMessages();
		messageAdapter.notifyDataSetChanged();
		// Scrolls to the last message after each reload.
		chatLV.setSelection(messageAdapter.getCount() - 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshMessages();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registration lasts until onDestroy, so a chat left in the back stack still handles
		// messages for its own chatID instead of raising a notification.
		NewMessageCenter.getInstance().removeOnReceivedMessageListener(listenerKey);
	}

	/**
	 * 消息列表：发出的在右，收到的在左并显示发送者
	 */
	private class MessageAdapter extends BaseAdapter {

		/**
		 * Starts empty, so the list shows nothing until the first refreshMessages replaces it with
		 * the conversation's messages.
		 */
		private List<IMessage> messages = new ArrayList<>();

		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public IMessage getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Type 0 is sent and type 1 is received, so a recycled convertView always comes from
			// the matching row layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).getDirect() == IMessage.Direct.RECEIVE ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			IMessage message = getItem(position);
			boolean received = message.getDirect() == IMessage.Direct.RECEIVE;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(received ? R.layout.layout_chat_row_received_message
						: R.layout.layout_chat_row_sent_message, parent, false);
			}
			((TextView) convertView.findViewById(R.id.tv_content)).setText(message.getTextMessageContent());
			if (received) {
				((TextView) convertView.findViewById(R.id.tv_name)).setText(message.getStringAttribute("userName", message.getFrom()));
			}
			return convertView;
		}
	}
}
