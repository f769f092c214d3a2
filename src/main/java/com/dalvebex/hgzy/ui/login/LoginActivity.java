/*
 * Phone and password login screen. onClick checks both fields, then login sends them with the
 * current location to the server. On success, loginChat signs in to the chat engine with the chat
 * account now held in UserConfig, and only after that does onLoginFinish pick the next screen. One
 * progress dialog stays up across both steps and is dismissed at every end. If the chat login
 * fails, the stored user config is cleared, so the half-finished login does not count.
 */
package com.dalvebex.hgzy.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.AppManager;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.im.ImApiClient;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.login.next.LoginNextActivity;
import com.dalvebex.hgzy.ui.login.next.LoginNextProfileActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.widget.ServerAddressDialog;
import com.dalvebex.libs.location.base.LocationModel;
import com.sm.iml.hx.chat.ChatFactory;
import com.sm.lib.chat.listener.ICallBack;

import java.util.List;

/**
 * 手机号+密码登录: 服务器登录(LoginBinding写入UserConfig)后再登录聊天,
 * 新用户(userType为"0")去完善资料, 其他用户回到主页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /** 尚未完善资料的新用户 */
    private static final String USER_NEW_TYPE = "0";

    private EditText phoneET, passwordET;
    private ProgressDialogFragment.ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        replaceFragment(R.id.fl_login_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.login_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)));
        phoneET = (EditText) findViewById(R.id.et_login_phone);
        passwordET = (EditText) findViewById(R.id.et_login_password);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_login_server).setOnClickListener(this);
        // Created once and reused for both the server step and the chat step.
        progressDialog = new ProgressDialogFragment.ProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        // The server-address link opens its own dialog and skips the field checks.
        if (v.getId() == R.id.tv_login_server) {
            new ServerAddressDialog(this).show();
            return;
        }
        // The phone is trimmed but the password is used exactly as typed, so spaces in a password
        // count.
        String phone = phoneET.getText().toString().trim();
        String password = passwordET.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, R.string.login_mobile_phone_hint_text);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, R.string.login_password);
        } else {
            login(phone, password);
        }
    }

    private void login(String phone, String password) {
        progressDialog.show(R.string.logining);
        // Latitude and longitude from the application's location are sent with the login request.
        LocationModel location = SLApplication.getApplication().getLocation();
        UserApiClient.getInstance().login(this, phone, password, location.getLatitude(), location.getLongitude(), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    // The dialog is not dismissed here; it stays up until the chat login ends.
                    loginChat();
                } else {
                    progressDialog.dismiss();
                    // The toast shows whatever display data the binding reports for the failure.
                    ToastUtil.show(LoginActivity.this, String.valueOf(modelBinding.getDisplayData()));
                }
            }
        });
    }

    /**
     * 用服务器返回的聊天账号登录聊天; 聊天登录失败时整个登录作废
     */
    private void loginChat() {
        final UserConfig userConfig = UserConfig.getInstance(this);
        ChatFactory.getInstance().getDefaultChatEngine(this).getChatManager().login(userConfig.get(UserConfig.KEY_IM_USER_NAME),
                userConfig.get(UserConfig.KEY_CHAT_PASSWORD), new ICallBack() {
                    @Override
                    public void onSuccess() {
                        // Posted to the UI thread because the work touches the dialog and starts
                        // activities.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // 好友表和团队表(聊天里的名字)按登录用户重新拉取
                                ImApiClient.getInstance().getInfo(getApplicationContext(), new UIListener() {
                                    @Override
                                    public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                                    }
                                });
                                // Runs without waiting for getInfo, whose callback does nothing.
                                onLoginFinish(userConfig.getUserType());
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onError(int code, final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // Clears what the server login stored, leaving the app logged out.
                                userConfig.clear();
                                ToastUtil.show(LoginActivity.this, message);
                            }
                        });
                    }
                });
    }

    /**
     * 主页面重新打开, 各Tab按登录用户重新加载
     */
    private void onLoginFinish(String userType) {
        UserConfig userConfig = UserConfig.getInstance(this);
        List<String> userTags = userConfig.getUserTags();
        // Checks run in order: a new user (type "0") always goes to profile completion, whatever
        // the description or tags. Otherwise a missing description or a null or empty tag list
        // goes to LoginNextActivity. Only a user with both goes to the main page.
        if (USER_NEW_TYPE.equals(userType)) {
            startActivity(new Intent(this, LoginNextProfileActivity.class));
        } else if (StringUtils.isEmpty(userConfig.getUserDescription()) || userTags == null || userTags.isEmpty()) {
            // 资料不全(简介、标签), 先补资料(ProfileFragment), 再找附近的人(ContactFragment)
            startActivity(new Intent(this, LoginNextActivity.class));
        } else {
            // Any open main page is finished first, so a fresh one starts for the new user.
            AppManager.getAppManager().finishActivity(TabBarActivity.class);
            startActivity(new Intent(this, TabBarActivity.class));
        }
        // The login screen closes on every path here.
        finish();
    }
}
