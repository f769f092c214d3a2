/*
 * Holds the parsed "user/visited" reply: the header fields from BaseHttpHeaderResult plus one
 * result object. That object groups the visiting users into three lists of HttpUserModel.
 */
package com.dalvebex.hgzy.network.http.user.visited;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.List;

public class UserVisitsdResult extends BaseHttpHeaderResult {

    /**
     * Stays null until setResult is called, so callers must check for null before reading the
     * groups.
     */
    private UserVisitsResultData result;

    public UserVisitsResultData getResult() {
        return result;
    }

    public void setResult(UserVisitsResultData result) {
        this.result = result;
    }

    /**
     * A plain holder with three groups. Getters return the stored list itself, with no copy and no
     * empty default, so a group that was never set reads as null.
     */
    public static class UserVisitsResultData {

        private List<HttpUserModel> today;// "今天","昨天","更早"

        private List<HttpUserModel> yestday;

        private List<HttpUserModel> other;

        public List<HttpUserModel> getToday() {
            return today;
        }

        public void setToday(List<HttpUserModel> today) {
            this.today = today;
        }

        public List<HttpUserModel> getYestday() {
            return yestday;
        }

        public void setYestday(List<HttpUserModel> yestday) {
            this.yestday = yestday;
        }

        public List<HttpUserModel> getOther() {
            return other;
        }

        public void setOther(List<HttpUserModel> other) {
            this.other = other;
        }
    }
}
