/*
 * Full-screen image viewer. It reads the image address from the launching intent and loads it into
 * the single ImageView through Universal Image Loader. Tapping the image finishes the activity.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 查看大图, 图片地址由extra "imageUrl"传入, 点击图片关闭
 */
public class ShowBigImageActivity extends BaseActivity {

    public static final String KEY_IMAGE_URL = "imageUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);

        ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);
        // Nothing is loaded when the extra is missing or the loader has not been initialised; the
        // empty view still closes on tap.
        if (imageUrl != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
        }
    }
}
