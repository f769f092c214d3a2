/*
 * Shows a popup with camera, album and cancel buttons, runs the chosen image through a clipping
 * activity, and hands the result to the subclass through onPhotoResult. The camera path saves to
 * imageFilePath and then re-launches the returned intent into ClipPictureActivity or
 * BgClipPictureActivity via startPhotoZoom. The album path opens ImageSelectActivity directly.
 * Both paths end in a REQUEST_OF_SELECT result, whose bitmap is read from the ClipImageCache
 * singleton. The isHeader, isBg and scale fields are read only when the intents are built, so
 * showPhoto or showPhotoBg must set them before a button is tapped; neither method resets the flag
 * the other one sets.
 */
package com.dalvebex.hgzy.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.hgzy.views.clip.ClipPictureActivity;
import com.dalvebex.hgzy.views.clip.ImageSelectActivity;
import com.dalvebex.hgzy.views.clip.bg.BgClipPictureActivity;

import java.io.File;

@SuppressLint("InflateParams") public abstract class PhotoFragment extends AnimationFragment implements ImageCroppingFragment.OnImageCroppingListener {

    /**
     * Extra keys that carry the crop aspect ratio to both ImageSelectActivity and
     * BgClipPictureActivity.
     */
    public static final String KEY_SCALE_WIDTH = "scale_width";
    public static final String KEY_SCALE_HEIGHT = "scale_height";

    // ------------------拍照------------------
    private static final int REQUEST_OF_CAMERA = 1000;
    // ------------------打开相册------------------
    private static final int REQUEST_OF_PHOTO = 1001;
    /**
     * Shared by the album picker and the clip activities; onActivityResult accepts it only with
     * ClipPictureActivity.RESULT_CLIP, not RESULT_OK.
     */
    public static final int REQUEST_OF_SELECT = 1002;
    /**
     * One fixed file, so each camera capture overwrites the previous one.
     */
    private static final String imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/my.jpg";

    private String mImageName;
    private String photoPicture;
    private View photoView;
    // 是否为头像
    private boolean isHeader;

    /**
     * The aspect ratio defaults to 1:1 until showPhotoBg supplies another.
     */
    private int scaleWidth = 1;
    private int scaleHeight = 1;
    private boolean isBg;

    public void showPhoto() {
        showPhoto(false);
    }

    /**
     * The popup view is inflated and wired on first use, then reused on later calls; isHeader is
     * later forwarded as the "header" extra.
     */
    public void showPhoto(boolean isHeader) {
        this.isHeader = isHeader;
        if (photoView == null) {
            photoView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_photo_layout, null);
            initView(photoView);
        }

        showPopWindow(photoView);
    }

    /**
     * When isBg is true, camera photos are routed to BgClipPictureActivity with the scale extras.
     * isHeader keeps whatever value the last showPhoto call left.
     */
    public void showPhotoBg(boolean isBg, int scaleWidth, int scaleHeight) {
        this.isBg = isBg;

        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;

        if (photoView == null) {
            photoView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_photo_layout, null);
            initView(photoView);
        }

        showPopWindow(photoView);
    }

    private void initView(View view) {

        view.findViewById(R.id.bt_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture is written to external storage, so the camera opens only when that
                // storage is mounted.
                if (isSdCardExist()) {
                    openCamera();
                } else {
                    ToastUtil.show(getActivity(), "对不起，请先插入SD卡");
                }

                // The popup closes whether or not the camera could open.
                hidePopWindow();
            }

        });

        view.findViewById(R.id.bt_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhoto();
                hidePopWindow();
            }
        });

        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopWindow();
            }
        });
    }

    /**
     * 检查sd卡是否存在
     */
    private boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        // Passing EXTRA_OUTPUT makes the camera app write the full image to imageFilePath.
        Uri imageFileUri = Uri.fromFile(new File(imageFilePath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        startActivityForResult(intent, REQUEST_OF_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openPhoto() {
        // The album path skips startPhotoZoom: ImageSelectActivity receives the scale and isBg
        // itself, and its result comes back under REQUEST_OF_SELECT.
        Intent intent = new Intent(getActivity(), ImageSelectActivity.class);
        intent.putExtra(KEY_SCALE_WIDTH, scaleWidth);
        intent.putExtra(KEY_SCALE_HEIGHT, scaleHeight);
        intent.putExtra("isBg", isBg);
        startActivityForResult(intent, REQUEST_OF_SELECT);
    }

    /**
     * Creates the name on the first call and returns the same cached value afterwards.
     */
    private String getImageName() {
        if (StringUtils.isEmpty(mImageName)) {
            mImageName = createFileName();
        }
        return mImageName;
    }

    private String createFileName() {
        // Builds the name from the current time, e.g. 1500000000000 gives "camara_1500000000000".
        return "camara_".concat(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Listener callback from ImageCroppingFragment; a null bitmap is dropped without notifying the
     * subclass.
     */
    public void onImageCroppingResult(Bitmap bitmap) {
        if (bitmap != null) {
            onPhotoResult(bitmap, photoPicture);
        }
    }

    abstract public void onPhotoResult(Bitmap photo, String photoPath);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK continues, so a cancelled capture or pick does nothing. Both request
        // codes are sent to the same clipping step.
        if (requestCode == REQUEST_OF_PHOTO && resultCode == Activity.RESULT_OK) {
            startPhotoZoom(data);
        } else if (requestCode == REQUEST_OF_CAMERA && resultCode == Activity.RESULT_OK) {
            startPhotoZoom(data);
        } else if (requestCode == REQUEST_OF_SELECT && resultCode == ClipPictureActivity.RESULT_CLIP) {
            // The clipped bitmap comes through the ClipImageCache singleton rather than the result
            // intent; if it is null, nothing is delivered.
            if (ClipImageCache.getInstance().getBitmap() != null) {
                onPhotoResult(ClipImageCache.getInstance().getBitmap(), photoPicture);
            }
        }
    }

    private void startPhotoZoom(Intent data) {

        // 相机未返回数据时，使用拍照保存的文件路径
        if (data == null || (data.getData() == null && !data.hasExtra("data"))) {
            // When the camera returns neither a Uri nor a "data" thumbnail, a fresh intent
            // carrying the saved file path lets the clip activity load the full image from disk.
            data = new Intent();
            data.putExtra("imageCamrea", imageFilePath);
        }

        if (isBg) {
            System.out.println("-------------------------BgClipPictureActivity--------------------------------");
            data.putExtra(KEY_SCALE_WIDTH, scaleWidth);
            data.putExtra(KEY_SCALE_HEIGHT, scaleHeight);
            // setClass reuses the returned intent, so any Uri or extras the camera put in it reach
            // the clip activity unchanged.
            data.setClass(getActivity(), BgClipPictureActivity.class);
        } else {
            data.setClass(getActivity(), ClipPictureActivity.class);
        }

        data.putExtra("header", isHeader);
        // The type is always Camara here, whichever clip activity is chosen.
        data.putExtra("type", ClipPictureActivity.Type.Camara.name());

        // The clip result comes back through onActivityResult's REQUEST_OF_SELECT branch.
        startActivityForResult(data, REQUEST_OF_SELECT);
    }
}
