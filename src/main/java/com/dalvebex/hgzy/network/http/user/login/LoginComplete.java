/*
 * Decides what follows a login response. On success the login flag in PreferenceConfig is set true
 * and a LoginBinding stores the user data in UserConfig. On failure the flag is cleared and a
 * DefaultFailModelBinding is returned instead.
 */
package com.dalvebex.hgzy.network.http.user.login;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;

public class LoginComplete extends DefaultHttpComplete {
    public LoginComplete(Context context, Handler handler, IRefreshUIRunnable successRunnable,
                         IRefreshUIRunnable failRunnable) {
        super(context, handler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
        // The cast relies on LoginCmd having named HttpUserResult as its result class; another
        // type throws ClassCastException.
        HttpUserResult data = (HttpUserResult) result;
        IModelBinding<?, ?> iModelBinding;
        // 如果本地登录操作出错了，那么登录状态为 未登录 ，如果成功了，那么设置登录状态为登录成功。
        if (data.isOk()) {
            // The flag is set here before LoginBinding runs, and LoginBinding sets it true again
            // at its end.
            PreferenceConfig.getInstance(getContext()).setLogin(true);
            iModelBinding = new LoginBinding(getContext(), data);
        } else {
            // A failed attempt also clears a logged-in state that was stored earlier.
            PreferenceConfig.getInstance(getContext()).setLogin(false);
            iModelBinding = new DefaultFailModelBinding(getContext(), data);
        }

        return iModelBinding;
    }
}
