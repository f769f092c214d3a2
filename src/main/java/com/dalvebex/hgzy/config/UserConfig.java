package com.dalvebex.hgzy.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.dalvebex.hgzy.network.getModel.BaseRefreshUIRunnable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.user.login.LoginComplete;
import com.dalvebex.hgzy.network.http.user.update.UserUpdateCmd;
import com.dalvebex.libs.http.JsonRequestParameters;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's profile, kept in the private SharedPreferences file "UserInfo" under the
 * server's field names (userName, userTags…), so a screen can read or write a field by the key
 * it edits. LoginBinding fills it from the login reply, the profile screens change it and send it
 * with update, and logout clears it.
 * Missing text reads as "", missing lists as null; userType and isPhonePrivacy read "0" until set.
 */
public class UserConfig {

	private static final String SP_NAME = "UserInfo";

	public static final String KEY = "key";
	public static final String KEY_UPDATE_ON = "updateOn";
	public static final String KEY_USER_ID = "userID";
	public static final String KEY_USER_NAME = "userName";
	public static final String KEY_USER_IMG_URL = "userImgUrl";
	public static final String KEY_USER_BG_IMG_URL = "userBgImgUrl";
	public static final String KEY_USER_DESCRIPTION = "userDescription";
	public static final String KEY_USER_GENDER = "userGender";
	public static final String KEY_USER_BIRTHDAY = "userBirthday";
	public static final String KEY_USER_AGE = "userAge";
	public static final String KEY_USER_DISTANCE = "userDistance";
	public static final String KEY_USER_PHONE = "userPhone";
	public static final String KEY_USER_IDENTITY = "userIdentity";
	public static final String KEY_USER_LIKE_COUNT = "userLikeCount";
	public static final String KEY_USER_LOCATION = "userLocation";
	public static final String KEY_USER_HOME_TOWN = "userHomeTown";
	public static final String KEY_USER_SCHOOL = "userSchool";
	public static final String KEY_USER_EDUCATION = "userEducation";
	public static final String KEY_USER_DEPARTMENT = "userDepartment";
	public static final String KEY_USER_PROFESSIONAL = "userProfessional";
	public static final String KEY_USER_TYPE = "userType";
	public static final String KEY_USER_TAGS = "userTags";
	public static final String KEY_USER_TASKS = "userTasks";
	public static final String KEY_USER_SKILLS = "userSkills";
	public static final String KEY_TEACHER_SCHOOL = "teacherSchool";
	public static final String KEY_TEACHER_DEPARTMENT = "teacherDepartment";
	public static final String KEY_TEACHER_POSITION = "teacherPosition";
	public static final String KEY_LOCATION_PROVINCE = "locationProvince";
	public static final String KEY_LOCATION_PROVINCE_CODE = "locationProvinceCode";
	public static final String KEY_LOCATION_COUNTY = "locationCounty";
	public static final String KEY_LOCATION_COUNTY_CODE = "locationCountyCode";
	public static final String KEY_HOME_TOWN_PROVINCE = "homeTownProvince";
	public static final String KEY_HOME_TOWN_PROVINCE_CODE = "homeTownProvinceCode";
	public static final String KEY_HOME_TOWN_COUNTY = "homeTownCounty";
	public static final String KEY_HOME_TOWN_COUNTY_CODE = "homeTownCountyCode";
	public static final String KEY_IS_PHONE_PRIVACY = "isPhonePrivacy";
	public static final String KEY_FOLLOW_COUNT = "followCount";
	public static final String KEY_FAVORITES_COUNT = "favoritesCount";
	public static final String KEY_SALARY = "salary";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_CHAT_PASSWORD = "chatPassword";
	public static final String KEY_IM_USER_NAME = "imUserName";
	public static final String KEY_UPLOAD_TOKEN = "uploadToken";

	/** Field of each list element in the server's tag, task and skill lists. */
	private static final String KEY_TITLE = "title";

	private static UserConfig mInstance;

	private Context mContext;

	private SharedPreferences mSharePre;

	/** Set by a screen that changed the profile; update sends only when it is set. */
	private boolean isUpdate;

	public interface OnUpdateListener {
		void onSuccess();

		void oneError();
	}

