/*
 * Wraps the Easemob chat SDK behind the ISDKHelper interface and keeps one shared instance
 * reachable through getInstance. onInit stores the application context and loads the model from
 * HXSDKModel. Only in the app's main process does it then initialize EMChat, apply the sandbox and
 * debug flags, and run initOptions and initListener. Credentials and notification preferences live
 * in the model, so the getters, logout and isLogined all read or clear it. Contact helpers group
 * users under a one-character header taken from the nick or username. The listener setters adapt
 * SDK callbacks to the library's own listener types by wrapping each EMMessage in an HXMessage.
 */
package com.sm.iml.hx.chat;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.sm.ChatLog;
import com.sm.lib.chat.IContact;
import com.sm.lib.chat.OnClickNotificationListener;
import com.sm.lib.chat.OnMessageNotificationListener;
import com.sm.lib.chat.listener.ICallBack;
import com.sm.lib.help.ISDKHelper;
import com.sm.lib.model.ISDKModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 封装第三方SDK
 */
@SuppressLint("DefaultLocale")
class HXSDKHelper implements ISDKHelper {
	private final static String TAG= "HXSDKHelper";

	/**
	 * Shared instance. The constructor also writes it, so the most recently constructed helper is
	 * the one getInstance returns.
	 */
	private static HXSDKHelper me= null;

	public HXSDKHelper() 
	{
		me= this;
	}

	public static HXSDKHelper getInstance() 
	{
		if(me== null)
		{
			me= new HXSDKHelper();
		}
		return me;
	}

	protected Context appContext = null;
	protected ISDKModel hxModel= null;

	// 判断SDK是否初始化
	private boolean sdkInited= false;

	public boolean onInit(Context context) 
	{ // 判断SDK是否已经初始化
		// Stays true when nothing needs doing. It becomes false only when the call runs in a
		// secondary process, and then sdkInited stays false so a later call from the main process
		// still initializes.
		boolean result= true;
		// After a successful init, repeat calls with the same context return true without touching
		// the SDK again; a new Application (its host starts one per run) initializes it again.
		if(!sdkInited || context != appContext)
		{
			// Must be assigned before isNotMainProcess, which reads appContext through getProcessName.
			appContext= context;

			// The model is created once and kept, even if a later call passes a different context.
			if(hxModel== null)
			{
				hxModel= HXSDKModel.getInstance(context);
			}

			if(!isNotMainProcess())
			{
				EMChat.getInstance().init(appContext);

				if(hxModel.isSandboxMode()) 
				{
					EMChat.getInstance().setEnv(EMChatConfig.EMEnvMode.EMSandboxMode);
				}

				if(hxModel.isDebugMode())
				{
					// set debug mode in development process
					EMChat.getInstance().setDebugMode(true);
				}
				EMChat.getInstance().setAutoLogin(true);

				// initOptions reads every preference from hxModel, so it has to run after the
				// model assignment above.
				initOptions();

				initListener();

				sdkInited= true;
			}
			else
			{
				result= false;
			}
		}
		return result;
	}

	public ISDKModel getModel() 
	{
		return hxModel;
	}

	public String getUserName() 
	{
		return hxModel.getUserName();
	}

	public String getPassword() 
	{
		return hxModel.getPassword();
	}

	public void setUserName(String id) 
	{
		hxModel.setUserName(id);
	}

	public void setPassword(String password) 
	{
		hxModel.setPassword(password);
	}

	public ISDKModel createModel() 
	{
		return null;
	}

