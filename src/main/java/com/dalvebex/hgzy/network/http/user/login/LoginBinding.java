/*
 * Copies a successful login response into local storage. The constructor reads the HttpUserModel
 * from the result and writes the profile fields, counts, chat credentials and teacher details into
 * the UserConfig singleton, then sets the login flag in PreferenceConfig. Nothing is kept on the
 * object, so getDisplayData has no data to return.
 */
package com.dalvebex.hgzy.network.http.user.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalvebex.hgzy.config.PreferenceConfig;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.HttpUserModel;
import com.dalvebex.hgzy.network.http.base.HttpUserResult;
import com.dalvebex.hgzy.network.http.base.HttpUserSkillModel;
import com.dalvebex.hgzy.network.http.base.HttpUserTagModel;
import com.dalvebex.hgzy.network.http.base.HttpUserTaskModel;

import java.util.ArrayList;
import java.util.List;

public class LoginBinding implements IModelBinding<String, HttpUserResult> {

    private static final String TAG = LoginBinding.class.getSimpleName();

    /**
     * A null result writes nothing and leaves the login flag as it was.
     */
    public LoginBinding(Context context, HttpUserResult data) {
        if (data != null) {
            HttpUserModel userModel = data.getResult();
            UserConfig userConfig = UserConfig.getInstance(context);

            // A null or empty key is skipped, so a response without one keeps the key already
            // stored, while every other field below is passed on as received.
            if (!TextUtils.isEmpty(userModel.getKey())) {
                userConfig.setKey(userModel.getKey());
            }
            // Values passed through String.valueOf are stored as text; a number 25 becomes "25".
            userConfig.setUpdateOn(String.valueOf(userModel.getUpdateOn()));
            userConfig.setUserAge(String.valueOf(userModel.getUserAge()));
            userConfig.setUserBgImgUrl(userModel.getUserBgImgUrl());
            userConfig.setUserDescription(userModel.getUserDescription());
            userConfig.setUserDistance(String.valueOf(userModel.getUserDistance()));
            userConfig.setUserGender(userModel.getUserGender());
            userConfig.setUserHomeTown(userModel.getUserHomeTown());
            userConfig.setUserID(userModel.getUserID());
            userConfig.setUserIdentity(userModel.getUserIdentity());
            userConfig.setUserImgUrl(userModel.getUserImgUrl());
            userConfig.setUserLikeCount(userModel.getUserLikeCount());
            userConfig.setUserLocation(userModel.getUserLocation());
            userConfig.setUserName(userModel.getUserName());
            //用户手机号码
            userConfig.setUserPhone(userModel.getUserPhone());
            //用户生日
            userConfig.setUserBirthday(userModel.getUserBirthYear());
            //薪资
            userConfig.setSalary(userModel.getSalary());

            userConfig.setPassword(userModel.getPassword());
            // Only each task's title is kept, in list order. A null list skips the setter and
            // leaves the stored tasks unchanged, while an empty list stores an empty list.
            List<HttpUserTaskModel> userTaskList = userModel.getUserTasks();
            if (userTaskList != null) {
                List<String> strings = new ArrayList<String>();
                for (HttpUserTaskModel item : userTaskList) {
                    strings.add(item.getTitle());
                }
                userConfig.setUserTasks(strings);
            }
            // Tags use the same title-only copy and the same null rule as tasks.
            List<HttpUserTagModel> userTagList = userModel.getUserTags();
            if (userTagList != null) {
                List<String> strings = new ArrayList<String>();
                for (HttpUserTagModel item : userTagList) {
                    strings.add(item.getTitle());
                }
                userConfig.setUserTags(strings);
            }
            // Skills follow the same pattern again.
            List<HttpUserSkillModel> userSkillList = userModel.getUserSkills();
            if (userSkillList != null) {
                List<String> strings = new ArrayList<String>();
                for (HttpUserSkillModel item : userSkillList) {
                    strings.add(item.getTitle());
                }
                userConfig.setUserSkills(strings);
            }
            //用户学校
            userConfig.setUserSchool(userModel.getUserSchool());
            //学历
            userConfig.setUserEducation(userModel.getUserEducation());
            userConfig.setIsPhonePrivacy(String.valueOf(userModel.getIsPhonePrivacy()));

            // The chat password and IM user name are copied exactly as the server sends them.
            userConfig.setChatPassword(userModel.getChatPassword());
            userConfig.setImUserName(userModel.getImUserName());
            // These overwrite the same counts that GetUserStatisticsBinding writes, so whichever
            // response is handled last decides the stored values.
            userConfig.setFollowCount(String.valueOf(userModel.getFollowCount()));
            userConfig.setFavoritesCount(String.valueOf(userModel.getFavoritesCount()));
            userConfig.setUserType(String.valueOf(userModel.getUserType()));

            // Teacher and department fields are copied for every user, with no branch on the user
            // type.
            userConfig.setTeacherSchool(userModel.getTeacherSchool());
            userConfig.setTeacherDepartment(userModel.getTeacherDepartment());
            userConfig.setTeacherPosition(userModel.getTeacherPosition());
            userConfig.setUserDepartment(userModel.getUserDepartment());
            userConfig.setUserProfessional(userModel.getUserProfessional());

            // 登录
            PreferenceConfig.getInstance(context).setLogin(true);

            // 只记录是否收到 key，不输出其内容
            Log.i(TAG, "key --- " + (TextUtils.isEmpty(data.getResult().getKey()) ? "empty" : "received"));
        }
    }

    /**
     * Always returns an empty string. The login data is available only through UserConfig and
     * PreferenceConfig once the constructor has run.
     */
    @Override
    public String getDisplayData() {
        return "";
    }
}
