/*
 * Shows the user's editable profile as a step of the login flow. A title bar's back item logs out,
 * and its next item checks the stored name, description and tags before opening the contact step.
 * The profile body is a MeProfileContentFramgent built with header, name, sex, tag, phone and
 * description sections. Fragment and activity results reaching this fragment are passed on to that
 * content fragment.
 */
package com.dalvebex.hgzy.ui.login.next;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.ui.base.BaseFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.profile.MeProfileContentFramgent;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.List;

public class ProfileFragment extends BaseFragment {

    private MeProfileContentFramgent meProfileContentFramgent;

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_profile_layout;
    }

    @Override
    public void onInitView(View v) {
        initTitleBar();
        initContentView();
    }

    private void initTitleBar() {
        // The title bar is built with a back icon that logs out and a next text item that runs the
        // checks.
        DefaultTitleBarFragment titleBarFragment = DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setTitleRes(R.string.my_profile_text)
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setLeftOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SLApplication.getApplication().logout(getActivity());
                    }
                })
                .setRightItemTextRes(R.string.next_text)
                .setRightOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The checks read UserConfig, not any view, in the order name,
                        // description, tags. Example: a set name and description with an empty tag
                        // list shows the tag toast and stays on this step.
                        List<String> userTag = UserConfig.getInstance(getActivity()).getUserTags();
                        String userDescription = UserConfig.getInstance(getActivity()).getUserDescription();
                        if (StringUtils.isEmpty(UserConfig.getInstance(getActivity()).getUserName())) {
                            ToastUtil.show(getActivity(), R.string.me_profile_username_tip_text);
                            return;
                        } else if (TextUtils.isEmpty(userDescription)) {
                            ToastUtil.show(getActivity(), R.string.me_profile_description_tip_text);
                            return;
                        } else if (userTag == null || userTag.size() == 0) {
                            ToastUtil.show(getActivity(), R.string.me_profile_usertag_tip_text);
                            return;
                        } else {
                            // The contact step then opens the main tabs and finishes this activity.
                            startFragment(new ContactFragment());
                        }
                    }
                }));
        // The title bar is placed in the title container.
        replaceFragment(R.id.fl_me_profile_title, titleBarFragment);
    }

    private void initContentView() {
        // Integer.parseInt throws if the stored privacy value is null or not a number, so a
        // numeric string must already be stored.
        int phonePrivacy = Integer.parseInt(UserConfig.getInstance(getActivity())
                .getIsPhonePrivacy());
        // Each section of the content fragment is switched on through the builder.
        MeProfileContentFramgent.Builder meProfileContentBuilder = new MeProfileContentFramgent.Builder()
                .setShowHeader(true).setShowUserName(true).setShowSex(true)
                .setShowTag(true).setShowPhonePublic(true)
                .setShowDescription(true).setShowPhoneText(true);
        // The content fragment is obtained through getIntance with this class's simple name as its
        // key.
        meProfileContentFramgent = MeProfileContentFramgent.getIntance(
                ProfileFragment.class.getSimpleName(),
                meProfileContentBuilder);
        replaceFragment(R.id.fl_me_profile_content, meProfileContentFramgent);
    }

    @Override
    public void onFragmentResult(int resultCode, Bundle arguments) {
        super.onFragmentResult(resultCode, arguments);
        // Results are forwarded only once initContentView has created the content fragment.
        if (meProfileContentFramgent != null) {
            meProfileContentFramgent.onFragmentResult(resultCode, arguments);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (meProfileContentFramgent != null) {
            meProfileContentFramgent.onActivityResult(requestCode, resultCode, data);
        }
    }
}
