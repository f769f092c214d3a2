/*
 * Converts a banner response into the AdvModel list the view shows. Each result entry becomes one
 * AdvModel built from its title and image URL, kept in response order, and a null response leaves
 * the list empty.
 */
package com.dalvebex.hgzy.network.http.top.getBanner;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.ui.main.jobshow.model.AdvModel;

import java.util.ArrayList;
import java.util.List;

public class TopGetBannerBinding implements IModelBinding<List<AdvModel>, TopGetBannerResult> {

    private List<AdvModel> advModels = new ArrayList<>();


    public TopGetBannerBinding(Context context, TopGetBannerResult obj) {
        if (obj != null) {
            for (TopGetBannerResult.TopGetBannerResultData resultData : obj.getResult()) {
                advModels.add(new AdvModel(resultData.getTitle(), resultData.getImageUrl()));
            }
        }
    }

    @Override
    public List<AdvModel> getDisplayData() {
        return advModels;
    }

}
