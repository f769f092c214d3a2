/*
 * A lazily created singleton for user requests: login, search, profile and image updates, and
 * friend lists. Each public method fills RequestParameters or JsonRequestParameters, builds the
 * matching command, and passes it with a completion handler to execute, which attaches the handler
 * and starts the request. successRunnable and failRunnable wrap the caller's UIListener so that
 * both outcomes reach the same callBack, flagged true or false. The four-argument update is the
 * only method that overrides newSuccessModelBinding inline, which it does to store image URLs in
 * UserConfig.
 */
package com.dalvebex.hgzy.network.http.user;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.hgzy.network.http.base.UserListComplete;
import com.dalvebex.hgzy.network.http.user.applyFriend.UserApplyFriendCmd;
import com.dalvebex.hgzy.network.http.user.applyFriend.UserApplyFriendComplete;
import com.dalvebex.hgzy.network.http.user.find.UserFindCmd;
import com.dalvebex.hgzy.network.http.user.find.UserFindComplete;
import com.dalvebex.hgzy.network.http.user.getDetails.UserGetDetailsCmd;
import com.dalvebex.hgzy.network.http.user.getDetails.UserGetDetailsComplete;
import com.dalvebex.hgzy.network.http.user.getMayKnow.UserGetMayKnowCmd;
import com.dalvebex.hgzy.network.http.user.getMutualFriends.UserGetMutualFriendsCmd;
import com.dalvebex.hgzy.network.http.user.getMyFriends.UserGetMyFriendsCmd;
import com.dalvebex.hgzy.network.http.user.getMyFriends.UserGetMyFriendsComplete;
import com.dalvebex.hgzy.network.http.user.login.LoginCmd;
import com.dalvebex.hgzy.network.http.user.login.LoginComplete;
import com.dalvebex.hgzy.network.http.user.removeFriend.UserRemoveFriendCmd;
import com.dalvebex.hgzy.network.http.user.update.UserUpdateCmd;
import com.dalvebex.libs.http.HttpCommand;
import com.dalvebex.libs.http.JsonRequestParameters;
import com.dalvebex.libs.http.RequestParameters;

/**
 * 用户接口：登录、搜索、资料、好友。
 */
public class UserApiClient {

	private static UserApiClient userApiClient;

	private UserApiClient() {
	}

	public static UserApiClient getInstance() {
		if (userApiClient == null) {
			userApiClient = new UserApiClient();
		}
		return userApiClient;
	}

