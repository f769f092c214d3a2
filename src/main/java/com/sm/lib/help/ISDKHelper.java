/*
 * Declares the contract a chat backend implements, so the app can initialize it, store and read
 * login credentials, log out, build contacts and install notification listeners without calling
 * the SDK directly. In HXSDKHelper, the model access, credential methods and process checks depend
 * on the context and model that onInit sets, so onInit comes first.
 */
package com.sm.lib.help;

import android.content.Context;

import com.sm.lib.chat.IContact;
import com.sm.lib.chat.OnClickNotificationListener;
import com.sm.lib.chat.OnMessageNotificationListener;
import com.sm.lib.chat.listener.ICallBack;
import com.sm.lib.model.ISDKModel;

import java.util.Map;

/**
 * 
 * 封装第三方SDK
 *
 */
public interface ISDKHelper {
	
	
	public ISDKModel createModel();
	
	public Map<String, IContact> getContactList();
	
    void onConnectionDisconnected(int errorCode);
    
    void onConnectionConflict();

    void onConnectionConnected();
    
    public boolean onInit(Context context);
    
    public ISDKModel getModel();
    
    public boolean isLogined();
    
    public void initOptions();
    public IContact createContact(String username);

	public void logout(final ICallBack callback);
    
    /**
     * get current user nick
     */
    public String getCurrentUserNick();
    
    public Object getMessageNotifyListener();
    public Object getNotificationClickListener();
    public void initListener();
    public String getPassword();
    public String getUserName();

	public void setOnMessageNotificationListener(
			OnMessageNotificationListener onMessageNotificationListener);
	public void setOnNotificationClickListener(OnClickNotificationListener onClickNotificationListener);
	
	/**
	 * 当前进程不是应用主进程时返回true
	 */
	public boolean isNotMainProcess();

	String getProcessName(int pid);

	void setUserName(String id);

	void setPassword(String password);
	
}
