/*
 * Shows the "Me" tab as a list rebuilt from UserConfig on every onResume, on any fragment result,
 * and after a background upload succeeds. Login state means a non-empty user key. It decides which
 * rows loadModels adds, and whether a tap opens the row's page or the login flow. The fragment
 * listens to the adapter for header background taps and the quit row. PhotoFragment hands the
 * chosen image to onPhotoResult, which uploads it as Base64 and reloads. loadModels uses
 * meAdapter, which onInitView creates, so it depends on onInitView having run first.
 */
package com.dalvebex.hgzy.ui.main.me.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.user.UserApiClient;
import com.dalvebex.hgzy.network.http.user.update.UserUpdateCmd;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.base.OnDataResultListener;
import com.dalvebex.hgzy.ui.base.PhotoFragment;
import com.dalvebex.hgzy.ui.main.album.AlbumFragment;
import com.dalvebex.hgzy.ui.main.me.friend.MeFriendActivity;
import com.dalvebex.hgzy.ui.main.me.main.MeAdapter.ViewType;
import com.dalvebex.hgzy.ui.main.me.team.MeTeamFragment;
import com.dalvebex.hgzy.ui.main.me.who.MeWhoActivity;
import com.dalvebex.hgzy.utils.Base64;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

/**
 * "我"Tab页: 头像与背景、标签、我的团队/谁看过我/好友/相册、退出登录
 * 未登录时只显示头像和文字行, 点击进入登录
 */
public class MeFragment extends PhotoFragment implements MeAdapter.OnUpdateImageListener,
        MeAdapter.OnActionListener, AdapterView.OnItemClickListener, OnDataResultListener {

    private MeAdapter meAdapter;
    private UserConfig userConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimation(false);
        // Only the UserConfig instance is kept. isLogin and loadModels read the key and user
        // fields from it afresh on each call.
        userConfig = UserConfig.getInstance(getActivity());
    }

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_layout;
    }

    @Override
    public void onInitView(View v) {
        ListView meLV = (ListView) findViewById(R.id.lv_me);
        meAdapter = new MeAdapter(getActivity());
        meAdapter.setOnUpdateImageListener(this);
        meAdapter.setOnActionListener(this);
        meLV.setAdapter(meAdapter);
        meLV.setOnItemClickListener(this);
    }

    @Override
    protected void onLoadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录、资料修改后回到本页时重新读取
        loadModels();
    }

    /**
     * The key is read on every call, so a logout done elsewhere is seen at the next tap or reload.
     */
    private boolean isLogin() {
        return !StringUtils.isEmpty(userConfig.getKey());
    }

    /**
     * clearModel comes first so repeated calls never duplicate rows. Logged in gives 10 rows:
     * Header, Line15, Label, Line15, four Text rows, Line15, Quit. Logged out gives 6 rows:
     * Header, Line15, four Text rows.
     */
    private void loadModels() {
        meAdapter.clearModel();
        boolean isLogin = isLogin();

        // The header always gets MeProfileFragment and the default photo. When logged in, tapping
        // it opens the profile; otherwise it leads to login through onItemClick.
        MeModel headerModel = new MeModel(ViewType.Header);
        headerModel.setClazz(MeProfileFragment.class);
        headerModel.setDrawableRes(R.drawable.icon_me_contact_photo);
        if (isLogin) {
            headerModel.setTitle(userConfig.getUserName());
            headerModel.setDrawableUrl(userConfig.getUserImgUrl());
            headerModel.setSex(userConfig.getUserGender());
            headerModel.setBgUrl(userConfig.get(UserConfig.KEY_USER_BG_IMG_URL));
        } else {
            headerModel.setTitle(getString(R.string.login_text));
        }
        meAdapter.addModel(headerModel);

        if (isLogin) {
            meAdapter.addModel(new MeModel(ViewType.Line15));
            MeModel labelModel = new MeModel(ViewType.Label);
            labelModel.setTitle(getString(R.string.me_profile_label_text));
            labelModel.setUserTags(userConfig.getUserTags());
            meAdapter.addModel(labelModel);
        }

        meAdapter.addModel(new MeModel(ViewType.Line15));
        meAdapter.addModel(new MeModel(ViewType.Text, R.string.me_team_text, R.drawable.icon_me_team, MeTeamFragment.class));
        meAdapter.addModel(new MeModel(ViewType.Text, R.string.me_who_text, R.drawable.icon_me_who, MeWhoActivity.class));
        meAdapter.addModel(new MeModel(ViewType.Text, R.string.me_album_text, R.drawable.icon_me_album, AlbumFragment.class));
        meAdapter.addModel(new MeModel(ViewType.Text, R.string.me_friend_text, R.drawable.icon_me_contact, MeFriendActivity.class));

        if (isLogin) {
            meAdapter.addModel(new MeModel(ViewType.Line15));
            meAdapter.addModel(new MeModel(ViewType.Quit));
        }
        // The adapter is notified once, after all rows are added, rather than once per addModel.
        meAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Line15, Label and Quit rows are built without a clazz, so taps on them end here. The
        // quit action comes through onQuit instead.
        Class<?> clazz = meAdapter.getItem(position).getClazz();
        if (clazz == null) {
            return;
        }
        // The login check comes after the null check, so a logged-out user tapping a separator is
        // not sent to login.
        if (!isLogin()) {
            getApplication().joinLogin(getActivity());
        } else if (BaseFragment.class.isAssignableFrom(clazz)) {
            try {
                startFragment((BaseFragment) clazz.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(getActivity(), clazz));
        }
    }

    @Override
    public void showBgPhoto() {
        // Only a logged-in user can change the background. Others are sent to login, just as for
        // row taps.
        if (isLogin()) {
            showPhotoBg(true, 16, 9);
        } else {
            getApplication().joinLogin(getActivity());
        }
    }

    @Override
    public void onPhotoResult(Bitmap photo, String photoPath) {
        // 背景图经 user/update 保存, 成功后显示存下的 userBgImgUrl
        UserApiClient.getInstance().update(getActivity(), UserUpdateCmd.KEY_USERBGIMGBASE64, Base64.bitmapToBase64(photo), new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    loadModels();
                } else {
                    ToastUtil.show(getActivity(), R.string.update_failed_text);
                }
            }
        });
    }

    @Override
    public void onQuit() {
        getApplication().logout(getActivity());
    }

    /**
     * 资料页修改后经 setResult 通知
     */
    @Override
    public void onFragmentResult(int resultCode, Bundle bundle) {
        // resultCode and bundle are ignored, so any result rebuilds every row.
        loadModels();
    }
}
