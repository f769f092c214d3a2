/*
 * Holds the parsed users-by-tag reply; its nested data class has the same name and shape as the
 * one in UserFindResult, but it is a separate inner type of this class.
 */
package com.dalvebex.hgzy.network.http.user.getByActTag;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.List;

/**
 * 根据活动标签加载用戶
 *
 */
public class GetByActTagResult extends BaseHttpHeaderResult {

    /**
     * GetByActTagBinding passes on the content list held inside this object.
     */
    private UserFindResultData result;

    public UserFindResultData getResult() {
        return result;
    }

    public void setResult(UserFindResultData result) {
        this.result = result;
    }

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
