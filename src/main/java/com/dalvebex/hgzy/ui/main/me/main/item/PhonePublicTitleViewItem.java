/*
 * Switch row of the profile list showing whether the user's phone number is public. The base
 * switch item pulls its title, content and checked state through the getters overridden here. The
 * checked state is read from the stored user config, and each toggle is passed to the profile
 * action listener.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.view.ViewGroup;

import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.network.http.base.UserPhoneType;
import com.dalvebex.hgzy.ui.base.adapter.item.BaseSwitchViewItem;
import com.dalvebex.hgzy.ui.main.me.profile.adapter.MeProfileAdapter;

public class PhonePublicTitleViewItem extends BaseSwitchViewItem<MeProfileAdapter.MeProfileModel> {

    public void setOnProfileActionListener(MeProfileAdapter.OnProfileActionListener onProfileActionListener) {
        this.onProfileActionListener = onProfileActionListener;
    }

    /**
     * While null, toggles are dropped and nothing outside this row learns of them.
     */
    private MeProfileAdapter.OnProfileActionListener onProfileActionListener;

    public PhonePublicTitleViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public String getTitle() {
        return getString(getModel().getTitleRes());
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public boolean getCheckBoxChecked() {
        // The stored privacy value must be a decimal integer string, or parseInt throws
        // NumberFormatException.
        Integer isPhonePrivacy = Integer.parseInt(UserConfig.getInstance(getContext()).getIsPhonePrivacy());
        // Comparing the Integer with an int unboxes it, so this is a numeric comparison; any value
        // other than the Private type counts as public, i.e. checked.
        return !(isPhonePrivacy == UserPhoneType.Private.getType());
    }

    @Override
    public void onChecked(boolean isChecked) {
        if (onProfileActionListener != null) {
            onProfileActionListener.onUserPhonePublic(isChecked);
        }
    }
}