	/**
	 * 设置第三方推送选项
	 */
	public void initOptions() 
	{
		// get easemob IM options
		EMChatOptions options= EMChatManager.getInstance().getChatOptions();

		// set options
		// set whether auto accept friend invite
		options.setAcceptInvitationAlways(hxModel.getAcceptInvitationAlways());

		// set whether using contacts list
		options.setUseRoster(hxModel.getUserRoster());

		// set notification options
		options.setNotifyBySoundAndVibrate(hxModel.getMessageNotification());
		options.setNoticeBySound(hxModel.getMessageSound());
		options.setNoticedByVibrate(hxModel.getMessageVibrate());
		options.setUseSpeaker(hxModel.getMessageSpeaker());

		// set read ack
		options.setRequireAck(hxModel.getRequireReadAck());
		
		// set delivery ack
		options.setRequireDeliveryAck(hxModel.getRequireDeliveryAck());

		// 设置通知Listener
		options.setOnNotificationClickListener(null);
		// Together with the line above, this null assignment on the options from getChatOptions
		// drops any adapter installed by setOnMessageNotificationListener or
		// setOnNotificationClickListener, so those setters must be called after onInit.
		options.setNotifyText(null);

		// 设置应用不在前台时显示通知栏通知
		options.setShowNotificationInBackgroud(true);
	}

	public void logout(final ICallBack listener) 
	{
		// 环信IM的退出方法
		HXChatEngine.getInstance().getChatManager().logout(new ICallBack() 
		{
			@Override
			public void onSuccess() 
			{
				// Clearing both credentials makes isLogined return false from now on; this happens
				// only on success, so a failed logout keeps them.
				setUserName(null);
				setPassword(null);

				if(listener != null)
				{
					listener.onSuccess();
				}
			}

			@Override
			public void onProgress(int progress, String status) 
			{
				if(listener != null)
				{
					listener.onProgress(progress, status);
				}
			}

			@Override
			public void onError(int code, String message) 
			{
				Log.i(TAG, "退出环信失败");
				if(listener != null)
				{
					listener.onError(code, message);
				}
			}
		});
	}

	/**
	 * Judges login state from the stored credentials alone, not from a live server connection:
	 * both the username and the password must be non-empty.
	 */
	public boolean isLogined() {
		if(hxModel == null) {
			return false;
		}
		if(TextUtils.isEmpty(hxModel.getUserName()) || TextUtils.isEmpty(hxModel.getPassword())) {
			return false;
		}
		return true;
	}

	public Object getMessageNotifyListener() 
	{
		return null;
	}

	public Object getNotificationClickListener() 
	{
		return null;
	}

	/**
	 * 初始化并设置相关的监听器
	 */
	public void initListener() 
	{
		Log.d(TAG, "init listener");
	}

	public void onConnectionConflict() {
	}

	public void onConnectionConnected() {

	}

	public void onConnectionDisconnected(int error) {

	}

