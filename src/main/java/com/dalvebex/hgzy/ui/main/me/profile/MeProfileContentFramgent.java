/*
 * Shows the signed-in user's profile as a list of rows and sends each edit to the server through
 * UserConfig. onInitView turns the Builder's flags into MeProfileModel rows, and each content row
 * carries a numeric code from 100 to 117. onItemClick starts the row's editor with that code as
 * the request code, and the editor must return the same code as its result code, because that
 * value routes the reply in updateProfile. updateProfile writes the new value into UserConfig,
 * keeps the old one in fields, and calls update; refreshProfile then either shows the new value or
 * writes the old one back. Sex and birthday are edited in dialogs, the avatar through
 * onPhotoResult, and phone privacy through the adapter's switch callback.
 */
package com.dalvebex.hgzy.ui.main.me.profile;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.SexType;
import com.dalvebex.hgzy.network.http.base.UserPhoneType;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.ListViewFragment;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.edit.CollegeSelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.edit.EditActivity;
import com.dalvebex.hgzy.ui.main.edit.MultiLineEditActivity;
import com.dalvebex.hgzy.ui.main.edit.SelectCollegeFragment;
import com.dalvebex.hgzy.ui.main.edit.SelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.me.label.MeLabelActivity;
import com.dalvebex.hgzy.ui.main.me.profile.adapter.MeProfileAdapter;
import com.dalvebex.hgzy.ui.main.me.profile.adapter.MeProfileAdapter.MeProfileModel;
import com.dalvebex.hgzy.ui.main.me.profile.adapter.MeProfileAdapter.ViewType;
import com.dalvebex.hgzy.utils.Base64;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.hgzy.widget.PickerDialog;
import com.dalvebex.hgzy.widget.PickerDialog.OnSelectedListener;
import com.dalvebex.hgzy.widget.WheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Create this fragment through getIntance so that builder and resultFragmentTag are set before the
 * view is initialised. Both are plain fields rather than fragment arguments. Without a builder,
 * onInitView adds no rows at all.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class MeProfileContentFramgent extends ListViewFragment<MeProfileModel> {
    
    /**
     * Created lazily by getAdapter. Every handler below dereferences it, so it must exist before
     * any click or result arrives.
     */
    private MeProfileAdapter profileAdapter;
    /**
     * Row models are kept in fields so that dialog and result callbacks can change a particular
     * row directly, for example meLocationModel after a region edit. A field stays null when its
     * Builder flag is off.
     */
    private MeProfileModel meHeaderModel, meUserNameModel, meDescriptionModel, meTagModel, meSexModel, meLocationModel,
            meHomeModel, meBirthdayModel, meLiveModel, meCertificateModel, meUserSchoolModel, meTeacherSchoolModel,
            meUserDepartmentModel, meUserProfessionalModel, meTeacherDepartmentModel, meTeacherPositionModel,
            meEducationModel, mePhonePublicModel;
    /**
     * Assigned in onCreate and read by onInitView and every edit path after it.
     */
    private UserConfig userConfig;
    private List<String> tagSet;
    /**
     * Rollback slots for the single edit currently waiting for a server reply. previousValue holds
     * a scalar or school value, and the other four hold the old region of the location or
     * home-town row. Each new edit overwrites them.
     */
    private String previousValue, province, county, provinceCode, countyCode;
    private Builder builder;
    /**
     * Forwarded unchanged as the "tag" extra to every editor activity.
     */
    private String resultFragmentTag;
    /**
     * Called after a successful avatar upload, a list refresh in updateProfile, or a successful
     * refreshProfile.
     */
    private OnProfileChangeListener onProfileChangeListener;
    
    /**
     * Lets the host react after the stored profile has changed.
     */
    public interface OnProfileChangeListener {
        
        void onProfileChanged();
    }
    
    public void setOnProfileChangeListener(OnProfileChangeListener onProfileChangeListener) {
        
        this.onProfileChangeListener = onProfileChangeListener;
    }
    
    /**
     * Builds the fragment and stores the row configuration and the result tag on it before it is
     * attached.
     */
    public static MeProfileContentFramgent getIntance(String resultFragmentTag, Builder builder) {
        
        MeProfileContentFramgent meProfileContentFramgent = new MeProfileContentFramgent();
        meProfileContentFramgent.setBuilder(builder);
        meProfileContentFramgent.setResultFragmentTag(resultFragmentTag);
        return meProfileContentFramgent;
    }
    
    public void setBuilder(Builder builder) {
        
        this.builder = builder;
    }
    
    public void setResultFragmentTag(String resultFragmentTag) {
        
        this.resultFragmentTag = resultFragmentTag;
    }
    
    /**
     * Animation is turned off for this list. userConfig is fetched here because onInitView, which
     * runs later, reads it for every row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimation(false);
        userConfig = UserConfig.getInstance(getActivity());
        
    }
    
    /**
     * Adds one row per enabled Builder flag, in the order written below, and that order is the
     * on-screen order. Each row is created with its UserConfig key, its code, its title resource,
     * the current stored value and the editor class.
     */
    @Override
    public void onInitView(View v) {
        super.onInitView(v);
        // getAdapter is where the adapter is created. If the adapter or the builder is missing,
        // the view stays empty and the click listener is not installed.
        if (profileAdapter == null || builder==null) {
            return;
        }
        if (builder.isShowHeader()) {
            // Header row, code 100. A click on it opens the photo picker instead of an activity.
            meHeaderModel = new MeProfileModel(ViewType.Header, UserConfig.KEY_USER_IMG_URL, 100, R.string.me_profile_header_text,
                    userConfig.getUserImgUrl(), null);
            profileAdapter.addModel(meHeaderModel);
        }
        
        if (builder.isShowUserName()) { // 用户名称
            meUserNameModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_NAME, 101, R.string.me_profile_user_name_text,
                    userConfig.getUserName(), null, null, EditActivity.class);
            profileAdapter.addModel(meUserNameModel);
        }
        if (builder.isShowDescription()) { // 个性签名
            meDescriptionModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_DESCRIPTION, 103,
                    R.string.me_profile_signature_text, userConfig.getUserDescription(), null, null,
                    MultiLineEditActivity.class);
            meDescriptionModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meDescriptionModel);
        }
        // resetModel replaces the row's content with a count text built from the tag list, for
        // example "3" plus the label suffix.
        if (builder.isShowTag()) { // 个人标签,用户标签使用个性标签
            meTagModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_TAGS, 102, R.string.me_profile_label_text,
                    userConfig.getUserTags(), MeLabelActivity.class);
            resetModel(meTagModel);
            profileAdapter.addModel(meTagModel);
        }
        
        // Code 104. Its value is edited through showPickerDialog rather than an editor activity.
        if (builder.isShowSex()) { // 用户性别
            meSexModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_GENDER, 104, R.string.me_profile_sex_text,
                    R.string.me_profile_sex_man_text, userConfig.getUserGender(), null, null, null);
            profileAdapter.addModel(meSexModel);
        }
        if (builder.isShowBirthday()) { // 用户年龄（生日）
            meBirthdayModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_BIRTHDAY, 105, R.string.me_profile_age_text,
                    userConfig.getUserBirthday(), null, null, null);
            meBirthdayModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meBirthdayModel);
        }
        
        if (builder.isShowUserPhone()) { // 用户号码
            // Kept local and not stored in a field, because no callback changes it later.
            // setEidt(false) is passed to the adapter for this row.
            MeProfileModel mePhoneModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_PHONE, 106, R.string.me_profile_phone_text,
                    userConfig.getUserPhone(), null, null, null);
            mePhoneModel.setEidt(false);
            profileAdapter.addModel(mePhoneModel);
        }
        
        if (builder.isShowLocation()) { // 当前地址
            // The location text is "province county" only when both parts are non-empty; otherwise
            // it stays null.
            String location = null;
            if (!TextUtils.isEmpty(userConfig.getLocationProvince())
                    && !TextUtils.isEmpty(userConfig.getLocationCounty())) {
                location = userConfig.getLocationProvince() + " " + userConfig.getLocationCounty();
            }
            meLocationModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_LOCATION, 107, R.string.me_profile_location_text, location, null,
                    null, SelectProvinceActivity.class);
            meLocationModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meLocationModel);
        }
        if (builder.isShowHome()) {   // 家乡
            String homeTown = null;
            if (!TextUtils.isEmpty(userConfig.getHomeTownProvince())
                    && !TextUtils.isEmpty(userConfig.getHomeTownCounty())) {
                homeTown = userConfig.getHomeTownProvince() + " " + userConfig.getHomeTownCounty();
            }
            meHomeModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_HOME_TOWN, 108, R.string.me_profile_home_text, homeTown, null, null,
                    SelectProvinceActivity.class);
            meHomeModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meHomeModel);
        }
        
        // Integer.parseInt throws NumberFormatException if the stored user type is null or not
        // numeric. The value 2 selects the teacher wording here and in onItemClick.
        Integer userType = Integer.parseInt(userConfig.getUserType());

        if (builder.isShowLive()) {
            // A spacer row with no code is inserted before the live row.
            profileAdapter.addModel(new MeProfileModel(ViewType.Line_15dip));
            meLiveModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_TASKS, 109, userType==2? R.string.dalvebex_me_profile_teacher_live: R.string.dalvebex_me_profile_live,
                    userConfig.getUserTasks(), MeListActivity.class);
            // Code 109, so resetModel appends live_count_text after the number of tasks.
            resetModel(meLiveModel);
            profileAdapter.addModel(meLiveModel);
        }
        
        if (builder.isShowCertificate()) {    // 技能证书
            meCertificateModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_SKILLS, 110, R.string.me_profile_certificate_text,
                    userConfig.getUserSkills(), MeListActivity.class);
            resetModel(meCertificateModel);
            profileAdapter.addModel(meCertificateModel);
        }
        if (builder.isShowUserSchool()) { // 毕业院校
            meUserSchoolModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_SCHOOL, 112, R.string.me_profile_school_text, userConfig.getUserSchool(), null,
                    null, CollegeSelectProvinceActivity.class);
            meUserSchoolModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meUserSchoolModel);
        }
        
        if (builder.isShowTeacherSchool()) { // 学校
            // This constructor overload takes the code before the key; codes 113 to 117 are all
            // built this way.
            meTeacherSchoolModel = new MeProfileModel(ViewType.Content, 115, UserConfig.KEY_TEACHER_SCHOOL, R.string.dalvebex_me_profile_teach_school,
                    userConfig.getTeacherSchool(), CollegeSelectProvinceActivity.class);
            profileAdapter.addModel(meTeacherSchoolModel);
        }

        if (builder.isShowUserDepartment()) { // 院系
            meUserDepartmentModel = new MeProfileModel(ViewType.Content, 113, UserConfig.KEY_USER_DEPARTMENT, R.string.dalvebex_me_profile_department, userConfig
                    .getUserDepartment(), EditActivity.class);
            meUserDepartmentModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meUserDepartmentModel);
        }
        
        if (builder.isShowUserProfessional()) { // 专业
            meUserProfessionalModel = new MeProfileModel(ViewType.Content, 114, UserConfig.KEY_USER_PROFESSIONAL, R.string.dalvebex_me_profile_professional, userConfig
                    .getUserProfessional(), EditActivity.class);
            meUserProfessionalModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meUserProfessionalModel);
        }

        if (builder.isShowTeacherDepartment()) { // 部门
            meTeacherDepartmentModel = new MeProfileModel(ViewType.Content, 116, UserConfig.KEY_TEACHER_DEPARTMENT, R.string.dalvebex_me_profile_department, userConfig
                    .getTeacherDepartment(), EditActivity.class);
            meTeacherDepartmentModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meTeacherDepartmentModel);
        }

        if (builder.isShowTeacherPosition()) { // 职位
            meTeacherPositionModel = new MeProfileModel(ViewType.Content, 117, UserConfig.KEY_TEACHER_POSITION, R.string.dalvebex_me_profile_position, userConfig
                    .getTeacherPosition(), EditActivity.class);
            meTeacherPositionModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meTeacherPositionModel);
        }

        if (builder.isShowEducation()) {  // 受教育程度
            meEducationModel = new MeProfileModel(ViewType.Content, UserConfig.KEY_USER_EDUCATION, 111, R.string.me_profile_education_text, userConfig
                    .getUserEducation(), null, null, MeProfileEducationActivity.class);
            meEducationModel.setContentRes(R.string.be_perfect_text);
            profileAdapter.addModel(meEducationModel);
        }
        
        if (builder.isShowPhonePublic()) { // 电话号码是否公开
            // A row with no code that carries a switch. Its changes come back through the action
            // listener installed at the end of this method.
            mePhonePublicModel = new MeProfileModel(ViewType.PhonePublic);
            mePhonePublicModel.setTitleRes(R.string.my_setting_phone_publish_text);
            profileAdapter.addModel(mePhonePublicModel);
        }
        if(builder.isShowPhoneText()) {   // 电话号码描述
            profileAdapter.addModel(new MeProfileModel(ViewType.PhonePublicText));
        }

        // The adapter is notified only once, after every row has been added.
        profileAdapter.notifyDataSetChanged();
        profileAdapter.setOnProfileActionListener(new MeProfileAdapter.OnProfileActionListener() {
            @Override
            public void onUserPhonePublic(boolean isChecked) {
                updatePhonePrivacy(isChecked);
            }
        });

    }
    
    /**
     * Stores 1 for checked and 0 for unchecked under KEY_IS_PHONE_PRIVACY, then pushes only that
     * key through UserConfig.update.
     */
    private void updatePhonePrivacy(Boolean isChecked) {
        int isPhonePrivacy;
        if (isChecked) {
            isPhonePrivacy = 1;
        } else {
            isPhonePrivacy = 0;
        }

        // The old value is kept in a local final so that the error callback can restore it without
        // using the shared rollback fields.
        final String previousPrivacy = UserConfig.getInstance(getActivity()).getIsPhonePrivacy();
        UserConfig.getInstance(getActivity()).setIsPhonePrivacy(String.valueOf(isPhonePrivacy));
        UserConfig.getInstance(getActivity()).setUpdate(true);
        UserConfig.getInstance(getActivity()).update(getActivity(), UserConfig.KEY_IS_PHONE_PRIVACY, new UserConfig.OnUpdateListener() {
            @Override
            public void onSuccess() {
                // The stored value is read back and compared with UserPhoneType.Private to decide
                // which of the two toasts to show.
                int isPhonePrivacy = Integer.parseInt(UserConfig.getInstance(getActivity())
                        .getIsPhonePrivacy());
                if (isPhonePrivacy == UserPhoneType.Private.getType()) {
                    ToastUtil.show(getActivity(), "电话号码已保密");
                } else {
                    ToastUtil.show(getActivity(), "电话号码已公开");
                }

                profileAdapter.notifyDataSetChanged();
            }


            @Override
            public void oneError() {
                // On failure the previously stored value is written back.
                UserConfig.getInstance(getActivity()).setIsPhonePrivacy(previousPrivacy);
                profileAdapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), "更新失败");
            }
        });
    }


    /**
     * Builds the display text for a list row from meProfileModel.getList(). An empty or null list
     * gives be_perfect_text. Otherwise the text is the list size followed by the suffix for the
     * code: 109 gives live_count_text, 110 certificate_count_text and 102 label_count_text, so a
     * list of 4 under code 110 becomes "4" plus the certificate suffix. Any other code gets just
     * the number.
     */
    private void resetModel(MeProfileModel meProfileModel) {
        
        List<String> userTags = meProfileModel.getList();
        StringBuffer tagContent = new StringBuffer();
        if (userTags == null || userTags.size() == 0) {
            tagContent.append(getString(R.string.be_perfect_text));
        } else {
            tagContent.append(userTags.size());
            if (meProfileModel.getResultCode() == 109) {
                tagContent.append(getString(R.string.live_count_text));
            } else if (meProfileModel.getResultCode() == 110) {
                tagContent.append(getString(R.string.certificate_count_text));
            } else if (meProfileModel.getResultCode() == 102) {
                tagContent.append(getString(R.string.label_count_text));
            }
        }
        meProfileModel.setContent(tagContent.toString());
    }
    
    /**
     * Creates the adapter on first call and returns the same instance afterwards.
     */
    @Override
    public DefaultAdapter<MeProfileModel> getAdapter() {
        
        if (profileAdapter == null) {
            profileAdapter = new MeProfileAdapter(getActivity());
        }
        return profileAdapter;
    }
    
    /**
     * Fills an Intent with the row's key, the result tag, the code and the title resource, then
     * adds extras that depend on the code. Dialog and photo rows open their own UI from here. The
     * editor activity is started only if the row carries a class.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        super.onItemClick(parent, view, position, id);
        MeProfileModel profileModel = profileAdapter.getItem(position);
        Class<?> clazz = profileModel.getClazz();
        Intent bundle = new Intent();
        bundle.putExtra("key", profileModel.getKey());
        bundle.putExtra("tag", resultFragmentTag);
        bundle.putExtra("resultCode", profileModel.getResultCode());
        bundle.putExtra("title", profileModel.getTitleRes());
        // The label list goes to the editor only when the row has one. The cast expects the
        // model's list to be an ArrayList.
        if (profileModel.getResultCode() == 102 && profileModel.getList() != null) {

            bundle.putStringArrayListExtra("label", (ArrayList<String>) profileModel.getList());
        } else if (profileModel.getResultCode() == 100) {
            // Opens the photo chooser. The chosen image returns through onPhotoResult, not through
            // onActivityResult.
            showPhoto(true);
        } else if (profileModel.getResultCode() == 109) {
            // The live list editor gets a count of 50, the current tasks if any, and a button text
            // that depends on whether the user type is 2.
            Integer userType = Integer.parseInt(userConfig.getUserType());
            bundle.putExtra("count", 50);
            if (userConfig.getUserTasks() != null) {
                bundle.putStringArrayListExtra("value", (ArrayList<String>) userConfig.getUserTasks());
            }
            bundle.putExtra("buttonRes", userType==2? R.string.dalvebex_me_profile_add_teacher_live: R.string.dalvebex_me_profile_add_live);
        } else if (profileModel.getResultCode() == 110) {
            // Certificates use a count of 20 and the stored skills list.
            bundle.putExtra("count", 20);
            if (userConfig.getUserSkills() != null) {
                bundle.putStringArrayListExtra("value", (ArrayList<String>) userConfig.getUserSkills());
            }
            bundle.putExtra("buttonRes", R.string.me_add_skills_certificate_text);
        } else if (profileModel.getResultCode() == 104) {
            // Gender is chosen in place. The dialog's dismiss handler sends the update.
            showPickerDialog(position);
        } else if (profileModel.getResultCode() == 105) {
            // The birthday is chosen with a date wheel. Its time callback sends the update.
            showWheelDialog(position);
        } else if (profileModel.getResultCode() == 107) {
            // The editor receives the current location names and codes. It is expected to return
            // the same four extras, which updateProfile reads.
            bundle.putExtra("Province", userConfig.getLocationProvince());
            bundle.putExtra("ProvinceCode", userConfig.getLocationProvinceCode());
            bundle.putExtra("County", userConfig.getLocationCounty());
            bundle.putExtra("CountyCode", userConfig.getLocationCountyCode());
        } else if (profileModel.getResultCode() == 108) {   // 家乡
            bundle.putExtra("Province", userConfig.getHomeTownProvince());
            bundle.putExtra("ProvinceCode", userConfig.getHomeTownProvinceCode());
            bundle.putExtra("County", userConfig.getHomeTownCounty());
            bundle.putExtra("CountyCode", userConfig.getHomeTownCountyCode());
        } else if (profileModel.getResultCode() == 103) {  // 个性签名
            bundle.putExtra("count", 50);
            bundle.putExtra("hintRes", R.string.me_profile_signature_hint_text);
            bundle.putExtra("value", profileModel.getContent());
        } else if (profileModel.getResultCode() == 101) {   // 用户名称
            // The user name editor gets a count of 10 and an extra that asks for a name check.
            bundle.putExtra("count", 10);
            bundle.putExtra("hintRes", R.string.me_profile_user_name_hint_text);
            bundle.putExtra("value", profileModel.getContent());
            bundle.putExtra("isNeedCheckName",true);
        } else if (profileModel.getResultCode() == 113 || profileModel.getResultCode() == 116) { // 院系
            // Codes 113 and 116 share one set of extras: a count of 20 and the department hint.
            bundle.putExtra("count", 20);
            bundle.putExtra("hintRes", R.string.login_next_department_hint_text);
            bundle.putExtra("value", profileModel.getContent());
        } else if (profileModel.getResultCode() == 114) { // 专业
            bundle.putExtra("count", 20);
            bundle.putExtra("hintRes", R.string.dalvebex_me_profile_professional_hint);
            bundle.putExtra("value", profileModel.getContent());
        } else if (profileModel.getResultCode() == 117) { // 职位
            bundle.putExtra("count", 20);
            bundle.putExtra("hintRes", R.string.login_next_position_hint_text);
            bundle.putExtra("value", profileModel.getContent());
        } else if (profileModel.getResultCode() == 112 || profileModel.getResultCode() == 115) {    // 毕业院校
        } else {
            // Any other row gets the plain "value" extra from its current content.
            bundle.putExtra("value", profileModel.getContent());
        }
        
        // The row's code is used as the request code. onActivityResult routes on the result code
        // instead, so each editor has to finish with that same code.
        if (clazz != null) {
            bundle.setClass(getActivity(), clazz);
            startActivityForResult(bundle, profileModel.getResultCode());
        }
    }
    
    /**
     * Shows a picker filled from R.array.array_sex, with the current content preselected, or
     * SexType.Man's value when the row is empty.
     */
    private void showPickerDialog(final int position) {
        
        final MeProfileModel meProfileModel = profileAdapter.getItem(position);
        int contentRes = R.array.array_sex;
        if (contentRes != 0) {
            PickerDialog pickerDialog = new PickerDialog(getActivity());
            pickerDialog.setTitleRes(meProfileModel.getTitleRes());
            pickerDialog.setStrings(getResources().getStringArray(contentRes));
            pickerDialog.setSelectedContent(meProfileModel.getContent() == null ? SexType.Man.getValue() : meProfileModel.getContent());
            pickerDialog.setOnSelectedListener(new OnSelectedListener() {

                @Override
                public void onSelected(String content) {
                    // A selection only changes the row text. Nothing is stored until the dialog
                    // closes.
                    profileAdapter.getItem(position).setContent(content);
                    profileAdapter.notifyDataSetChanged();
                }
            });
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // On dismiss, the row text is compared with the stored gender. An update is
                    // sent only when they differ, and not when both are null. It goes through
                    // updateProfile's generic key/value branch with code 104.
                    MeProfileModel meProfileModel = profileAdapter.getItem(position);
                    String userGender = userConfig.getUserGender();
                    if ((userGender != null || profileAdapter.getItem(position).getContent() != null)) {
                        if (!TextUtils.equals(userGender, meProfileModel.getContent())) {
                            Intent bundle = new Intent();
                            bundle.putExtra("key", meProfileModel.getKey());
                            bundle.putExtra("value", meProfileModel.getContent());
                            updateProfile(meProfileModel.getResultCode(), bundle);
                        }

                    }
                }
            });
            pickerDialog.show();
        }
    }
    
    /**
     * Opens a date-only wheel seeded with the current birthday text. The chosen string is sent
     * with code 105 through the generic key/value branch of updateProfile.
     */
    private void showWheelDialog(final int position) {
        
        WheelDialog wheelDialog = new WheelDialog(getActivity());
        wheelDialog.setHasTime(false);  // 生日只选日期
        wheelDialog.setTime(meBirthdayModel.getContent());
        wheelDialog.setOnTimeListener(new WheelDialog.OnTimeListener() {
            
            @Override
            public void onTime(String time) {
                Intent bundle = new Intent();
                bundle.putExtra("key", meBirthdayModel.getKey());
                bundle.putExtra("value", time);
                updateProfile(105, bundle);
            }
        });
        wheelDialog.show();
    }
    
    /**
     * A null bitmap is ignored. Otherwise the image is Base64-encoded and uploaded through
     * UserApiClient.
     */
    @Override
    public void onPhotoResult(final Bitmap bitmap, String imagePath) {
        if (null == bitmap) {
            return;
        }
       
        UserApiClient.getInstance().update(getActivity(), Base64.bitmapToBase64(bitmap), new UIListener() {
            
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    // On success the header row shows the new bitmap right away, and its path is
                    // taken from the stored image URL.
                    meHeaderModel.setBitmap(bitmap);
                    meHeaderModel.setImagePath(userConfig.getUserImgUrl());
                    profileAdapter.notifyDataSetChanged();
                    ToastUtil.show(getActivity(), R.string.avatar_updated_successfully_text);
                    if (onProfileChangeListener != null) {
                        onProfileChangeListener.onProfileChanged();
                    }
                } else {
                    ToastUtil.show(getActivity(), R.string.avatar_update_failed_text);
                }
            }
        });
    }
    
    /**
     * Null data, for example when the editor is closed without a result, leaves everything
     * unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            updateProfile(resultCode, data);
        }
    }
    
    /**
     * Applies one edit locally and then sends it to the server. Each branch keeps enough of the
     * old state for refreshProfile to undo the change if the update fails. The list codes are the
     * exception: they only refresh the row.
     */
    private void updateProfile(final int resultCode, final Intent bundle) {
        if (bundle == null) {
            return;
        }
        // For tags, live and certificates, the list is re-read from UserConfig under the returned
        // key. Only the first row with that code is updated, the listener is notified, and the
        // method returns without calling update.
        if (resultCode == 102 || resultCode == 109 || resultCode == 110) {
            String key = bundle.getStringExtra("key");
            List<String> set = userConfig.getSet(key);
            for (int i = 0; i < profileAdapter.getCount(); i++) {
                MeProfileModel profileModel = profileAdapter.getItem(i);
                if (profileModel.getResultCode() != resultCode || resultCode == 0) {
                    continue;
                }
                profileModel.setList(set);
                resetModel(profileModel);
                if (onProfileChangeListener != null) {
                    onProfileChangeListener.onProfileChanged();
                }
                break;
            }
            profileAdapter.notifyDataSetChanged();
            return;

        } else if (resultCode == 107 || resultCode == 108) {
            // Before the new names and codes are written for the location (107) or home town
            // (108), the old ones are copied into the rollback fields. The row text is set to
            // "province county" at once.
            if (bundle != null) {
                String province = bundle.getStringExtra("Province");
                String provinceCode = bundle.getStringExtra("ProvinceCode");
                String county = bundle.getStringExtra("County");
                String countyCode = bundle.getStringExtra("CountyCode");
                if (resultCode == 107) {
                    this.province = userConfig.getLocationProvince();
                    this.provinceCode = userConfig.getLocationProvinceCode();
                    this.county = userConfig.getLocationCounty();
                    this.countyCode = userConfig.getLocationCountyCode();
                    userConfig.setLocationProvince(province);
                    userConfig.setLocationProvinceCode(provinceCode);
                    userConfig.setLocationCounty(county);
                    userConfig.setLocationCountyCode(countyCode);
                    meLocationModel.setContent(province + " " + county);
                } else {
                    this.province = userConfig.getHomeTownProvince();
                    this.provinceCode = userConfig.getHomeTownProvinceCode();
                    this.county = userConfig.getHomeTownCounty();
                    this.countyCode = userConfig.getHomeTownCountyCode();
                    userConfig.setHomeTownProvince(province);
                    userConfig.setHomeTownProvinceCode(provinceCode);
                    userConfig.setHomeTownCounty(county);
                    userConfig.setHomeTownCountyCode(countyCode);
                    meHomeModel.setContent(province + " " + county);
                }
            }
        } else if (resultCode == 112) { // 毕业院校
            // The school code comes from the college picker's extra. The old school is kept in
            // previousValue so it can be restored if the update fails.
            String college_code = bundle.getStringExtra(SelectCollegeFragment.College_Code);
            previousValue = userConfig.getUserSchool();
            userConfig.setUserSchool(college_code);
        } else if (resultCode == 115) {
            String college_code = bundle.getStringExtra(SelectCollegeFragment.College_Code);
            previousValue = userConfig.getTeacherSchool();
            userConfig.setTeacherSchool(college_code);
        } else {
            // The value held before the edit is kept in the field previousValue, so a failed update can
            // write it back.
            previousValue = userConfig.get(bundle.getStringExtra("key"));
            // A missing "value" extra is written through userConfig.put as null.
            String currentValue = bundle.getStringExtra("value");
            userConfig.put(bundle.getStringExtra("key"), currentValue);
        }
        // Every branch that falls through to this point sends the changed configuration to the
        // server through UserConfig.update, and the outcome is passed on to refreshProfile.
        userConfig.setUpdate(true);
        userConfig.update(getActivity(), new UserConfig.OnUpdateListener() {
            
            @Override
            public void onSuccess() {
                refreshProfile(true, resultCode, bundle);
            }
            
            @Override
            public void oneError() {
                refreshProfile(false, resultCode, bundle);
            }
        });
    }
    
    /**
     * Finds the first row whose code matches and either shows the new value or restores the old
     * one, then toasts the row title followed by the success or failure text. If no row matches,
     * there is no toast, but the listener is still notified on success.
     */
    private void refreshProfile(boolean isSuccess, int resultCode, Intent bundle) {
        
        for (int i = 0; i < profileAdapter.getCount(); i++) {
            MeProfileModel profileModel = profileAdapter.getItem(i);
            if (profileModel.getResultCode() != resultCode || resultCode == 0) {
                continue;
            }
            if (isSuccess) {
                // School rows show the returned college code as their content.
                if(resultCode == 115) {
                    String college_code = bundle.getStringExtra(SelectCollegeFragment.College_Code);
                    profileModel.setContent(college_code);
                } else if(resultCode == 112) {
                    String college_code = bundle.getStringExtra(SelectCollegeFragment.College_Code);
                    profileModel.setContent(college_code);
                } else {
                    // Other rows take the "value" string if present, and otherwise a "value"
                    // string list if present. If neither is there, the content set earlier in
                    // updateProfile stays as it is.
                    String value = bundle.getStringExtra("value");
                    if (value != null) {
                        profileModel.setContent(value);
                    } else {
                        ArrayList<String> arrayList = bundle.getStringArrayListExtra("value");
                        if (arrayList != null) {
                            profileModel.setList(arrayList);
                        }
                    }
                }

                profileAdapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), getString(profileModel.getTitleRes()) + getString(R.string.update_successful_text));
            } else {
                if (resultCode == 102 || resultCode == 109 || resultCode == 110) {
                    userConfig.putSet(bundle.getStringExtra("key"), tagSet);
                } else if (resultCode == 107 || resultCode == 108) {   // 当前地址、家乡
                    // The region saved in updateProfile is written back. The row becomes null
                    // unless both old names are non-empty, which matches how onInitView builds the
                    // text.
                    if (resultCode == 107) {
                        userConfig.setLocationProvince(province);
                        userConfig.setLocationProvinceCode(provinceCode);
                        userConfig.setLocationCounty(county);
                        userConfig.setLocationCountyCode(countyCode);
                        meLocationModel.setContent(TextUtils.isEmpty(province) || TextUtils.isEmpty(county)
                                ? null : province + " " + county);
                    } else {
                        userConfig.setHomeTownProvince(province);
                        userConfig.setHomeTownProvinceCode(provinceCode);
                        userConfig.setHomeTownCounty(county);
                        userConfig.setHomeTownCountyCode(countyCode);
                        meHomeModel.setContent(TextUtils.isEmpty(province) || TextUtils.isEmpty(county)
                                ? null : province + " " + county);
                    }
                } else if (resultCode == 112) {
                    // Restores the school saved in updateProfile.
                    userConfig.setUserSchool(previousValue);
                } else if (resultCode == 115) {
                    userConfig.setTeacherSchool(previousValue);
                } else {
                    // previousValue holds what userConfig had for this key before the edit.
                    userConfig.put(bundle.getStringExtra("key"), previousValue);
                }
                profileAdapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), getString(profileModel.getTitleRes()) + getString(R.string.update_failed_text));
            }
            break;
        }
        // The listener is notified once per successful update, after the loop.
        if (isSuccess && onProfileChangeListener != null) {
            onProfileChangeListener.onProfileChanged();
        }
        
    }
    
    /**
     * Releases the clipped images cached for avatar editing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ClipImageCache.getInstance().recycle();
    }
    
    /**
     * Holds one show flag per profile row, and onInitView adds a row only when its flag is true.
     * All flags start false, and each setter returns the Builder so that calls can be chained.
     */
    public static class Builder {
        
        private boolean isShowHeader, isShowUserName, isShowDescription, isShowTag, isShowSex, isShowBirthday,
                isShowLocation, isShowHome, isShowLive, isShowUserPhone, isShowCertificate, isShowUserSchool,
                isShowEducation, isShowPhonePublic, isShowUserDepartment, isShowUserProfessional,
                isShowTeacherSchool, isShowTeacherDepartment, isShowTeacherPosition, isShowPhoneText;
        
        /**
         * Turns on 13 general rows and turns off the two phone privacy rows. The department,
         * professional and teacher flags are not touched and keep their current values.
         */
        public Builder setShowAll() {
            isShowHeader = true;
            isShowUserName = true;
            isShowDescription = true;
            isShowTag = true;
            isShowSex = true;
            isShowLocation = true;
            isShowHome = true;
            isShowBirthday = true;
            isShowLive = true;
            isShowCertificate = true;
            isShowUserPhone = true;
            isShowUserSchool = true;
            isShowEducation = true;
            isShowPhonePublic = false;
            isShowPhoneText = false;
            return this;
        }

        /**
         * Preset for one profile kind. A userType of 2 turns on the teacher school, department and
         * position rows; any other value turns on the user school, department and professional
         * rows. The flags of the other group keep their current values, which are false on a new
         * Builder.
         */
        public Builder setDalvebexShow(int userType) {
            isShowHeader = true;
            isShowUserName = true;
            isShowDescription = false;
            isShowTag = false;
            isShowSex = true;
            isShowLocation = false;
            isShowHome = false;
            isShowBirthday = false;
            isShowLive = true;
            isShowCertificate = false;
            isShowUserPhone = true;
            isShowEducation = true;
            isShowPhonePublic = false;
            isShowPhoneText = false;
            if (userType==2) {
                isShowTeacherSchool = true;
                isShowTeacherDepartment = true;
                isShowTeacherPosition = true;
            } else {
                isShowUserSchool = true;
                isShowUserDepartment = true;
                isShowUserProfessional = true;
            }
            return this;
        }
        
        /**
         * Plain accessors for the show flags read by onInitView.
         */
        public boolean isShowUserPhone() {
            
            return isShowUserPhone;
        }
        
        public Builder setShowUserPhone(boolean isShowUserPhone) {
            
            this.isShowUserPhone = isShowUserPhone;
            return this;
        }
        
        public boolean isShowHeader() {
            
            return isShowHeader;
        }
        
        public Builder setShowHeader(boolean isShowHeader) {
            
            this.isShowHeader = isShowHeader;
            return this;
        }
        
        public boolean isShowUserName() {
            
            return isShowUserName;
        }
        
        public Builder setShowUserName(boolean isShowUserName) {
            
            this.isShowUserName = isShowUserName;
            return this;
        }
        
        public boolean isShowDescription() {
            
            return isShowDescription;
        }
        
        public Builder setShowDescription(boolean isShowDescription) {
            
            this.isShowDescription = isShowDescription;
            return this;
        }
        
        public boolean isShowTag() {
            
            return isShowTag;
        }
        
        public Builder setShowTag(boolean isShowTag) {
            
            this.isShowTag = isShowTag;
            return this;
        }
        
        public boolean isShowSex() {
            
            return isShowSex;
        }
        
        public Builder setShowSex(boolean isShowSex) {
            
            this.isShowSex = isShowSex;
            return this;
        }
        
        public boolean isShowLocation() {
            
            return isShowLocation;
        }
        
        public Builder setShowLocation(boolean isShowLocation) {
            
            this.isShowLocation = isShowLocation;
            return this;
        }
        
        public boolean isShowHome() {
            
            return isShowHome;
        }
        
        public Builder setShowHome(boolean isShowHome) {
            
            this.isShowHome = isShowHome;
            return this;
        }
        
        public boolean isShowBirthday() {
            
            return isShowBirthday;
        }
        
        public Builder setShowBirthday(boolean isShowBirthday) {
            
            this.isShowBirthday = isShowBirthday;
            return this;
        }
        
        public boolean isShowLive() {
            
            return isShowLive;
        }
        
        public Builder setShowLive(boolean isShowLive) {
            
            this.isShowLive = isShowLive;
            return this;
        }
        
        public boolean isShowCertificate() {
            
            return isShowCertificate;
        }
        
        public Builder setShowCertificate(boolean isShowCertificate) {
            
            this.isShowCertificate = isShowCertificate;
            return this;
        }
        
        public boolean isShowUserSchool() {
            
            return isShowUserSchool;
        }
        
        public Builder setShowUserSchool(boolean isShowUserSchool) {
            
            this.isShowUserSchool = isShowUserSchool;
            return this;
        }
        
        public boolean isShowEducation() {
            
            return isShowEducation;
        }
        
        public Builder setShowEducation(boolean isShowEducation) {
            
            this.isShowEducation = isShowEducation;
            return this;
        }
        
        public boolean isShowPhonePublic() {
            
            return isShowPhonePublic;
        }
        
        public Builder setShowPhonePublic(boolean isShowPhonePublic) {
            
            this.isShowPhonePublic = isShowPhonePublic;
            return this;
        }

        public boolean isShowPhoneText() {
            return isShowPhoneText;
        }

        public Builder setShowPhoneText(boolean isShowPhoneText) {
            this.isShowPhoneText = isShowPhoneText;
            return this;
        }

        public boolean isShowUserDepartment() {
            return isShowUserDepartment;
        }

        public Builder setShowUserDepartment(boolean isShowUserDepartment) {
            this.isShowUserDepartment = isShowUserDepartment;
            return this;
        }

        public boolean isShowUserProfessional() {
            return isShowUserProfessional;
        }

        public Builder setShowUserProfessional(boolean isShowUserProfessional) {
            this.isShowUserProfessional = isShowUserProfessional;
            return this;
        }

        public boolean isShowTeacherSchool() {
            return isShowTeacherSchool;
        }

        public Builder setShowTeacherSchool(boolean isShowTeacherSchool) {
            this.isShowTeacherSchool = isShowTeacherSchool;
            return this;
        }

        public boolean isShowTeacherDepartment() {
            return isShowTeacherDepartment;
        }

        public Builder setShowTeacherDepartment(boolean isShowTeacherDepartment) {
            this.isShowTeacherDepartment = isShowTeacherDepartment;
            return this;
        }

        public boolean isShowTeacherPosition() {
            return isShowTeacherPosition;
        }

        public Builder setShowTeacherPosition(boolean isShowTeacherPosition) {
            this.isShowTeacherPosition = isShowTeacherPosition;
            return this;
        }
    }
    
}
