/*
 * Builds the profile screen from two child fragments: a title bar with a back icon, and a
 * MeProfileContentFramgent set up for the user's type with the birthday, location, hometown and
 * certificate sections shown. When the content reports a change, setResult is called with
 * MeFragment's simple name as the target. MeFragment's onFragmentResult reloads its rows on any
 * result.
 */
package com.dalvebex.hgzy.ui.main.me.main;

import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.login.next.LoginNextProfileActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.profile.MeProfileContentFramgent;

/**
 * 从"我"页面头像进入的个人资料: 标题栏 + 资料内容, 资料修改后通知MeFragment刷新
 */
public class MeProfileFragment extends AnimationFragment {

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_profile_layout;
    }

    @Override
    public void onInitView(View v) {
        replaceFragment(R.id.fl_me_profile_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.my_profile_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)));

        // 老师(2)显示任教学校/院系/职位, 其余显示学校/院系/专业
        int userType = LoginNextProfileActivity.USER_TEACHER_TYPE.equals(UserConfig.getInstance(getActivity()).getUserType()) ? 2 : 1;
        MeProfileContentFramgent contentFramgent = MeProfileContentFramgent.getIntance(MeProfileFragment.class.getSimpleName(),
                new MeProfileContentFramgent.Builder().setDalvebexShow(userType)
                        // 生日、当前地址、家乡、技能证书也在这里编辑
                        .setShowBirthday(true).setShowLocation(true).setShowHome(true).setShowCertificate(true));
        contentFramgent.setOnProfileChangeListener(new MeProfileContentFramgent.OnProfileChangeListener() {
            @Override
            public void onProfileChanged() {
                // The bundle is null and the code is 0. MeFragment's onFragmentResult reads
                // neither.
                setResult(MeFragment.class.getSimpleName(), null, 0);
            }
        });
        replaceFragment(R.id.fl_me_profile_content, contentFramgent);
    }

    @Override
    protected void onLoadData() {
    }
}
