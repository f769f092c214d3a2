/*
 * Offers a bottom-anchored dialog with camera, album and cancel buttons; the first two launch
 * image capture or the app's image picker for a result. Both launches go through the context,
 * which must be a FragmentActivity, and the dialog closes right after each launch. On the camera
 * path the output file path is stored before launching, so the activity's result handling can read
 * it back with getImagePath.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.FileUtils;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.views.clip.ImageSelectActivity;

import java.io.File;

public class PhotoDialog extends Dialog implements OnClickListener {

    /**
     * Cast to FragmentActivity when starting activities, so passing any other Context fails at the
     * first camera or album tap.
     */
    private Context mContext;

    /**
     * 保存拍照的图片资源名称
     */
    private String mImageName;
    /**
     * 保存拍照的图片资源的路径
     */
    private String mImgPath;

    public PhotoDialog(Context context) {
        super(context);

        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view is set first because initView looks up the buttons inside it.
        setContentView(R.layout.fragment_photo_layout);

        // 1. 初始化
        initWindowParams();
        initView();
    }

    /**
     * 从正下方弹出一个对话框
     */
    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.icon_transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PhotoStyle);
        // Full screen width and content height, pinned to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }


    private void initView() {
        findViewById(R.id.bt_camera).setOnClickListener(this);
        findViewById(R.id.bt_album).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);

    }

    /**
     * 拍照
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file name comes from getImageName, so repeated captures reuse the same name until
        // setImageName changes it.
        File file = FileUtils.getCameraPicFile(getImageName());
        mImgPath = file.getAbsolutePath();
        // The capture app writes the image to this file URI instead of returning it in the intent,
        // and the result arrives in the activity's onActivityResult under request code 1000.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        ((FragmentActivity) mContext).startActivityForResult(intent, 1000);
    }

    /**
     * 从相册选择图片
     */
    public void openPhoto() {
        Intent i = new Intent(mContext, ImageSelectActivity.class);
        // The picker opens with isChat set to true, and its result returns under request code
        // 2000.
        i.putExtra("isChat", true);
        ((FragmentActivity) mContext).startActivityForResult(i, 2000);
    }


    public String getImagePath() {
        return mImgPath;
    }

    /**
     * 保存图片的名称
     */
    public String getImageName() {
        // Creates the name lazily, as camara_ followed by the current time in milliseconds, and
        // keeps it for later calls.
        if (StringUtils.isEmpty(mImageName)) {
            mImageName = createFileName();
        }
        return mImageName;
    }

    public void setImageName(String imageName) {
        mImageName = imageName;
    }

    private String createFileName() {
        return "camara_".concat(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each launch happens before dismiss; cancel only closes the dialog.
            case R.id.bt_camera:
                openCamera();
                dismiss();
                break;
            case R.id.bt_album:
                openPhoto();
                dismiss();
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
