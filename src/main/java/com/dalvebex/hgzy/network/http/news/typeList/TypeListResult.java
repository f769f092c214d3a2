/*
 * Holds a parsed type-list reply: the header from BaseHttpHeaderResult and, as its result, a plain
 * list of NewsType with no wrapping block.
 */
package com.dalvebex.hgzy.network.http.news.typeList;

import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.ArrayList;

public class TypeListResult extends BaseHttpHeaderResult {
    private ArrayList<NewsType> result;

    public ArrayList<NewsType> getResult() {
        return result;
    }

    public void setResult(ArrayList<NewsType> result) {
        this.result = result;
    }
}
