/*
 * Parsed user/applyFriend reply: the header fields from BaseHttpHeaderResult and the FriendModel
 * that UserApplyFriendBinding stores in the friend table.
 */
package com.dalvebex.hgzy.network.http.user.applyFriend;

import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

public class UserApplyFriendResult extends BaseHttpHeaderResult {

    private FriendModel result;

    public FriendModel getResult() {
        return result;
    }

    public void setResult(FriendModel result) {
        this.result = result;
    }
}
