/*
 * Turns a statistics response into display data: the constructor takes the UserStatistics out of
 * the result, writes its favorites and follow counts into UserConfig as strings, and
 * getDisplayData returns that same object.
 */
package com.dalvebex.hgzy.network.http.user.getUserStatistics;

import android.content.Context;

import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

/**
 * 获取用户统计信息
 */
public class GetUserStatisticsBinding implements IModelBinding<UserStatistics, GetUserStatisticsResult> {

    private UserStatistics userStatistics;

    public GetUserStatisticsBinding(Context context, GetUserStatisticsResult data) {
        // With a null result nothing is written and userStatistics stays null, so getDisplayData
        // then returns null.
        if (data != null) {
            userStatistics = data.getResult();
            UserConfig.getInstance(context).setFavoritesCount(String.valueOf(userStatistics.getFavoritesCount()));
            UserConfig.getInstance(context).setFollowCount(String.valueOf(userStatistics.getFollowCount()));
        }
    }

    @Override
    public UserStatistics getDisplayData() {
        return userStatistics;
    }
}
