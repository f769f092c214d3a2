/*
 * Flattens a topic/getAll reply into one list for display: the constructor copies the favorite
 * topics and then the other topics into a new list, and getDisplayData hands that list out.
 */
package com.dalvebex.hgzy.network.http.topic.getAll;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.TopicModel;

import java.util.ArrayList;
import java.util.List;

public class GetAllBinding implements IModelBinding<List<TopicModel>, GetAllResult> {

    private List<TopicModel> topicModels;

    public GetAllBinding(Context context,
                 GetAllResult result) {
        if (result != null) {
            topicModels = new ArrayList<TopicModel>();
            List<TopicModel> favorites = result.getResult().getFavorites();
            List<TopicModel> others = result.getResult().getOthers();

            // Favorites go first, so favorites [A, B] and others [C] give [A, B, C]; addAll throws
            // NullPointerException if either list is null.
            topicModels.addAll(favorites);
            topicModels.addAll(others);

        }
    }

    @Override
    public List<TopicModel> getDisplayData() {
        return topicModels;
    }

}