	/**
	 * 登录，成功时 LoginBinding 把用户资料和 key 存入 UserConfig
	 */
	public void login(final Context context, final String phone, final String password, final double latitude, final double longitude, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(LoginCmd.KEY_PHONE, phone);
		parameters.put(LoginCmd.KEY_PASSWORD, password);
		// Coordinates are sent as the String.valueOf form of the double: for example, 31.2 becomes
		// "31.2" and 0.0 becomes "0.0".
		parameters.put(LoginCmd.KEY_LATITUDE, String.valueOf(latitude));
		parameters.put(LoginCmd.KEY_LONGITUDE, String.valueOf(longitude));
		// new Handler() binds to the calling thread's Looper, so every method in this class must
		// be called from a thread that has one.
		execute(LoginCmd.create(context, parameters), new LoginComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 搜索用户（分页），成功时是 UserFindBinding
	 */
	public void find(final Context context, final String keyword, final String beginTimeStamp, final int page, final String size, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(UserFindCmd.KEY_KEYWORD, keyword);
		parameters.put(UserFindCmd.KEY_BEGINTIMESTAMP, beginTimeStamp);
		// page is sent as a decimal string (for example, 2 becomes "2"), while size is already a
		// string and is sent as given.
		parameters.put(UserFindCmd.KEY_PAGE, String.valueOf(page));
		parameters.put(UserFindCmd.KEY_SIZE, size);
		execute(UserFindCmd.create(context, parameters), new UserFindComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 更新头像，成功后只把应答里的新头像地址存入 UserConfig
	 */
	public void update(final Context context, final String userImgBase64, final UIListener uiListener) {
		// Delegates to the four-argument update with the avatar key, so the success handler takes
		// the avatar branch.
		update(context, UserUpdateCmd.KEY_USERIMGBASE64, userImgBase64, uiListener);
	}

	/**
	 * 更新头像（key 为 KEY_USERIMGBASE64）或背景图（KEY_USERBGIMGBASE64），成功后只把应答里这张图的地址存入 UserConfig，
	 * 界面上选了还没保存的资料不动
	 */
	public void update(final Context context, final String key, final String base64, final UIListener uiListener) {
		JsonRequestParameters parameters = new JsonRequestParameters();
		// The user ID is read from UserConfig at call time, so the request always carries the
		// currently stored ID, not one chosen by the caller.
		parameters.put(UserUpdateCmd.KEY_USERID, UserConfig.getInstance(context).getUserID());
		// Any key other than KEY_USERIMGBASE64 falls to the else branch on success, which stores
		// the background image URL.
		parameters.put(key, base64);
		execute(UserUpdateCmd.create(context, parameters), new DefaultHttpComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)) {
			@Override
			protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
				HttpUserResult data = (HttpUserResult) result;
				// When isOk is false, neither branch runs, so UserConfig keeps its old URLs and
				// only the default binding is built.
				if (data.isOk() && UserUpdateCmd.KEY_USERIMGBASE64.equals(key)) {
					UserConfig.getInstance(getContext()).setUserImgUrl(data.getResult().getUserImgUrl());
				} else if (data.isOk()) {
					UserConfig.getInstance(getContext()).setUserBgImgUrl(data.getResult().getUserBgImgUrl());
				}
				// Storing the URL first and then delegating to the default newSuccessModelBinding
				// leaves the standard binding and callback behaviour unchanged.
				return super.newSuccessModelBinding(result);
			}
		});
	}

	/**
	 * 我的好友，成功时替换本地好友表，显示数据是 List&lt;FriendModel&gt;
	 */
	public void getMyFriends(final Context context, final UIListener uiListener) {
		execute(UserGetMyFriendsCmd.create(context, new RequestParameters()),
				new UserGetMyFriendsComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 与 userID 的共同好友，显示数据是 List&lt;FriendModel&gt;，不改本地好友表
	 */
	public void getMutualFriends(final Context context, final String userID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		// Uses the literal "userID" instead of a KEY_ constant; it must match the parameter name
		// the mutual-friends endpoint reads.
		parameters.put("userID", userID);
		execute(UserGetMutualFriendsCmd.create(context, parameters),
				new UserListComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 可能认识的人，显示数据是 List&lt;FriendModel&gt;，不改本地好友表
	 */
	public void getMayKnow(final Context context, final UIListener uiListener) {
		// Shares UserListComplete with getMutualFriends, so both replies are converted through
		// UserListBinding.
		execute(UserGetMayKnowCmd.create(context, new RequestParameters()),
				new UserListComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 加好友（或同意好友申请），失败时 DefaultFailModelBinding.getmResult 是 UserApplyFriendResult
	 */
	public void applyFriend(final Context context, final String userID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		// Uses the same literal "userID" parameter name as getMutualFriends rather than a command
		// constant.
		parameters.put("userID", userID);
		execute(UserApplyFriendCmd.create(context, parameters),
				new UserApplyFriendComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 用户资料，显示数据是 HttpUserModel
	 */
	public void getDetails(final Context context, final String userID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(UserGetDetailsCmd.KEY_USERID, userID);
		execute(UserGetDetailsCmd.create(context, parameters),
				new UserGetDetailsComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * 删除好友；本地好友表由调用者处理
	 */
	public void removeFriend(final Context context, final String userID, final UIListener uiListener) {
		RequestParameters parameters = new RequestParameters();
		parameters.put(UserRemoveFriendCmd.KEY_USERID, userID);
		// Uses the plain DefaultHttpComplete, with no override of newSuccessModelBinding.
		execute(UserRemoveFriendCmd.create(context, parameters),
				new DefaultHttpComplete(context, new Handler(), successRunnable(uiListener), failRunnable(uiListener)));
	}

	/**
	 * The listener is set before execute starts the command, so it is already in place when the
	 * reply is handled.
	 */
	private static void execute(HttpCommand httpCmd, DefaultHttpComplete completeListener) {
		httpCmd.setCompleteListener(completeListener);
		httpCmd.execute();
	}

	/**
	 * Each call creates a new runnable that captures the given listener, so separate requests do
	 * not share runnable state.
	 */
	private static IRefreshUIRunnable successRunnable(final UIListener uiListener) {
		return new BaseRefreshUIRunnable<IModelBinding<?, ?>>() {
			@Override
			public void run() {
				// Forwards the binding held by this runnable to the listener, flagged true.
				uiListener.callBack(getBinding(), true);
			}
		};
	}

	/**
	 * The generic type differs from the one in successRunnable, but both forward getBinding() to
	 * the same callBack; this one passes false.
	 */
	private static IRefreshUIRunnable failRunnable(final UIListener uiListener) {
		return new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
			@Override
			public void run() {
				uiListener.callBack(getBinding(), false);
			}
		};
	}
}
