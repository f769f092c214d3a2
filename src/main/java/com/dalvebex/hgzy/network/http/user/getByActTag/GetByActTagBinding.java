/*
 * Exposes the user list from a users-by-activity-tag result, the same way UserFindBinding does for
 * search: the constructor takes the content list and getDisplayData returns it.
 */
package com.dalvebex.hgzy.network.http.user.getByActTag;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据活动标签加载用戶
 *
 */
public class GetByActTagBinding implements IModelBinding<List<HttpUserModel>, GetByActTagResult> {

    /**
     * Stays an empty list when the constructor receives a null result.
     */
    private List<HttpUserModel> result = new ArrayList<>();

    public GetByActTagBinding(Context ctx, GetByActTagResult result) {
        if (result != null) {
            this.result = result.getResult().getContent();
        }
    }

    @Override
    public List<HttpUserModel> getDisplayData() {

        return result;
    }
}
