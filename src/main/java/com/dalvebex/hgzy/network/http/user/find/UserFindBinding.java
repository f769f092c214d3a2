/*
 * Exposes the user list from a user-search result for display: the constructor takes the content
 * list out of the parsed result, and getDisplayData hands back that same list.
 */
package com.dalvebex.hgzy.network.http.user.find;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用戶搜索
 *
 */
public class UserFindBinding implements IModelBinding<List<HttpUserModel>, UserFindResult> {

    /**
     * Starts as an empty list, so getDisplayData returns a non-null list when the constructor is
     * given a null result.
     */
    private List<HttpUserModel> result = new ArrayList<>();

    public UserFindBinding(Context ctx, UserFindResult result) {
        if (result != null) {
            this.result = result.getResult().getContent();
        }
    }

    @Override
    public List<HttpUserModel> getDisplayData() {

        return result;
    }
}
