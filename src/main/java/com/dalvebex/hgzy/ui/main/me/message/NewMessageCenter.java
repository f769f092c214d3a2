/*
 * Process-wide singleton that passes chat-engine message broadcasts to listeners registered under
 * string keys. registerNewMessageReceiver must run first: it stores the engine and the context,
 * registers the new-message receiver and then the command receiver, and marks the app as
 * initialised. A new message first records its group member and then goes to every chat listener.
 * A command message first raises a notification through NewNotificationCenter and then goes to
 * every command listener. unRegisterNewMessageReceiver unregisters both receivers from the
 * application context.
 */
package com.dalvebex.hgzy.ui.main.me.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.IChatEngine;
import com.sm.lib.chat.IMessage;
import com.sm.lib.receiver.IChatReceiverManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class NewMessageCenter {
	private BaseActivity activity;
	private Map<String,OnReceivedMessageListener> newMessageListenerMap = new HashMap<>();
	private Map<String,OnReceivedMessageListener> cmdMessageListererMap = new HashMap<>();
	private IChatEngine chatEngine;
	private BroadcastReceiver newMessageReceiver;
	private BroadcastReceiver cmdMessageReceiver;
	
	/**
	 * Created on the first getInstance call and kept for the rest of the process.
	 */
	private static NewMessageCenter newMessageCenter;
	
	
	public static NewMessageCenter getInstance() {
		if (newMessageCenter == null) {
			newMessageCenter = new NewMessageCenter();
		}
		return newMessageCenter;
	}
	
	private NewMessageCenter(){}

	/**
	 * 接收新消息的接口
	 */
	public interface OnReceivedMessageListener {
		public void callback(String userName,IMessage message);
	}

	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	public void addOnReceivedMessageListener(String key,
			OnReceivedMessageListener onReceivedMessageListener) {
		// The first listener for a key wins, and later adds with the same key are ignored until
		// that key is removed.
		if(!newMessageListenerMap.containsKey(key)){
			newMessageListenerMap.put(key, onReceivedMessageListener);
		}
	}

	public void removeOnReceivedMessageListener(String key) {
		// Null or empty keys are ignored; otherwise a missing key is a no-op for the map.
		if(!TextUtils.isEmpty(key)){
			newMessageListenerMap.remove(key);
		}
	}

	public void addCmdOnReceivedMessageListener(String key,
												 OnReceivedMessageListener onReceivedMessageListener){
		if(!cmdMessageListererMap.containsKey(key)){
			cmdMessageListererMap.put(key, onReceivedMessageListener);
		}
	}

	public void removeCmdOnReceivedMessageListener(String key){
		if(!TextUtils.isEmpty(key)){
			cmdMessageListererMap.remove(key);
		}
	}

	/**
	 * context注册广播
	 */
	public void registerNewMessageReceiver(Context context) {
		chatEngine = ChatFactory.getInstance().getDefaultChatEngine(context);
		// The context must be a BaseActivity because of this cast. It is kept for notifications
		// and group-member saving.
		activity = (BaseActivity) context;
		newMessageReceiver = chatEngine.getChatReceiverManager().registerNewMessageReceiver(context, 3, new IChatReceiverManager.ChatMessageCallback() {
					@Override
					public void callback(String from,IMessage message) {
						saveGroupMemeber(message);
						//处理message
						for(String key : newMessageListenerMap.keySet()) {
							OnReceivedMessageListener onReceivedMessageListener = newMessageListenerMap.get(key);
							if(onReceivedMessageListener != null){
								onReceivedMessageListener.callback(from,message);
							}
						}
					}
				});
		//接收cmd消息的receiver
		registerCmdMessageReceiver(context);
		
		// Called only after both receivers are registered.
		chatEngine.getChat().setAppInited();
	}
	
	/**
	 * 注册cmd消息接收器
	 */
	public void registerCmdMessageReceiver(Context context) {
		// Reads the chatEngine field, so registerNewMessageReceiver must have set it before this
		// runs.
		cmdMessageReceiver = chatEngine.getChatReceiverManager().registerCmdMessageReceiver(context, 5, new IChatReceiverManager.ChatMessageCallback() {
					@Override
					public void callback(String from,IMessage message) {
						sendNotification(message);
						//处理message
						for(String key : cmdMessageListererMap.keySet()) {
							OnReceivedMessageListener onReceivedMessageListener = cmdMessageListererMap.get(key);
							if(onReceivedMessageListener != null){
								onReceivedMessageListener.callback(from,message);
							}
						}
					}
				});
	}
	
	/**
	 * 发送新消息提示
	 */
	private void sendNotification(IMessage message) {
		if (message != null) {
			NewNotificationCenter.getInstance().notifyNewMessage(activity, message);
		}
	}
	
	/**
	 * 解除消息广播
	 */
	public void unRegisterNewMessageReceiver(BaseActivity activity) {	
		// Each unregister has its own try block, so a failure on the first still lets the second
		// run. A null activity leaves both receivers and fields untouched.
		if(activity != null){
			try {
				if (newMessageReceiver != null) {
					activity.getApplicationContext().unregisterReceiver(newMessageReceiver);
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(cmdMessageReceiver != null){
					activity.getApplicationContext().unregisterReceiver(cmdMessageReceiver);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			newMessageReceiver = null;
			cmdMessageReceiver = null;
		}
	}
	/**
	 * 添加群成员
	 * @param message
     */
	private void saveGroupMemeber(IMessage message){
		// Uses the activity stored at registration or by setActivity.
		GroupCenter.getInstance().addGroupMember(activity,message);
	}

}
