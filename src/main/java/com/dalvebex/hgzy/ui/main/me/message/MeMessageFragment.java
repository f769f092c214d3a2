/*
 * Shows a message list whose first two rows are fixed entries (contacts, then notifications),
 * followed by one row per chat conversation that holds messages. onCreate gets the chat engine and
 * registers a chat listener and a command listener with NewMessageCenter. onResume reloads
 * conversations from the engine into the adapter and, when the host activity's intent carries an
 * add-friend notification bundle, opens the wait-done screen. An incoming chat message moves its
 * conversation row to the top of the conversation section or adds a new row, while command
 * messages refresh the notification count. Taps route by each row's target class, long-presses on
 * conversation rows offer deletion, and a user-removed or conflict disconnect shows a dialog that
 * exits the app.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.network.http.base.MessageListType;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.base.UpdateBroadcastReceiver;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.friend.MeFriendActivity;
import com.dalvebex.hgzy.ui.main.me.message.MeMessageAdapter.MeMessageModel;
import com.dalvebex.hgzy.ui.main.me.message.MeMessageAdapter.ViewType;
import com.dalvebex.hgzy.ui.main.me.message.NewNotificationCenter.NotificationType;
import com.dalvebex.hgzy.ui.main.me.message.chat.ChatActivity;
import com.dalvebex.hgzy.ui.main.me.message.friend.MeFriendLetterFragment;
import com.dalvebex.hgzy.ui.main.me.message.group.MeTeamLetterFragment;
import com.dalvebex.hgzy.ui.main.me.message.notification.MessageNotificationActivity;
import com.dalvebex.hgzy.ui.main.me.message.waitdone.MessageWaitDoneActivity;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.widget.HintDialog;
import com.dalvebex.hgzy.widget.HintDialog.OnConfirmListener;
import com.dalvebex.hgzy.widget.MessagePopupWindow;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.IChatEngine;
import com.sm.lib.chat.IConversation;
import com.sm.lib.chat.IMessage;
import com.sm.lib.chat.listener.IConnectionListener;
import com.sm.lib.chat.listener.IConnectionListener.SMError;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MeMessageFragment extends AnimationFragment {
	
	/**
	 * Popup labels, rebuilt on every showMessagePopWindow call; the popup's click listener reads
	 * this field by position, so it always sees the latest list.
	 */
	private ArrayList<String> arrays;
	private MeMessageAdapter messageAdapter;
	/**
	 * Created lazily and added first in initContentView, so they always sit at positions 0 and 1;
	 * deleteRefreshChat starts at index 2 and the reinsert positions 2 and 3 rely on that.
	 */
	private MeMessageModel contactModel;
	private MeMessageModel noticeModel;

	private IChatEngine chatEngine;
	public static final int REQUEST_CODE_CHAT = 200;

	private NewMessageCenter.OnReceivedMessageListener onReceivedMessageListener;
	private MessagePopupWindow messageWindow;
	private PreferenceConfig preferenceConfig;

	/**
	 * Set to true in onCreate and never reset in this class.
	 */
	private boolean isCreateView;

	public boolean isCreateView() {
		return isCreateView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAnimation(false);
		isCreateView = true;
		// Listener registration happens here, before any view exists, and is keyed by this class's
		// simple name; NewMessageCenter ignores an add whose key is already present, so a second
		// instance is not registered until onDestroy of the first removes the key.
		initChat();
	}

	@Override
	public int onCreateLayout() {
		return R.layout.fragment_message_layout;
	}



	@Override
	public void onInitView(View v) {
		initTitleBar();
		initContentView();
		initUpdateBroadcastReceiver();
	}

	private void initUpdateBroadcastReceiver() {
		// Registration needs an attached activity, so it is skipped when the fragment is detached.
		if (getActivity() != null && isAdded()) {
			UpdateBroadcastReceiver.getIntance().registerReceive(getActivity(),
					UpdateBroadcastReceiver.messageAction);
			UpdateBroadcastReceiver.getIntance().setOnMessageRefreshUpdateListener(
					new UpdateBroadcastReceiver.OnRefreshUpdateListener() {
				@Override
				public void callBack(UpdateBroadcastReceiver.UpdateType updateType, String value) {
					if (updateType == UpdateBroadcastReceiver.UpdateType.Chat){
						// A Chat update carries a conversation user name, and that conversation's
						// row is removed from the list.
						deleteRefreshChat(value);
					}
				}
			});

			UpdateBroadcastReceiver.sendReceive(getActivity(),UpdateBroadcastReceiver.UpdateType.Chat,"");// 发送消息头更新广播
		}
	}

	@Override
	protected void onLoadData() {}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {

		replaceFragment(R.id.fl_message_title, DefaultTitleBarFragment.newInstance(//标题栏
				new DefaultTitleBarFragment.Builder()
						.setTitleRes(R.string.me_message_text)
						.setRightItemLeftImageRes(R.drawable.icon_message_add)//添加图标的位置
						.setRightOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View v) {
								showMessagePopWindow(v);
							}
						})));
	}

	@SuppressLint("RtlHardcoded")
	private void showMessagePopWindow(View v) {
		// The popup is built only once, but its listener reads this field rather than a captured
		// list; both entries are always the same two types in the same order.
		arrays = new ArrayList<>();
		arrays.add(MessageListType.FRIEND_LIST.getType());// 联系人
		arrays.add(MessageListType.TEAM_LIST.getType());// 群组
		if (messageWindow == null) {
			int popWidth = Tools.dip2px(getActivity(), 180);
			messageWindow = new MessagePopupWindow(getActivity(), v, popWidth, arrays,
					new OnItemClickListener() {
				@Override public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					messageWindow.dismiss();
					if (arrays.get(position).equals(MessageListType.FRIEND_LIST.getType())) {
						startFragment(new MeFriendLetterFragment());
					} else if (arrays.get(position).equals(MessageListType.TEAM_LIST.getType())) {
						startFragment(new MeTeamLetterFragment());
					}
				}
			});
		}
		messageWindow.show(-1, Tools.getWindowSize(getActivity()).widthPixels, v.getMeasuredHeight() / 2);
	}
	
	/**
	 * 初始化内容页
	 */
	private void initContentView() {
		preferenceConfig = PreferenceConfig.getInstance(getActivity());
		ListView meLV = (ListView) findViewById(R.id.lv_list);
		messageAdapter = new MeMessageAdapter(getActivity());

		// 添加消息提醒与消息列表
		messageAdapter.addModel(getContactModel());
		messageAdapter.addModel(getNoticeModel());
		meLV.setAdapter(messageAdapter);

		meLV.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				MeMessageModel messageModel = messageAdapter.getItem(position);
				Class<?> clazz = messageModel.getClazz();
				// Only rows that target ChatActivity, which are the conversation rows, can be
				// deleted. Returning true consumes the long press, so the normal click does not
				// also fire.
				if(clazz!=null && clazz.getSimpleName().equals(ChatActivity.class.getSimpleName())){
					showHintDialog(messageModel.getConversation().getUserName());
				}
				return true;
			}
		});

		meLV.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MeMessageModel messageModel = messageAdapter.getItem(position);
				Class<?> clazz = messageModel.getClazz();

				if(clazz != null){
					if(clazz.getSimpleName().equals(ChatActivity.class.getSimpleName())){
						IMessage.SMChatType chatType = messageModel.getMessage().getChatType();
						String userID = "";
						String userName = "";
						String header = "";
						String chatID;
						// For a group, the chat ID is the message's recipient (the group), and the
						// peer fields stay empty. For a single chat, the peer's ID, name and
						// avatar come from the message attributes: the plain keys when the message
						// was received, the to* keys when this user sent it, and "" when a key is
						// missing.
						if (chatType == IMessage.SMChatType.CHATTYPE_GROUP){
							chatID = messageModel.getMessage().getTo();
						}else{
							chatID = messageModel.getConversation().getUserName();
							IMessage message = messageModel.getMessage();
							if(message.getDirect() == IMessage.Direct.RECEIVE){
								userID = messageModel.getMessage().getStringAttribute("userID", "");
								userName = messageModel.getMessage().getStringAttribute("userName", "");
								header = messageModel.getMessage().getStringAttribute("header", "");
							}else{
								userID = messageModel.getMessage().getStringAttribute("toUserID", "");
								userName = messageModel.getMessage().getStringAttribute("toUserName", "");
								header = messageModel.getMessage().getStringAttribute("toHeader", "");
							}

						}
						// The chat type is passed as its enum constant name.
						startChatActivity(chatID, chatType.name(), userID, userName, header);

					} else if (clazz.getSimpleName()
							.equals(MessageNotificationActivity.class.getSimpleName())) {
						Intent intent = new Intent();
						intent.setClass(getActivity(), clazz);
						// Request code 1006 pairs with the check in onActivityResult, which
						// refreshes the count only when the result code is also 1006.
						startActivityForResult(intent, 1006);
					} else if (clazz.getSimpleName().equals(MeFriendActivity.class.getSimpleName())) {
						startActivity(new Intent(getActivity(), MeFriendActivity.class));
					}
				}
			}
		});
	}
	/**
	 * 删除会话框
	 * @param imUserName
     */
	private void showHintDialog(final String imUserName){
		HintDialog hintDialog = new HintDialog(getActivity());
		hintDialog.setOnConfirmListener(new OnConfirmListener() {
			@Override
			public void onConfirm() {
				// Deletes the conversation in the chat engine first, then removes the row that
				// belongs to that conversation.
				chatEngine.getChatManager().deleteConversation(imUserName);
				// Removes the row for the deleted conversation; the extra notify below is harmless
				// because deleteRefreshChat also notifies when conversation rows exist.
				deleteRefreshChat(imUserName);
				messageAdapter.notifyDataSetChanged();
			}
			@Override
			public void onCancel() {
			}
		});
		hintDialog.show(R.string.delete_chat_hint_text,0,false);
	}


	
	/**
	 * 加载联系人
	 * @return
	 */
	private MeMessageModel getContactModel() {
		// The contacts row is created once with a count of 0 and is returned unchanged afterwards.
		if (contactModel == null) {
			contactModel = new MeMessageModel(ViewType.ImageText,
					R.string.dalvebex_message_contact, R.drawable.icon_message_contact, 0,
					MeFriendActivity.class);
		}
		return contactModel;
	}
	
	/**
	 * 加载通知消息
	 * @return
	 */
	private MeMessageModel getNoticeModel() {
		if (noticeModel == null) {
			noticeModel = new MeMessageModel(ViewType.ImageText, R.string.message_notice_text,
					R.drawable.icon_message_notice, 0, MessageNotificationActivity.class);
		}
		// The stored notification total is re-read on every call, so preferenceConfig must be set
		// first; initContentView assigns it before calling this.
		int allcount = preferenceConfig.getNotificationAllCount();
		noticeModel.setNotificationCount(allcount);
		return noticeModel;
	}

	private void initChat(){
		chatEngine = ChatFactory.getInstance().getDefaultChatEngine(getActivity());
		registeConnectionListener();
		NewMessageCenter newMessageCenter =  NewMessageCenter.getInstance();
		onReceivedMessageListener = new NewMessageCenter.OnReceivedMessageListener() {
			@Override
			public void callback(String userName,IMessage message) {
				// Null messages and messages from the user name "system" are ignored. A group
				// message is keyed by its recipient, because conversation rows are matched by the
				// conversation's user name.
				if (message  != null && !"system".equals(userName)){//判断系统消息
					String chatID = userName;
					if(message.getChatType() == IMessage.SMChatType.CHATTYPE_GROUP){
						chatID = message.getTo();
					}
					((TabBarActivity)(getActivity())).resetMessageCount();//重新加载消息数目
					refreshConversationMessage(true,chatID,message);//刷新会话
				}
			}
		};
		newMessageCenter.addOnReceivedMessageListener(MeMessageFragment.class.getSimpleName(), onReceivedMessageListener);//添加消息监听
		newMessageCenter.addCmdOnReceivedMessageListener(MeMessageFragment.class.getSimpleName(),new NewMessageCenter.OnReceivedMessageListener() {
			@Override
			public void callback(String userName,IMessage message) {
				// This command listener is registered in onCreate and can fire before
				// initContentView has assigned preferenceConfig, so it is fetched here when
				// missing.
				if(preferenceConfig == null){
					preferenceConfig = PreferenceConfig.getInstance(getActivity());
				}
				int allcount = preferenceConfig.getNotificationAllCount();
				noticeModel.setNotificationCount(allcount);
				messageAdapter.notifyDataSetChanged();//刷新通知栏
				((TabBarActivity)(getActivity())).resetMessageCount();//重新加载消息
			}
		});
	}
	
	
	/**
	 * 删除消息页面
	 * 
	 * @param imUserName
	 */
	public void deleteRefreshChat(String imUserName) {
		// Positions 0 and 1 are the fixed rows, so the search starts at index 2. Only the first
		// matching row is removed, and nothing is notified when there are no conversation rows.
		List<MeMessageModel> models = messageAdapter.getModels();
		if (models.size() > 2) {
			for (int i = 2; i < models.size(); i++) {
				MeMessageModel meMessageModel = models.get(i);
				String userName = meMessageModel.getConversation().getUserName();
				if (userName.equals(imUserName)) {
					messageAdapter.removeModel(meMessageModel);
					break;
				}
			}
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The engine calls back off the UI thread, so the dialog is posted to the activity's UI thread
	 * and dropped if the fragment is no longer added.
	 */
	private void registeConnectionListener(){
		ChatFactory.getInstance().getDefaultChatEngine(getActivity()).getChatManager().addConnectionListener(new IConnectionListener() {

			@Override
			public void onDisconnected(SMError error) {
				android.app.Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isAdded()) {
							return;
						}
						if(error == SMError.USER_REMOVED){
							showHintDialog(R.string.em_user_remove);
						}else if(error == SMError.CONNECTION_CONFLICT){
							showHintDialog(R.string.connect_conflict);
						}
					}
				});
			}

			@Override
			public void onConnected() {
			}
		});
	}

	private void showHintDialog(int hintRes){
		HintDialog hintDialog = new HintDialog(getActivity());
		hintDialog.setOnConfirmListener(new OnConfirmListener() {
			@Override
			public void onConfirm() {
				// Both buttons exit the application, so the user cannot stay after removal or a
				// login conflict.
				SLApplication.getApplication().exit(getActivity());
			}
			@Override
			public void onCancel() {
				SLApplication.getApplication().exit(getActivity());
			}
		});
		hintDialog.show(hintRes,0,true);
	}

	/**
	 * 启动聊天窗口
	 * @param chatID
	 * @param chatTye
	 * @param toUserID
	 * @param toUserName
	 * @param toHeader
	 */
	private void startChatActivity(String chatID,String chatTye,String toUserID,String toUserName,String toHeader) {
		Intent intent = new Intent(getActivity(), ChatActivity.class);
		intent.putExtra("chatID", chatID);
		intent.putExtra("chatType", chatTye);
		intent.putExtra("userID", toUserID);
		intent.putExtra("userName", toUserName);
		intent.putExtra("header", toHeader);
		// Uses request code 200; onActivityResult acts only on 1006, so a return from chat causes
		// no refresh here, and the list is rebuilt in onResume instead.
		startActivityForResult(intent, REQUEST_CODE_CHAT);
	}

	/**
	 * 加载会话
	 */
	private void loadConversation() {
		// Passes false for isReciver, so existing rows only get their last message updated in
		// place. New rows are appended in the Hashtable's key order, except for the fixed user
		// name, which goes to index 2.
		Hashtable<String, IConversation> conversations = chatEngine.getChatManager().getAllConversations();
		if(conversations != null){
			for(String key : conversations.keySet()) {
				if (!"system".equals(key)){//判断是否是系统消息
					IConversation conversation = conversations.get(key);
					if (conversation.getMsgCount() > 0 ){
						refreshConversationMessage(false,conversation.getUserName(),conversation.getLastMessage());//刷新会话信息
					}
				}
			}
			messageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 刷新会话信息
	 * @param isReciver
	 * @param userName
	 * @param message
     */
	private void refreshConversationMessage(boolean isReciver,String userName,IMessage message){
		// Scans for a Conversation row with the same user name and replaces its message. For a
		// received message the row is removed here and reinserted at the top of the conversation
		// section below; a conversation with no row gets a new one from the engine.
		boolean isExist = false;
		MeMessageModel messageModel = null;
		for(int i=0;i<messageAdapter.getCount();i++) {
			messageModel = messageAdapter.getItem(i);
			if(messageModel.getViewType() == ViewType.Conversation){
				String from = messageModel.getConversation().getUserName();
				if(from != null && userName != null && userName.equals(from)){
					messageModel.setMessage(message);//设置消息体
					isExist = true;
					if(isReciver){
						// The loop breaks right after removal, and messageModel still holds the
						// removed row for reinsertion.
						messageAdapter.removeModel(i);
					}
					break;
				}
			}
		}
		if(!isExist){
			// A new row is appended at the end, or put at index 2 for the fixed user name, whether
			// or not the message was just received.
			addConversationMessage(userName);//添加会话信息
		}else {
			if(isReciver && messageModel != null){
				String name = messageModel.getConversation().getUserName();
				// Example: rows [contacts, notice, fixed, A, B] and a message for B. B is removed,
				// the fixed row still exists and B is not it, so B goes to index 3, giving
				// [contacts, notice, fixed, B, A]. When the fixed row itself was removed, this
				// check no longer finds it, so the else branch puts it back at index 2.
				if(judgeCustomExist()){
					if (name.equals("2dfa2c8633537e0e016aa41a168ab2e7")){//判断是否是客服
						messageAdapter.addModel(2,messageModel);//添加至客服位置
					}else {
						messageAdapter.addModel(3,messageModel);//添加至客服会话之后
					}
				}else {
					messageAdapter.addModel(2,messageModel);//添加至通知之后
				}
			}
		}
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * True when any Conversation row belongs to the fixed user name.
	 */
	private boolean judgeCustomExist(){
		boolean isCustomExist = false;
		for (int i=0;i<messageAdapter.getCount();i++){
			MeMessageModel messageModel = messageAdapter.getItem(i);
			if (messageModel.getViewType() == ViewType.Conversation && messageModel.getConversation()
					.getUserName().equals("2dfa2c8633537e0e016aa41a168ab2e7")){
				isCustomExist = true;
				break;
			}
		}
		return isCustomExist;
	}

	/**
	 * 添加会话
	 * @param conversationID
     */
	private void addConversationMessage(String conversationID){
		// Only conversations with at least one message get a row, which keeps rows for empty or
		// freshly deleted conversations out of the list.
		if (!"system".equals(conversationID)){
			IConversation conversation = chatEngine.getChatManager().getConversation(conversationID);
			if(conversation.getMsgCount() > 0) {
				MeMessageModel meMessageModel = new MeMessageModel(ViewType.Conversation,
						ChatActivity.class,conversation.getLastMessage(),getApplication());
				meMessageModel.setConversation(conversation);
				if (conversation.getUserName().equals("2dfa2c8633537e0e016aa41a168ab2e7")){
					messageAdapter.addModel(2,meMessageModel);
				}else {
					messageAdapter.addModel(meMessageModel);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// chatEngine is assigned in onCreate, so conversations are normally reloaded on every
		// resume.
		if(chatEngine != null){
			loadConversation();//加载会话
		}
		Intent intent = getActivity().getIntent();
		if(intent != null){
			Bundle bundle = intent.getBundleExtra(NewNotificationCenter.KEY_PARAM);
			if(bundle != null){
				String notificationType = bundle.getString(NewNotificationCenter.KEY_NOTIFICATION_TYPE);
				// The host activity's own intent is retargeted to the wait-done screen and
				// started, so its extras, including the notification bundle, are passed along.
				if(!TextUtils.isEmpty(notificationType) && NotificationType.AddFriendNotification.name().equals(notificationType)){
					intent.setClass(getActivity(), MessageWaitDoneActivity.class);
					startActivityForResult(intent, 1006);
				}

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes both listeners with the same key used to add them in initChat, which lets a
		// later instance register.
		NewMessageCenter.getInstance().
				removeOnReceivedMessageListener(MeMessageFragment.class.getSimpleName());
		NewMessageCenter.getInstance().
				removeCmdOnReceivedMessageListener(MeMessageFragment.class.getSimpleName());
	}

	@Override
	public void onFragmentResult(int resultCode, Bundle bundle) {
		super.onFragmentResult(resultCode, bundle);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Both the request code and the result code must be 1006; the count is then re-read from
		// preferences and the tab bar badge is reset.
		if(requestCode == 1006
				&& resultCode == 1006){
			int allcount = preferenceConfig.getNotificationAllCount();
			noticeModel.setNotificationCount(allcount);
			messageAdapter.notifyDataSetChanged();//刷新通知
			((TabBarActivity)(getActivity())).resetMessageCount();//重新加载消息
		}
	}
}