	private UserConfig(Context context) {
		mContext = context;
		mSharePre = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * One instance per application; a new application object (as each test run starts) gets a
	 * fresh one over its own preferences.
	 */
	public static synchronized UserConfig getInstance(Context context) {
		Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (mInstance == null || mInstance.mContext != appContext) {
			mInstance = new UserConfig(appContext);
		}
		return mInstance;
	}

	public String get(String key) {
		return mSharePre.getString(key, "");
	}

	/**
	 * A null value removes the key.
	 */
	public void put(String key, String value) {
		mSharePre.edit().putString(key, value).commit();
	}

	/**
	 * The list stored under key, in its order, or null when none is stored.
	 */
	public List<String> getSet(String key) {
		String json = mSharePre.getString(key, null);
		if (json == null) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * A null list removes the key.
	 */
	public void putSet(String key, List<String> list) {
		if (list == null) {
			mSharePre.edit().remove(key).commit();
			return;
		}
		JSONArray array = new JSONArray();
		for (String item : list) {
			array.put(item);
		}
		mSharePre.edit().putString(key, array.toString()).commit();
	}

	/**
	 * 退出登录: removes every field.
	 */
	public void clear() {
		isUpdate = false;
		mSharePre.edit().clear().commit();
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	/**
	 * Sends the whole profile to user/update. The reply is the user as the server now has it,
	 * and LoginComplete stores it here as after a login. The listener runs on the main thread;
	 * with nothing changed (setUpdate(true) not called) it gets onSuccess at once.
	 */
	public void update(Context context, OnUpdateListener onUpdateListener) {
		update(context, null, onUpdateListener);
	}

	/**
	 * Sends only the field stored under key (with the user id) to user/update; a null key sends
	 * the whole profile.
	 */
	public void update(Context context, String key, final OnUpdateListener onUpdateListener) {
		if (!isUpdate) {
			if (onUpdateListener != null) {
				onUpdateListener.onSuccess();
			}
			return;
		}
		JsonRequestParameters parameters = new JsonRequestParameters();
		parameters.put(UserUpdateCmd.KEY_USERID, getUserID());
		if (key == null) {
			putProfile(parameters);
		} else {
			putField(parameters, key);
		}
		UserUpdateCmd cmd = UserUpdateCmd.create(context, parameters);
		cmd.setCompleteListener(new LoginComplete(context, new Handler(), new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
			@Override
			public void run() {
				isUpdate = false;
				if (onUpdateListener != null) {
					onUpdateListener.onSuccess();
				}
			}
		}, new BaseRefreshUIRunnable<IModelBinding<String, ?>>() {
			@Override
			public void run() {
				if (onUpdateListener != null) {
					onUpdateListener.oneError();
				}
			}
		}));
		cmd.execute();
	}

	private void putProfile(JsonRequestParameters parameters) {
		String[] keys = { KEY_USER_NAME, KEY_USER_GENDER, KEY_USER_BIRTHDAY, KEY_USER_PHONE, KEY_USER_DESCRIPTION,
				KEY_USER_LOCATION, KEY_USER_HOME_TOWN, KEY_USER_SCHOOL, KEY_USER_EDUCATION, KEY_USER_DEPARTMENT,
				KEY_USER_PROFESSIONAL, KEY_TEACHER_SCHOOL, KEY_TEACHER_DEPARTMENT, KEY_TEACHER_POSITION, KEY_USER_TYPE,
				KEY_IS_PHONE_PRIVACY, KEY_USER_TAGS, KEY_USER_TASKS, KEY_USER_SKILLS };
		for (String key : keys) {
			putField(parameters, key);
		}
	}

	/**
	 * Puts one field as the server reads it: the birthday as userBirthYear, the location and home
	 * town as "province county" text, the user type and phone privacy as numbers, the lists as
	 * [{"title":…}].
	 */
	private void putField(JsonRequestParameters parameters, String key) {
		if (KEY_USER_BIRTHDAY.equals(key)) {
			parameters.put(UserUpdateCmd.KEY_USERBIRTHYEAR, getUserBirthday());
		} else if (KEY_USER_LOCATION.equals(key)) {
			parameters.put(UserUpdateCmd.KEY_USERLOCATION, joinPlace(getLocationProvince(), getLocationCounty()));
		} else if (KEY_USER_HOME_TOWN.equals(key)) {
			parameters.put(UserUpdateCmd.KEY_USERHOMETOWN, joinPlace(getHomeTownProvince(), getHomeTownCounty()));
		} else if (KEY_USER_TYPE.equals(key)) {
			parameters.put(KEY_USER_TYPE, toNumber(getUserType()));
		} else if (KEY_IS_PHONE_PRIVACY.equals(key)) {
			parameters.put(KEY_IS_PHONE_PRIVACY, toNumber(getIsPhonePrivacy()));
		} else if (KEY_USER_NAME.equals(key)) {
			// A name cannot be cleared; while a new user has none yet, the other fields still go.
			if (!TextUtils.isEmpty(getUserName())) {
				parameters.put(KEY_USER_NAME, getUserName());
			}
		} else if (KEY_USER_TAGS.equals(key) || KEY_USER_TASKS.equals(key) || KEY_USER_SKILLS.equals(key)) {
			List<String> list = getSet(key);
			if (list != null) {
				List<Map<String, String>> items = new ArrayList<Map<String, String>>();
				for (String title : list) {
					Map<String, String> item = new HashMap<String, String>();
					item.put(KEY_TITLE, title);
					items.add(item);
				}
				parameters.put(key, items);
			}
		} else {
			parameters.put(key, get(key));
		}
	}

	private static Object toNumber(String value) {
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			return value;
		}
	}

	private static String joinPlace(String province, String county) {
		if (TextUtils.isEmpty(county)) {
			return province;
		}
		if (TextUtils.isEmpty(province)) {
			return county;
		}
		return province + " " + county;
	}

	/**
	 * Splits "province county" text from the server into its two parts (a text without a space is
	 * all province).
	 */
	private static String[] splitPlace(String place) {
		if (place == null) {
			return new String[] { null, null };
		}
		String text = place.trim();
		int space = text.indexOf(' ');
		if (space < 0) {
			return new String[] { text, null };
		}
		return new String[] { text.substring(0, space), text.substring(space + 1).trim() };
	}

	public String getKey() {
		return get(KEY);
	}

	public void setKey(String key) {
		put(KEY, key);
	}

	public void setUpdateOn(String updateOn) {
		put(KEY_UPDATE_ON, updateOn);
	}

	public String getUserID() {
		return get(KEY_USER_ID);
	}

	public void setUserID(String userID) {
		put(KEY_USER_ID, userID);
	}

	public String getUserName() {
		return get(KEY_USER_NAME);
	}

	public void setUserName(String userName) {
		put(KEY_USER_NAME, userName);
	}

	public String getUserImgUrl() {
		return get(KEY_USER_IMG_URL);
	}

	public void setUserImgUrl(String userImgUrl) {
		put(KEY_USER_IMG_URL, userImgUrl);
	}

	public void setUserBgImgUrl(String userBgImgUrl) {
		put(KEY_USER_BG_IMG_URL, userBgImgUrl);
	}

	public String getUserDescription() {
		return get(KEY_USER_DESCRIPTION);
	}

	public void setUserDescription(String userDescription) {
		put(KEY_USER_DESCRIPTION, userDescription);
	}

	public String getUserGender() {
		return get(KEY_USER_GENDER);
	}

	public void setUserGender(String userGender) {
		put(KEY_USER_GENDER, userGender);
	}

	/**
	 * 生日; the server calls it userBirthYear.
	 */
	public String getUserBirthday() {
		return get(KEY_USER_BIRTHDAY);
	}

	public void setUserBirthday(String userBirthday) {
		put(KEY_USER_BIRTHDAY, userBirthday);
	}

	public void setUserAge(String userAge) {
		put(KEY_USER_AGE, userAge);
	}

	public void setUserDistance(String userDistance) {
		put(KEY_USER_DISTANCE, userDistance);
	}

	public String getUserPhone() {
		return get(KEY_USER_PHONE);
	}

	public void setUserPhone(String userPhone) {
		put(KEY_USER_PHONE, userPhone);
	}

	public void setUserIdentity(String userIdentity) {
		put(KEY_USER_IDENTITY, userIdentity);
	}

	public void setUserLikeCount(String userLikeCount) {
		put(KEY_USER_LIKE_COUNT, userLikeCount);
	}

	/**
	 * 当前地址 from the server, "province county"; also sets the province and county the profile
	 * screen shows and edits.
	 */
	public void setUserLocation(String userLocation) {
		put(KEY_USER_LOCATION, userLocation);
		String[] place = splitPlace(userLocation);
		setLocationProvince(place[0]);
		setLocationCounty(place[1]);
	}

	/**
	 * 家乡 from the server, "province county"; also sets its province and county.
	 */
	public void setUserHomeTown(String userHomeTown) {
		put(KEY_USER_HOME_TOWN, userHomeTown);
		String[] place = splitPlace(userHomeTown);
		setHomeTownProvince(place[0]);
		setHomeTownCounty(place[1]);
	}

	public String getUserSchool() {
		return get(KEY_USER_SCHOOL);
	}

	public void setUserSchool(String userSchool) {
		put(KEY_USER_SCHOOL, userSchool);
	}

	public String getUserEducation() {
		return get(KEY_USER_EDUCATION);
	}

	public void setUserEducation(String userEducation) {
		put(KEY_USER_EDUCATION, userEducation);
	}

	public String getUserDepartment() {
		return get(KEY_USER_DEPARTMENT);
	}

	public void setUserDepartment(String userDepartment) {
		put(KEY_USER_DEPARTMENT, userDepartment);
	}

	public String getUserProfessional() {
		return get(KEY_USER_PROFESSIONAL);
	}

	public void setUserProfessional(String userProfessional) {
		put(KEY_USER_PROFESSIONAL, userProfessional);
	}

	/**
	 * "0" a new user who has not chosen a role yet, "1" a student, "2" a teacher.
	 */
	public String getUserType() {
		return mSharePre.getString(KEY_USER_TYPE, "0");
	}

	public void setUserType(String userType) {
		put(KEY_USER_TYPE, userType);
	}

	public List<String> getUserTags() {
		return getSet(KEY_USER_TAGS);
	}

	public void setUserTags(List<String> userTags) {
		putSet(KEY_USER_TAGS, userTags);
	}

	public List<String> getUserTasks() {
		return getSet(KEY_USER_TASKS);
	}

	public void setUserTasks(List<String> userTasks) {
		putSet(KEY_USER_TASKS, userTasks);
	}

	public List<String> getUserSkills() {
		return getSet(KEY_USER_SKILLS);
	}

	public void setUserSkills(List<String> userSkills) {
		putSet(KEY_USER_SKILLS, userSkills);
	}

	public String getTeacherSchool() {
		return get(KEY_TEACHER_SCHOOL);
	}

	public void setTeacherSchool(String teacherSchool) {
		put(KEY_TEACHER_SCHOOL, teacherSchool);
	}

	public String getTeacherDepartment() {
		return get(KEY_TEACHER_DEPARTMENT);
	}

	public void setTeacherDepartment(String teacherDepartment) {
		put(KEY_TEACHER_DEPARTMENT, teacherDepartment);
	}

	public String getTeacherPosition() {
		return get(KEY_TEACHER_POSITION);
	}

	public void setTeacherPosition(String teacherPosition) {
		put(KEY_TEACHER_POSITION, teacherPosition);
	}

	public String getLocationProvince() {
		return get(KEY_LOCATION_PROVINCE);
	}

	public void setLocationProvince(String locationProvince) {
		put(KEY_LOCATION_PROVINCE, locationProvince);
	}

	public String getLocationProvinceCode() {
		return get(KEY_LOCATION_PROVINCE_CODE);
	}

	public void setLocationProvinceCode(String locationProvinceCode) {
		put(KEY_LOCATION_PROVINCE_CODE, locationProvinceCode);
	}

	public String getLocationCounty() {
		return get(KEY_LOCATION_COUNTY);
	}

	public void setLocationCounty(String locationCounty) {
		put(KEY_LOCATION_COUNTY, locationCounty);
	}

	public String getLocationCountyCode() {
		return get(KEY_LOCATION_COUNTY_CODE);
	}

	public void setLocationCountyCode(String locationCountyCode) {
		put(KEY_LOCATION_COUNTY_CODE, locationCountyCode);
	}

	public String getHomeTownProvince() {
		return get(KEY_HOME_TOWN_PROVINCE);
	}

	public void setHomeTownProvince(String homeTownProvince) {
		put(KEY_HOME_TOWN_PROVINCE, homeTownProvince);
	}

	public String getHomeTownProvinceCode() {
		return get(KEY_HOME_TOWN_PROVINCE_CODE);
	}

	public void setHomeTownProvinceCode(String homeTownProvinceCode) {
		put(KEY_HOME_TOWN_PROVINCE_CODE, homeTownProvinceCode);
	}

	public String getHomeTownCounty() {
		return get(KEY_HOME_TOWN_COUNTY);
	}

	public void setHomeTownCounty(String homeTownCounty) {
		put(KEY_HOME_TOWN_COUNTY, homeTownCounty);
	}

	public String getHomeTownCountyCode() {
		return get(KEY_HOME_TOWN_COUNTY_CODE);
	}

	public void setHomeTownCountyCode(String homeTownCountyCode) {
		put(KEY_HOME_TOWN_COUNTY_CODE, homeTownCountyCode);
	}

	/**
	 * "0" or "1" as text (see UserPhoneType).
	 */
	public String getIsPhonePrivacy() {
		return mSharePre.getString(KEY_IS_PHONE_PRIVACY, "0");
	}

	public void setIsPhonePrivacy(String isPhonePrivacy) {
		put(KEY_IS_PHONE_PRIVACY, isPhonePrivacy);
	}

	public void setFollowCount(String followCount) {
		put(KEY_FOLLOW_COUNT, followCount);
	}

	public void setFavoritesCount(String favoritesCount) {
		put(KEY_FAVORITES_COUNT, favoritesCount);
	}

	public void setSalary(String salary) {
		put(KEY_SALARY, salary);
	}

	public void setPassword(String password) {
		put(KEY_PASSWORD, password);
	}

	public void setChatPassword(String chatPassword) {
		put(KEY_CHAT_PASSWORD, chatPassword);
	}

	public void setImUserName(String imUserName) {
		put(KEY_IM_USER_NAME, imUserName);
	}

	/**
	 * Token for the upload service. No reply in this app carries one, so it reads ""; the upload
	 * stand-in takes uploads without one.
	 */
	public String getUploadToken() {
		return get(KEY_UPLOAD_TOKEN);
	}
}
