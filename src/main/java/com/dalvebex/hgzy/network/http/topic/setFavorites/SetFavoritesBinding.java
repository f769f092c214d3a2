/*
 * Builds the display list for a topic/setFavorites reply in the same way as GetAllBinding: the
 * constructor joins the reply's favorite and other topics, and getDisplayData returns that list.
 */
package com.dalvebex.hgzy.network.http.topic.setFavorites;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.TopicModel;

import java.util.ArrayList;
import java.util.List;

public class SetFavoritesBinding implements IModelBinding<List<TopicModel>, SetFavoritesResult> {

    private List<TopicModel> topicModels;

    public SetFavoritesBinding(
            Context context,
            SetFavoritesResult result) {
        // A null reply leaves topicModels null, so getDisplayData then returns null rather than an
        // empty list.
        if (result != null) {
            topicModels = new ArrayList<TopicModel>();
            List<TopicModel> favorites = result.getResult().getFavorites();
            List<TopicModel> others = result.getResult().getOthers();

            topicModels.addAll(favorites);
            topicModels.addAll(others);

        }
    }

    @Override
    public List<TopicModel> getDisplayData() {
        return topicModels;
    }

}
