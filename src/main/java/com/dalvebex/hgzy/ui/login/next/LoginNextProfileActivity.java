/*
 * Collects the profile a user must complete after logging in, as either a student or a teacher.
 * Each value is written into the shared UserConfig as soon as the user picks it. Values come from
 * sub-screens started for a result, from a gender picker, and from the photo flow inherited from
 * PhotoActivity. The commit button checks the stored values for the chosen type. It then asks
 * UserConfig to upload them and, on success, replaces the main tab screen with a fresh one.
 * Pressing back logs the user out.
 */
package com.dalvebex.hgzy.ui.login.next;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.SexType;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.PhotoActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.edit.CollegeSelectProvinceActivity;
import com.dalvebex.hgzy.ui.main.edit.EditActivity;
import com.dalvebex.hgzy.ui.main.edit.SelectCollegeFragment;
import com.dalvebex.hgzy.utils.Base64;
import com.dalvebex.hgzy.utils.ImageLoaderUtil;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.utils.UserNameFormatUtils;
import com.dalvebex.hgzy.widget.PickerDialog;

/**
 * 登录后完善用户信息
 */
public class LoginNextProfileActivity extends PhotoActivity implements View.OnClickListener {
    /**
     * The student and teacher buttons sit in two separate groups. Because of that, onClick checks
     * one group and calls check(0) on the other by hand to keep the choice exclusive.
     */
    private RadioGroup rgNextChooseUser, rgNextChooseTeacher;
    private RadioButton rbNextChooseUser, rbNextChooseTeacher;
    private ScrollView sv_login_next_containner;
    /**
     * The header, school, department and position rows are click targets. The major and position
     * rows are also shown or hidden by the chosen user type.
     */
    private RelativeLayout rlLoginNextHeader, rlLoginNextName, rlLoginNextSchool, rlLoginNextDepartment, rlLoginNextMajor, rlLoginNextPosition;
    LinearLayout llLoginNextGender;
    private Button btLoginNextCommit;
    /**
     * Label views whose text comes from string resources parsed as HTML.
     */
    private TextView tvNextName, tvNextSchool, tvNextDepartment, tvNextDescription, tvNextTag, tvNextMajor, tvNextPosition;
    private TextView tvNextGenderContent, tvNextCollegeContent, tvNextDepartmentContent, tvNextDescriptionContent, tvNextTagContent, tvNextPositionContent;
    private ImageView ivNextHeaderIcon;
    /**
     * Name and major are typed directly and read only on commit, unlike the other fields, which
     * are stored the moment they are chosen.
     */
    private EditText etNextNameContent, etNextMajorContent;
    private TextView tvLoginNextUser, tvLoginNextTeacher;
    /**
     * Holds every chosen value, and the commit checks run against it rather than against the
     * views. It is obtained in initData, so it must not be used before that point.
     */
    private UserConfig userConfig;
    /**
     * Created on the first commit and reused on later ones; it is dismissed in both update
     * callbacks.
     */
    private ProgressDialogFragment.ProgressDialog progressDialog;

