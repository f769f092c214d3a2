/*
 * Adapts the chat SDK's manager to the app's IChatManager. Each call forwards to EMChatManager,
 * and SDK objects are wrapped in HXConversation and HXMessage. Callbacks go through wrap, which
 * stores the account in the SDK helper's model when login succeeds and clears it when logout
 * succeeds. SDK disconnect codes are mapped to the three SMError values.
 */
package com.sm.iml.hx.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.sm.lib.chat.IChatManager;
import com.sm.lib.chat.IConversation;
import com.sm.lib.chat.IMessage;
import com.sm.lib.chat.listener.ICallBack;
import com.sm.lib.chat.listener.IConnectionListener;
import com.sm.lib.model.ISDKModel;

import java.util.Hashtable;
import java.util.Map;

/**
 * 环信会话管理
 */
public class HXChatManager implements IChatManager {

	private static HXChatManager me;

	public static HXChatManager getInstance() {
		if (me == null) {
			me = new HXChatManager();
		}
		return me;
	}

	@Override
	public void login(String userName, String password, ICallBack callBack) {
		// saveLogin only builds the step here; it runs from onSuccess, so a failed login leaves
		// the stored account unchanged.
		EMChatManager.getInstance().login(userName, password, wrap(callBack, saveLogin(userName, password)));
	}

	/**
	 * Clears the stored credentials too, so isLogined turns false whichever way the app logs out.
	 */
	@Override
	public void logout(ICallBack callBack) {
		// The clearing step runs in onSuccess, so it takes effect only when the SDK reports that
		// logout succeeded.
		EMChatManager.getInstance().logout(wrap(callBack, saveLogin(null, null)));
	}

	@Override
	public void activityResumed() {
		EMChatManager.getInstance().activityResumed();
	}

	@Override
	public void addConnectionListener(final IConnectionListener connectionListener) {
		// Each call registers a new SDK listener, so adding the same listener twice delivers every
		// event twice.
		EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {
			@Override
			public void onConnected() {
				connectionListener.onConnected();
			}

			@Override
			public void onDisconnected(int error) {
				if (error == EMError.USER_REMOVED) {
					connectionListener.onDisconnected(IConnectionListener.SMError.USER_REMOVED);
				} else if (error == EMError.CONNECTION_CONFLICT) {
					connectionListener.onDisconnected(IConnectionListener.SMError.CONNECTION_CONFLICT);
				} else {
					// Any other error code maps to OTHER.
					connectionListener.onDisconnected(IConnectionListener.SMError.OTHER);
				}
			}
		});
	}

	@Override
	public Hashtable<String, IConversation> getAllConversations() {
		// A fresh table of new wrappers on each call; adding or removing entries in it does not
		// touch the SDK's own map.
		Hashtable<String, IConversation> conversations = new Hashtable<String, IConversation>();
		for (Map.Entry<String, EMConversation> entry : EMChatManager.getInstance().getAllConversations().entrySet()) {
			conversations.put(entry.getKey(), new HXConversation(entry.getValue()));
		}
		return conversations;
	}

	@Override
	public IConversation getConversation(String userName) {
		// Wraps whatever the SDK returns for the name, in a new HXConversation on each call.
		return new HXConversation(EMChatManager.getInstance().getConversation(userName));
	}

	@Override
	public boolean deleteConversation(String userName) {
		return EMChatManager.getInstance().deleteConversation(userName);
	}

	@Override
	public int getUnreadMsgsCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	@Override
	public IMessage createTxtSendMessage(String content, String to, IMessage.SMChatType chatType) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// Only the group type is set here; any other chat type keeps the message's default chat
		// type.
		if (chatType == IMessage.SMChatType.CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		message.addBody(new TextMessageBody(content));
		// to becomes the message's recipient.
		message.setReceipt(to);
		return new HXMessage(message);
	}

	@Override
	public void sendMessage(IMessage message, ICallBack callBack) {
		// Precondition: the message must be an HXMessage, as createTxtSendMessage returns, or the
		// cast throws ClassCastException. The null step means nothing extra runs on success.
		EMChatManager.getInstance().sendMessage(((HXMessage) message).getEMMessage(), wrap(callBack, null));
	}

	public boolean updateCurrentUserNick(String nick) {
		return EMChatManager.getInstance().updateCurrentUserNick(nick);
	}

	/**
	 * 登录成功后保存（退出后清除）环信账号
	 */
	private Runnable saveLogin(final String userName, final String password) {
		return new Runnable() {
			@Override
			public void run() {
				ISDKModel model = HXSDKHelper.getInstance().getModel();
				// With no model nothing is stored, and the app callback still gets onSuccess.
				if (model != null) {
					model.setUserName(userName);
					model.setPassword(password);
				}
			}
		};
	}

	/**
	 * onSuccess runs the given step first, if any, then the app's callback (which may be null).
	 */
	private EMCallBack wrap(final ICallBack callBack, final Runnable onSuccess) {
		return new EMCallBack() {
			@Override
			public void onSuccess() {
				// The account step runs first, so by the time the app sees onSuccess the stored
				// credentials already match the new state.
				if (onSuccess != null) {
					onSuccess.run();
				}
				if (callBack != null) {
					callBack.onSuccess();
				}
			}

			@Override
			public void onError(int code, String message) {
				if (callBack != null) {
					callBack.onError(code, message);
				}
			}

			@Override
			public void onProgress(int progress, String status) {
				if (callBack != null) {
					callBack.onProgress(progress, status);
				}
			}
		};
	}
}
