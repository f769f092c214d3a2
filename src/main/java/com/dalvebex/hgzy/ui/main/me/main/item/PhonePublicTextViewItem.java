/*
 * Static row of the profile list: it inflates a fixed text layout and binds nothing, so the
 * MeProfileModel passed to it never changes the display.
 */
package com.dalvebex.hgzy.ui.main.me.main.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;
import com.dalvebex.hgzy.ui.main.me.profile.adapter.MeProfileAdapter;

public class PhonePublicTextViewItem extends DefaultViewItem<MeProfileAdapter.MeProfileModel> {

    public PhonePublicTextViewItem(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_me_phone_public_text;
    }

    @Override
    public void onInitLayout(View convertView) {

    }

}