	public String getProcessName(int pid) {
		String processName = null;
		// Needs appContext from onInit. Returns null when no running process has pid.
		ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
		@SuppressWarnings("rawtypes")
		List l = am.getRunningAppProcesses();
		Iterator<?> i = l.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
			// The try guards only the pid check; an entry that fails is skipped and the scan moves
			// on, stopping at the first match.
			try {
				if (info.pid == pid) {
					processName = info.processName;
					break;
				}
			} catch (Exception e) {
				continue;
			}

		}
		return processName;
	}

	private String currentUserNick;

	public Map<String, IContact> getContactList() 
	{
		return null;
	}

	public void setContactList(Context context)
	{
		// A null name list leaves stored contacts untouched; otherwise each name gets a header and
		// the whole set is saved through HXContactDao.
		List<String> usernames= HXContactManager.getInstance().getContactUserNames();
		if(usernames != null)
		{
			ChatLog.d("roster", "contacts size: " + usernames.size());
			// Keyed by username, so a name listed twice yields a single contact, the later one.
			Map<String, HXContact> userlist= new HashMap<String, HXContact>();
			for(String username : usernames)
			{
				HXContact user= new HXContact(username);
				user.setUsername(username);
				setUserHearder(username, user);
				userlist.put(username, user);
			}
			HXContactDao dao= new HXContactDao(context);
			List<IContact> users= new ArrayList<IContact>(userlist.values());
			dao.saveContactList(users);
		}
	}

	@Override
	public IContact createContact(String username) 
	{ // 按昵称或用户名的首字母设置header属性，用于对联系人分类
		// Worked case: username "42x" with no nick gives headerName "42x", whose first character
		// '4' is a digit, so the header is "#". "item_new_friends" always gets an empty header. An
		// empty username with no nick has no first character, and charAt(0) throws.
		IContact user= new HXContact(username);
		user.setUsername(username);
		String headerName = null;
		if(!TextUtils.isEmpty(user.getNick())) 
		{
			headerName = user.getNick();
		}
		else
		{
			headerName = user.getUsername();
		}
		if(username.equals("item_new_friends")){
			user.setHeader("");
		} else if(Character.isDigit(headerName.charAt(0))){
			user.setHeader("#");
		} else {
			// Takes the pinyin of the first character and keeps its first letter, uppercased; the
			// check below turns any result outside a–z into "#".
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if(header < 'a' || header > 'z') 
			{
				user.setHeader("#");
			}
		}
		return user;
	}

	/**
	 * Applies the header to the given contact in place rather than building a new one;
	 * setContactList relies on this before saving.
	 */
	protected void setUserHearder(String username, HXContact user) 
	{
		String headerName = null;
		if(!TextUtils.isEmpty(user.getNick()))
		{
			headerName = user.getNick();
		}
		else
		{
			headerName = user.getUsername();
		}
		if (username.equals("item_new_friends"))
		{
			user.setHeader("");
		}
		else if(Character.isDigit(headerName.charAt(0)))
		{
			user.setHeader("#");
		}
		else 
		{
			// Same grouping rule as createContact: one letter A–Z, '#', or empty for
			// "item_new_friends".
			user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			if(header < 'a' || header > 'z')
			{
				user.setHeader("#");
			}
		}
	}

	/**
	 * 获取当前登陆用户的nickname
	 */
	public String getCurrentUserNick() {
		return currentUserNick;
	}

	public void setCurrentUserNick(String currentUserNick) {
		this.currentUserNick = currentUserNick;
		// The nick is stored locally first and kept whatever the server update returns. A false
		// result is only logged, so getCurrentUserNick may return a value the server never
		// accepted.
		boolean updatenick =   HXChatManager.getInstance().updateCurrentUserNick(currentUserNick);
		if(!updatenick){
			EMLog.e("LoginActivity", "update current user nick fail");
		}

	}

	@Override public void setOnMessageNotificationListener(
			final OnMessageNotificationListener  onMessageNotificationListener) {
		// Each callback wraps the raw EMMessage in a fresh HXMessage and passes the listener's
		// return value (icon id or text) straight back to the SDK's notification.
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotifyText(new OnMessageNotifyListener() {
			public int onSetSmallIcon(EMMessage message) {
				return onMessageNotificationListener.onSetSmallIcon(new HXMessage( message));
			}

			public String onSetNotificationTitle(EMMessage message) {
				return onMessageNotificationListener.onSetNotificationTitle(new HXMessage( message));
			}

			public String onNewMessageNotify(EMMessage message) {
				return onMessageNotificationListener.onNewMessageNotify(new HXMessage( message));
			}

			public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
				return onMessageNotificationListener.onLatestMessageNotify(new HXMessage( message), fromUsersNum, messageNum);
			}
		});

	}

	@Override public void setOnNotificationClickListener(final OnClickNotificationListener onClickNotificationListener) {
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		// The Intent returned by the library listener goes back to the SDK unchanged.
		options.setOnNotificationClickListener(new OnNotificationClickListener() {
			public Intent onNotificationClick(EMMessage message) {
				return onClickNotificationListener.onNotificationClick(new HXMessage( message));
			}
		});
	}

	/**
	 * 当前进程不是应用主进程时返回true
	 */
	@Override public boolean isNotMainProcess() {
		// A null process name (no running process matched this pid) counts as a secondary process.
		// So does any name other than the fixed app package, compared case-insensitively.
		boolean isNotMainProcess = false;
		int pid = android.os.Process.myPid();
		String processAppName = getProcessName(pid);
		if (processAppName == null ||(!processAppName.equalsIgnoreCase("com.dalvebex.hgzy"))) {
			Log.i(TAG, "第三方SDK " + " processAppName:" + processAppName);
			isNotMainProcess = true;
		}
		return isNotMainProcess;
	}
}
