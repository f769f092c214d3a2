/*
 * Copies the hot keyword list from a GetHotResult into its own list for display, so later adds or
 * removals on the result's list do not reach it; a null result leaves the list empty.
 */
package com.dalvebex.hgzy.network.http.top.getHot;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HotKeywordInfo;

import java.util.ArrayList;
import java.util.List;

public class GetHotBinding implements IModelBinding<List<HotKeywordInfo>, GetHotResult> {

    private List<HotKeywordInfo> hotList = new ArrayList<>();


    public GetHotBinding(Context context, GetHotResult obj) {
        if (obj != null) {
            hotList.addAll(obj.getResult());
        }
    }

    @Override
    public List<HotKeywordInfo> getDisplayData() {
        return hotList;
    }
}
