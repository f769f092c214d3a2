/*
 * Holds a parsed news-page reply: the header fields from BaseHttpHeaderResult plus a result block
 * that carries the page's news items.
 */
package com.dalvebex.hgzy.network.http.news.getListByType;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.NewsModel;

import java.util.ArrayList;

public class GetListByTypeResult extends BaseHttpHeaderResult {
    private  GetListByTypeResultData result;

    public GetListByTypeResultData getResult() {
        return result;
    }

    public void setResult(GetListByTypeResultData result) {
        this.result = result;
    }

    /**
     * The page count and the last-page flag come from BaseHttpResultData; only the item list is
     * declared here. As a non-static inner class, each instance belongs to an enclosing result.
     */
    public class GetListByTypeResultData extends  BaseHttpHeaderResult.BaseHttpResultData{
        private ArrayList<NewsModel> content;

        public ArrayList<NewsModel> getContent() {
            return content;
        }

        public void setContent(ArrayList<NewsModel> content) {
            this.content = content;
        }


    }
}
