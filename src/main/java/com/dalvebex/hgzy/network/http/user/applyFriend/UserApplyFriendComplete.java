package com.dalvebex.hgzy.network.http.user.applyFriend;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

/**
 * Chooses the binding for a user/applyFriend reply; a successful one also sets the login flag in
 * PreferenceConfig.
 */
public class UserApplyFriendComplete extends DefaultHttpComplete {


    public UserApplyFriendComplete(
            Context context,
            Handler handler,
            IRefreshUIRunnable successRefreshUIRunnable,
            IRefreshUIRunnable failRefreshUIRunnable) {
        super(context, handler, successRefreshUIRunnable, failRefreshUIRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object object) {
        UserApplyFriendResult result = (UserApplyFriendResult) object;
        IModelBinding<?, ?> resultModelBinding = null;

        if (result.isOk()) {
            // A successful reply sets the login flag; a refused application leaves it as it is.
            PreferenceConfig.getInstance(getContext()).setLogin(true);

            // Built after the flag is set; its constructor also writes the friend into the local
            // table.
            resultModelBinding = new UserApplyFriendBinding(getContext(), result);
        } else {
            resultModelBinding = new DefaultFailModelBinding(getContext(), result);
        }

        return resultModelBinding;
    }
}
