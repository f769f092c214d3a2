/*
 * Holds a parsed notice-read reply: the header from BaseHttpHeaderResult plus a result block
 * holding two lists of the same item type, notices and messages.
 */
package com.dalvebex.hgzy.network.http.notice.read;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpMessageModel;

import java.util.List;

public class NoticeReadResult extends BaseHttpHeaderResult {
    private NoticeReadResultData result;

    public NoticeReadResultData getResult() {
        return result;
    }

    public void setResult(NoticeReadResultData result) {
        this.result = result;
    }

    /**
     * As a non-static inner class, each instance belongs to an enclosing NoticeReadResult. Either
     * list may be null or empty, and NoticeReadBinding checks both before reading them.
     */
    public class NoticeReadResultData extends  BaseHttpHeaderResult.BaseHttpResultData{
        private List<HttpMessageModel> notice;
        private List<HttpMessageModel> message;

        public List<HttpMessageModel> getNotice() {
            return notice;
        }

        public void setNotice(List<HttpMessageModel> notice) {
            this.notice = notice;
        }

        public List<HttpMessageModel> getMessage() {
            return message;
        }

        public void setMessage(List<HttpMessageModel> message) {
            this.message = message;
        }

    }
}
