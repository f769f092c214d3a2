/*
 * Data shape for the follow-list reply: the shared header fields come from BaseHttpHeaderResult,
 * and the result object nests the user list under content.
 */
package com.dalvebex.hgzy.network.http.user.getFollow;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.List;

public class UserGetFollowResult extends BaseHttpHeaderResult {
    private UserFindResultData result;

    public UserFindResultData getResult() {
        return result;
    }

    public void setResult(UserFindResultData result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing UserGetFollowResult.
     */
    public class UserFindResultData extends BaseHttpHeaderResult.BaseHttpResultData {
        private List<HttpUserModel> content;

        public List<HttpUserModel> getContent() {
            return content;
        }

        public void setContent(List<HttpUserModel> content) {
            this.content = content;
        }
    }
}
