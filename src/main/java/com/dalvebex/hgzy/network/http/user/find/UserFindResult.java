/*
 * Holds the parsed user-search reply: the header fields come from BaseHttpHeaderResult, and the
 * nested result object carries the content list of users.
 */
package com.dalvebex.hgzy.network.http.user.find;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.List;

/**
 * 用戶搜索
 *
 */
public class UserFindResult extends BaseHttpHeaderResult {

    private UserFindResultData result;

    public UserFindResultData getResult() {
        return result;
    }

    public void setResult(UserFindResultData result) {
        this.result = result;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * UserFindResult; UserFindBinding reads its content list.
     */
    public class UserFindResultData extends BaseHttpResultData {
        private List<HttpUserModel> content;

        public List<HttpUserModel> getContent() {
            return content;
        }

        public void setContent(List<HttpUserModel> content) {
            this.content = content;
        }
    }

}
