/*
 * Holds the parsed topic/getAll reply: the inherited header fields plus a TopicResultData with two
 * lists, favorites and others, which GetAllBinding reads and joins in that order.
 */
package com.dalvebex.hgzy.network.http.topic.getAll;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.TopicModel;

import java.util.List;

public class GetAllResult extends BaseHttpHeaderResult {

    private TopicResultData result;

    public TopicResultData getResult() {
        return result;
    }

    public void setResult(TopicResultData result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing GetAllResult; the getters
     * hand back the stored lists themselves, not copies.
     */
    public class TopicResultData {
        private List<TopicModel> favorites;
        private List<TopicModel> others;

        public List<TopicModel> getOthers() {
            return others;
        }

        public void setOthers(List<TopicModel> others) {
            this.others = others;
        }

        public List<TopicModel> getFavorites() {
            return favorites;
        }

        public void setFavorites(List<TopicModel> favorites) {
            this.favorites = favorites;
        }
    }

}
