/*
 * Binds a user/applyFriend reply: the constructor takes the FriendModel from the reply, inserts it
 * into the local friend table, and keeps it for getDisplayData.
 */
package com.dalvebex.hgzy.network.http.user.applyFriend;

import android.content.Context;

import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class UserApplyFriendBinding implements IModelBinding<FriendModel, UserApplyFriendResult> {

    private FriendModel friendModel;

    public UserApplyFriendBinding(Context context, UserApplyFriendResult result) {
        if (result != null) {
            friendModel = result.getResult();

            // The insert runs on every construction, so building a second binding for the same
            // reply calls insert again.
            TableFactory.getInstance().getFriendTable(context).insert(friendModel);

        }
    }

    @Override
    public FriendModel getDisplayData() {
        return friendModel;
    }

}