    /**
     * Stored through setUserType. The commit compares only against the student value, so any other
     * stored type takes the teacher checks.
     */
    public static final String USER_STUDENT_TYPE = "1";//用户类型
    public static final String USER_TEACHER_TYPE = "2";//老师类型
    /**
     * Of these codes, this activity starts and handles only the school, department and position
     * requests; the header photo goes through showPhoto instead.
     */
    public static final int REQUEST_CODE_NEXT_HEADER = 3000;
    public static final int REQUEST_CODE_NEXT_NAME = 3001;
    public static final int REQUEST_CODE_NEXT_LABEL = 3002;//标签
    public static final int REQUEST_CODE_NEXT_SIGNATURE = 3003;//自我描述
    public static final int REQUEST_CODE_NEXT_SEX = 3004;//性别
    public static final int REQUEST_CODE_NEXT_SCHOOL = 3005;//学校
    public static final int REQUEST_CODE_NEXT_DEPARTMENT = 3006;//学院
    public static final int REQUEST_CODE_NEXT_MAJOR = 3008;//专业
    public static final int REQUEST_CODE_NEXT_POSITION = 3007;//职位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must come first because initData writes into the views it finds, and listeners
        // are attached only once data is in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_next_profile_layout);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        rgNextChooseUser = (RadioGroup) findViewById(R.id.rg_next_choose_user);
        rgNextChooseTeacher = (RadioGroup) findViewById(R.id.rg_next_choose_teacher);
        rbNextChooseUser = (RadioButton) findViewById(R.id.rb_next_choose_user);
        rbNextChooseTeacher = (RadioButton) findViewById(R.id.rb_next_choose_teacher);
        sv_login_next_containner = (ScrollView) findViewById(R.id.sv_login_next_containner);
        rlLoginNextSchool = (RelativeLayout) findViewById(R.id.rl_login_next_school);
        rlLoginNextHeader = (RelativeLayout) findViewById(R.id.rl_login_next_header);
        rlLoginNextName = (RelativeLayout) findViewById(R.id.rl_login_next_name);
        llLoginNextGender = (LinearLayout) findViewById(R.id.ll_login_next_gender);
        rlLoginNextDepartment = (RelativeLayout) findViewById(R.id.rl_login_next_department);
        rlLoginNextMajor = (RelativeLayout) findViewById(R.id.rl_login_next_major);
        rlLoginNextPosition = (RelativeLayout) findViewById(R.id.rl_login_next_position);
        tvNextName = (TextView) findViewById(R.id.tv_next_name);
        tvNextSchool = (TextView) findViewById(R.id.tv_next_school);
        tvNextDepartment = (TextView) findViewById(R.id.tv_next_department);
        tvNextMajor = (TextView) findViewById(R.id.tv_next_major);
        tvNextPosition = (TextView) findViewById(R.id.tv_next_position);
        tvNextGenderContent = (TextView) findViewById(R.id.tv_next_gender_content);
        tvNextCollegeContent = (TextView) findViewById(R.id.tv_next_school_content);
        tvNextDepartmentContent = (TextView) findViewById(R.id.tv_next_department_content);
        tvNextPositionContent = (TextView) findViewById(R.id.tv_next_position_content);
        tvLoginNextUser = (TextView) findViewById(R.id.tv_login_next_user);
        tvLoginNextTeacher = (TextView) findViewById(R.id.tv_login_next_teacher);
        etNextNameContent = (EditText) findViewById(R.id.et_next_name_content);
        etNextMajorContent = (EditText) findViewById(R.id.et_next_major_content);
        ivNextHeaderIcon = (ImageView) findViewById(R.id.iv_next_header_icon);
        btLoginNextCommit = (Button) findViewById(R.id.bt_login_next_commit);
    }

    private void initData() {
        // Parsing the labels as HTML lets markup in the string resources show as styled text.
        tvNextName.setText(Html.fromHtml(getResources().getString(R.string.login_next_profile_name_text)));
        tvNextSchool.setText(Html.fromHtml(getResources().getString(R.string.login_next_graduate_school_text)));
        tvNextDepartment.setText(Html.fromHtml(getResources().getString(R.string.login_next_profile_department_text)));
        tvNextMajor.setText(Html.fromHtml(getResources().getString(R.string.login_next_profile_major_text)));
        tvNextPosition.setText(Html.fromHtml(getResources().getString(R.string.login_next_profile_position_text)));
        // oldUserSet must run before the default type is written below, because it reads the type
        // that is already stored.
        userConfig = UserConfig.getInstance(LoginNextProfileActivity.this);
        oldUserSet();
        //默认为用户
        userConfig.setUserType(USER_STUDENT_TYPE);
    }

    private void oldUserSet() {
        // Only a stored type of "0" prefills photo, name, gender and school. Each empty stored
        // value leaves its view at the layout default.
        if (userConfig.getUserType().equals("0")) {
            String userImgUrl = userConfig.getUserImgUrl();
            String userName = userConfig.getUserName();
            String userSchool = userConfig.getUserSchool();
            String userGender = userConfig.getUserGender();
            if (!TextUtils.isEmpty(userImgUrl)) {
                ImageLoaderUtil.getInstance().displaySmallHeadImage(LoginNextProfileActivity.this, userImgUrl, ivNextHeaderIcon);
            }
            if (!TextUtils.isEmpty(userName)) {
                etNextNameContent.setText(userName);
            }
            if (!TextUtils.isEmpty(userGender)) {
                tvNextGenderContent.setText(userGender);
            }
            if (!TextUtils.isEmpty(userSchool)) {
                // Only the student school is prefilled. A teacher must still pick a school,
                // because the commit checks getTeacherSchool, and only a school picked on this
                // screen sets it.
                tvNextCollegeContent.setText(userSchool);
            }
        }

    }

    private void initListener() {
        rbNextChooseUser.setOnClickListener(this);
        rbNextChooseTeacher.setOnClickListener(this);
        rlLoginNextHeader.setOnClickListener(this);
        llLoginNextGender.setOnClickListener(this);
        rlLoginNextSchool.setOnClickListener(this);
        rlLoginNextDepartment.setOnClickListener(this);
        rlLoginNextPosition.setOnClickListener(this);
        btLoginNextCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_next_choose_user:
                // The student form relabels the school row with the graduate-school text, shows
                // the major row and hides the position row; the teacher branch below does the
                // reverse.
                userConfig.setUserType(USER_STUDENT_TYPE);
                rgNextChooseUser.check(R.id.rb_next_choose_user);
                rgNextChooseTeacher.check(0);
                tvNextSchool.setText(Html.fromHtml(getResources().getString(R.string.login_next_graduate_school_text)));
                rlLoginNextMajor.setVisibility(View.VISIBLE);
                rlLoginNextPosition.setVisibility(View.GONE);
                tvLoginNextUser.setBackgroundResource(R.drawable.icon_login_next_checked_bg);
                tvLoginNextTeacher.setBackgroundResource(R.drawable.icon_login_next_unchecked_bg);
                break;
            case R.id.rb_next_choose_teacher:
                userConfig.setUserType(USER_TEACHER_TYPE);
                rgNextChooseTeacher.check(R.id.rb_next_choose_teacher);
                rgNextChooseUser.check(0);
                tvNextSchool.setText(Html.fromHtml(getResources().getString(R.string.login_next_school_text)));
                rlLoginNextMajor.setVisibility(View.GONE);
                rlLoginNextPosition.setVisibility(View.VISIBLE);
                tvLoginNextUser.setBackgroundResource(R.drawable.icon_login_next_unchecked_bg);
                tvLoginNextTeacher.setBackgroundResource(R.drawable.icon_login_next_checked_bg);
                break;
            case R.id.rl_login_next_header:
                // The chosen image comes back through onPhotoResult.
                showPhoto(true);
                break;
            case R.id.ll_login_next_gender:
                showPickerDialog();//性别
                break;
            case R.id.rl_login_next_school:
                Intent schoolIntent = new Intent(LoginNextProfileActivity.this, CollegeSelectProvinceActivity.class);
                // The request code is also sent as the "resultCode" extra for the selection screen
                // to read.
                schoolIntent.putExtra("resultCode", REQUEST_CODE_NEXT_SCHOOL);
                startActivityForResult(schoolIntent, REQUEST_CODE_NEXT_SCHOOL);
                break;
            case R.id.rl_login_next_department:
                Intent departmentIntent = new Intent(LoginNextProfileActivity.this, EditActivity.class);
                // EditActivity gets a title, a hint, a count of 20 and, when one is stored, the
                // current value to start from.
                departmentIntent.putExtra("title", R.string.login_next_department_title_text);
                departmentIntent.putExtra("count", 20);
                departmentIntent.putExtra("hintRes", R.string.login_next_department_hint_text);
                if (userConfig != null && !TextUtils.isEmpty(userConfig.getUserDepartment())) {
                    departmentIntent.putExtra("value", userConfig.getUserDepartment());
                }
                // If both departments are stored, the teacher value is sent because it is written
                // second; onActivityResult normally sets both to the same value.
                if (userConfig != null && !TextUtils.isEmpty(userConfig.getTeacherDepartment())) {
                    departmentIntent.putExtra("value", userConfig.getTeacherDepartment());
                }
                startActivityForResult(departmentIntent, REQUEST_CODE_NEXT_DEPARTMENT);
                break;
            case R.id.rl_login_next_position:
                Intent positionIntent = new Intent(LoginNextProfileActivity.this, EditActivity.class);
                positionIntent.putExtra("title", R.string.login_next_position_title_text);
                positionIntent.putExtra("count", 20);
                positionIntent.putExtra("hintRes", R.string.login_next_position_hint_text);
                if (userConfig != null && !TextUtils.isEmpty(userConfig.getTeacherPosition())) {
                    positionIntent.putExtra("value", userConfig.getTeacherPosition());
                }
                startActivityForResult(positionIntent, REQUEST_CODE_NEXT_POSITION);
                break;
            case R.id.bt_login_next_commit:
                // The name is checked first: an empty name, then a badly formatted one, each shows
                // a toast and stops. It is stored only after both checks pass.
                String userName = etNextNameContent.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.show(LoginNextProfileActivity.this, R.string.me_profile_username_tip_text);
                    return;
                } else {
                    if (!UserNameFormatUtils.isFormatCorrect(userName)) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.practice_username_format_hint);
                        return;
                    }
                    userConfig.setUserName(userName);//用户名字
                }
                // 未选择性别时默认为男
                if (TextUtils.isEmpty(userConfig.getUserGender())) {
                    userConfig.setUserGender(SexType.Man.getValue());
                }

                // Example: a student with a school but no department sees the department toast,
                // the form scrolls to its end, and nothing is uploaded.
                if (userConfig.getUserType().equals(USER_STUDENT_TYPE)) {
                    if (TextUtils.isEmpty(userConfig.getUserSchool())) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_graduate_college_tip_text);
                        scrollToButton();
                        return;
                    }
                    if (TextUtils.isEmpty(userConfig.getUserDepartment())) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_department_tip_text);
                        scrollToButton();
                        return;
                    }
                    // The major is taken from the text field at commit time and stored only once
                    // it is non-empty.
                    String userProfessional = etNextMajorContent.getText().toString().trim();
                    if (TextUtils.isEmpty(userProfessional)) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_major_tip_text);
                        scrollToButton();
                        return;
                    }
                    userConfig.setUserProfessional(userProfessional);
                } else {
                    // Teachers are checked on the teacher fields: school, department and then
                    // position, each stopping at the first one missing.
                    if (TextUtils.isEmpty(userConfig.getTeacherSchool())) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_working_college_tip_text);
                        scrollToButton();
                        return;
                    }
                    if (TextUtils.isEmpty(userConfig.getTeacherDepartment())) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_department_tip_text);
                        scrollToButton();
                        return;
                    }
                    if (TextUtils.isEmpty(userConfig.getTeacherPosition())) {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_position_tip_text);
                        scrollToButton();
                        return;
                    }
                }

                // The progress dialog shows while the upload runs and is dismissed in either
                // callback of updateUser.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialogFragment.ProgressDialog(LoginNextProfileActivity.this);
                }
                if (progressDialog != null)
                    progressDialog.show(R.string.login_next_send_message);
                updateUser();
                break;
            default:
                break;
        }
    }

    private void scrollToButton() {
        // Scrolls the form container to its end after a failed check.
        sv_login_next_containner.fullScroll(ScrollView.FOCUS_DOWN);
    }

    //保存信息,保存成功跳转至主界面
    private void updateUser() {
        // The update flag is set before the upload starts and stays set even if the upload fails.
        userConfig.setUpdate(true);
        userConfig.update(LoginNextProfileActivity.this, new UserConfig.OnUpdateListener() {
            @Override
            public void onSuccess() {
                // Any existing TabBarActivity is finished first, so the new instance started with
                // isShowWelcome takes its place.
                AppManager.getAppManager().finishActivity(TabBarActivity.class);
                Intent intent = new Intent(LoginNextProfileActivity.this, TabBarActivity.class);
                intent.putExtra("isShowWelcome", true);
                ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_submmit_tip_success_text);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                startActivity(intent);
                finish();
            }

            @Override
            public void oneError() {
                // On failure the screen stays open, with the chosen values still in UserConfig, so
                // commit can simply be pressed again.
                ToastUtil.show(LoginNextProfileActivity.this, R.string.login_next_submmit_tip_failure_text);
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });

    }

    /**
     * The picker lists the R.array.array_sex strings with the Man value preselected.
     */
    private void showPickerDialog() {
        int contentRes = R.array.array_sex;
        if (contentRes == 0) {
            return;
        }
        PickerDialog pickerDialog = new PickerDialog(this);
        pickerDialog.setTitleRes(R.string.me_profile_sex_text);
        String[] data = getResources().getStringArray(contentRes);
        pickerDialog.setStrings(data);
        // Opening the picker stores Man only when no gender is stored yet. Closing it without a
        // choice then records Man, while the gender text view keeps its old text.
        pickerDialog.setSelectedContent(SexType.Man.getValue());
        if (TextUtils.isEmpty(userConfig.getUserGender())) {
            userConfig.setUserGender(SexType.Man.getValue());
        }
        pickerDialog.setOnSelectedListener(new PickerDialog.OnSelectedListener() {

            @Override
            public void onSelected(String content) {
                // A choice updates both the visible text and the stored gender.
                tvNextGenderContent.setText(content);
                userConfig.setUserGender(content);
            }
        });
        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        pickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as from a cancelled sub-screen, changes nothing.
        if (data != null) {
            String value = null;
            switch (requestCode) {
                case REQUEST_CODE_NEXT_SCHOOL:
                    // The school is stored as both the student and the teacher school, so the
                    // school check passes whichever type is chosen at commit.
                    String college = data.getStringExtra(SelectCollegeFragment.College_Code);
                    tvNextCollegeContent.setText(college);//显示新的学校
                    userConfig.setUserSchool(college);
                    userConfig.setTeacherSchool(college);
                    break;
                case REQUEST_CODE_NEXT_DEPARTMENT:
                    // The department is likewise stored for both types, while the position below
                    // is stored only as a teacher field.
                    value = data.getStringExtra("value");
                    userConfig.setUserDepartment(value);
                    userConfig.setTeacherDepartment(value);
                    tvNextDepartmentContent.setText(value);
                    break;
                case REQUEST_CODE_NEXT_POSITION:
                    value = data.getStringExtra("value");
                    userConfig.setTeacherPosition(value);
                    tvNextPositionContent.setText(value);
                    break;
            }
        }
    }

    @Override
    public void onPhotoResult(final Bitmap bitmap, final String imagePath) {
        // A null bitmap does nothing. Otherwise the image is sent Base64-encoded, and the header
        // view changes only once the server call reports success.
        if (bitmap != null) {
            UserApiClient.getInstance().update(LoginNextProfileActivity.this, Base64.bitmapToBase64(bitmap), new UIListener() {
                @Override
                public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                    if (isSuccess) {
                        ivNextHeaderIcon.setImageBitmap(bitmap);
                        userConfig.setUserImgUrl(userConfig.getUserImgUrl());
                    } else {
                        ToastUtil.show(LoginNextProfileActivity.this, R.string.avatar_update_failed_text);
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back logs out and returns false instead of handing the key to the base class.
            SLApplication.getApplication().logout(this);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
