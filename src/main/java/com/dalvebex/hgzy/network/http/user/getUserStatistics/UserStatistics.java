/*
 * Plain data holder for one user's statistics: an ID string and three integer counts, each with an
 * unchecked getter and setter. GetUserStatisticsBinding copies only the follow and favorites
 * counts into UserConfig.
 */
package com.dalvebex.hgzy.network.http.user.getUserStatistics;

public class UserStatistics {

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getPrenticeCount() {
        return prenticeCount;
    }

    public void setPrenticeCount(int prenticeCount) {
        this.prenticeCount = prenticeCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    /**
     * Fields are declared after the accessors, and the int counts default to 0 when never set.
     */
    private String userID;
    private int prenticeCount;
    private int followCount;
    private int favoritesCount;
}
