/*
 * Crop screen for backgrounds: it runs ClipPictureActivity as is, except for its own layout and a
 * frame ratio read from the scale extras.
 */
package com.dalvebex.hgzy.views.clip.bg;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.PhotoFragment;
import com.dalvebex.hgzy.views.clip.ClipPictureActivity;
import com.dalvebex.hgzy.views.clip.ClipView;

/**
 * @description: 背景图裁剪：裁剪框的宽高比由参数scale_width、scale_height给出
 *
 */
public class BgClipPictureActivity extends ClipPictureActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bg_clip_layout;
    }

    @Override
    protected void initClipView(ClipView clipView) {
        // Missing extras default to 1, and ClipView also turns non-positive values into 1.
        clipView.setClipRatio(getIntent().getIntExtra(PhotoFragment.KEY_SCALE_WIDTH, 1), getIntent().getIntExtra(PhotoFragment.KEY_SCALE_HEIGHT, 1));
    }
}
