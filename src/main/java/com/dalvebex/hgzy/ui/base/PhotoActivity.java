/*
 * Activity base for getting a picture: showPhoto opens a full-screen bottom popup with camera,
 * album and cancel buttons. The camera writes to a fixed file, and its result is forwarded to
 * ClipPictureActivity under REQUEST_OF_SELECT; the album opens ImageSelectActivity under the same
 * code. When either returns RESULT_CLIP, the clipped bitmap is read from ClipImageCache and handed
 * to onPhotoResult. The isHeader flag is remembered from showPhoto and passed to the clip screen.
 */
package com.dalvebex.hgzy.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.hgzy.views.clip.ClipPictureActivity;
import com.dalvebex.hgzy.views.clip.ImageSelectActivity;

import java.io.File;

/**
 * 拍照/相册的页面基类, 与PhotoFragment相同: 选图后经裁剪页, 裁剪好的图交给onPhotoResult
 */
@SuppressLint("InflateParams")
public abstract class PhotoActivity extends BaseActivity {

    // ------------------拍照------------------
    private static final int REQUEST_OF_CAMERA = 1000;
    // ------------------裁剪/选图------------------
    public static final int REQUEST_OF_SELECT = 1002;
    /** 拍照保存的文件 */
    private static final String imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/my.jpg";

    /**
     * Inflated once and reused by every popup; its button listeners are set once in initView.
     */
    private View photoView;
    /**
     * Non-null only while a popup is showing; hidePhotoWindow sets it back to null.
     */
    private PopupWindow photoWindow;
    // 是否为头像
    private boolean isHeader;

    public void showPhoto() {
        showPhoto(false);
    }

    /**
     * 从底部弹出拍照/相册选择
     */
    public void showPhoto(boolean isHeader) {
        // Stored because it is read only later, in startPhotoZoom after the camera returns.
        this.isHeader = isHeader;
        if (photoView == null) {
            photoView = LayoutInflater.from(this).inflate(R.layout.fragment_photo_layout, null);
            initView(photoView);
        }
        // Calling showPhoto while the popup is open closes it instead of opening a second one, so
        // the call acts as a toggle.
        if (!hidePhotoWindow()) {
            photoWindow = new PopupWindow(photoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
            photoWindow.setAnimationStyle(R.style.PopAnimationFade);
            photoWindow.setOutsideTouchable(true);
            photoWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.photo_transparent));
            photoWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Returns true only when a popup was showing and has now been dismissed; the back-key handler
     * relies on this to consume the key only in that case.
     */
    private boolean hidePhotoWindow() {
        if (photoWindow != null && photoWindow.isShowing()) {
            photoWindow.dismiss();
            photoWindow = null;
            return true;
        }
        return false;
    }

    private void initView(View view) {
        view.findViewById(R.id.bt_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSdCardExist()) {
                    openCamera();
                } else {
                    ToastUtil.show(PhotoActivity.this, "对不起，请先插入SD卡");
                }
                // The popup closes whether or not the camera could be opened.
                hidePhotoWindow();
            }
        });
        view.findViewById(R.id.bt_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhoto();
                hidePhotoWindow();
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePhotoWindow();
            }
        });
        // 弹出框获得焦点, 返回键关闭它
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false when no popup was closed, so the key goes on to normal handling.
                return keyCode == KeyEvent.KEYCODE_BACK && hidePhotoWindow();
            }
        });
    }

    /**
     * 检查sd卡是否存在
     */
    protected boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 打开照相机
     */
    protected void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageFilePath)));
        startActivityForResult(intent, REQUEST_OF_CAMERA);
    }

    /**
     * 打开相册, 选图页直接裁剪, 结果与裁剪页一样返回2000
     */
    protected void openPhoto() {
        Intent intent = new Intent(this, ImageSelectActivity.class);
        // Width and height scale extras are both 1, giving equal width and height.
        intent.putExtra(PhotoFragment.KEY_SCALE_WIDTH, 1);
        intent.putExtra(PhotoFragment.KEY_SCALE_HEIGHT, 1);
        startActivityForResult(intent, REQUEST_OF_SELECT);
    }

    /**
     * Receives the clipped bitmap. As called here, photoPath is null for both the camera and the
     * album path.
     */
    abstract public void onPhotoResult(Bitmap photo, String photoPath);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera result is ignored and no clip screen opens. The branch below serves
        // both the clipped camera picture and the album result, since both come back under
        // REQUEST_OF_SELECT with RESULT_CLIP.
        if (requestCode == REQUEST_OF_CAMERA && resultCode == Activity.RESULT_OK) {
            startPhotoZoom(data);
        } else if (requestCode == REQUEST_OF_SELECT && resultCode == ClipPictureActivity.RESULT_CLIP) {
            // 裁剪好的图在ClipImageCache里
            if (ClipImageCache.getInstance().getBitmap() != null) {
                // A null cached bitmap skips the callback, so subclasses are never called with a
                // null photo.
                onPhotoResult(ClipImageCache.getInstance().getBitmap(), null);
            }
        }
    }

    /**
     * 拍照的图交给裁剪页
     */
    private void startPhotoZoom(Intent data) {
        // 相机未返回数据时，使用拍照保存的文件路径
        if (data == null || (data.getData() == null && !data.hasExtra("data"))) {
            // The new intent carries only the saved file's path under the key "imageCamrea", so
            // the clip screen has something to read.
            data = new Intent();
            data.putExtra("imageCamrea", imageFilePath);
        }
        // Otherwise the camera's own result intent is reused and redirected to the clip screen,
        // keeping its data Uri or "data" extra.
        data.setClass(this, ClipPictureActivity.class);
        data.putExtra("header", isHeader);
        data.putExtra("type", ClipPictureActivity.Type.Camara.name());
        // Sent under REQUEST_OF_SELECT so the clip result lands in the same branch as an album
        // pick.
        startActivityForResult(data, REQUEST_OF_SELECT);
    }
}
