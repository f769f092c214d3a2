/*
 * Shows a picture under a crop frame, lets the user drag it with one finger and pinch-zoom it with
 * two, and on confirm renders the framed part into a new bitmap. That bitmap goes into
 * ClipImageCache before the activity finishes with RESULT_CLIP. onCreate loads a downscaled bitmap
 * from the intent, and after layout fitToClip scales it to cover the frame. onTouch edits the
 * shared matrix, and getClipBitmap replays the same matrix on an offscreen canvas, so the output
 * matches the screen. Subclasses change the layout and the frame ratio through getContentLayout
 * and initClipView, which onCreate calls.
 */
package com.dalvebex.hgzy.views.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalvebex.hgzy.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * @description: 图片裁剪：拖动、双指缩放图片，确定后把框内的部分放进ClipImageCache，
 * 以结果码2000返回
 *
 * 收到的参数：type（Type的名字）；Camara时图片路径在imageCamrea，没有时取Intent的data或相机返回的缩略图data；
 * Photo时图片路径在imagePath；header为true时是头像
 */
public class ClipPictureActivity extends Activity implements View.OnTouchListener {

    /**
     * 图片来源
     */
    public enum Type {
        /** 相机 */
        Camara,
        /** 相册 */
        Photo
    }

    /** 裁剪成功的结果码 */
    public static final int RESULT_CLIP = 2000;
    /** 相册图片路径的参数名 */
    public static final String KEY_IMAGE_PATH = "imagePath";

    /** 输出图片的最大边长 */
    private static final int MAX_OUTPUT_SIZE = 640;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private ImageView srcPic;
    private ClipView clipView;
    private Bitmap bitmap;

    /**
     * Current image-to-view transform, shown by srcPic and reused for the crop output.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture starts; each move rebuilds from it, so offsets are relative to
     * the gesture's start rather than added up per event.
     */
    private final Matrix savedMatrix = new Matrix();
    private int mode = MODE_NONE;
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Finger distance at the start of a pinch; later distances are divided by it to get the scale.
     */
    private float oldDist = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());

        srcPic = (ImageView) findViewById(R.id.src_pic);
        clipView = (ClipView) findViewById(R.id.clipview);
        // header true draws a circle guide inside the frame; the output is still the rectangular
        // frame.
        clipView.setCircle(getIntent().getBooleanExtra("header", false));
        // Runs before the bitmap loads; subclasses set the frame ratio here.
        initClipView(clipView);

        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        bitmap = loadBitmap(getIntent());
        // On a load failure a toast is shown and the activity ends without setting a result.
        if (bitmap == null) {
            Toast.makeText(this, R.string.image_load_failed_text, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The MATRIX scale type makes setImageMatrix alone control where the image sits.
        srcPic.setScaleType(ImageView.ScaleType.MATRIX);
        srcPic.setImageBitmap(bitmap);
        srcPic.setOnTouchListener(this);
        // 布局完成后再按裁剪框摆放图片
        srcPic.post(new Runnable() {
            @Override
            public void run() {
                // The clip rect depends on view sizes, which are zero until the first layout pass.
                fitToClip();
            }
        });
    }

    /**
     * @return 界面布局
     */
    protected int getContentLayout() {
        return R.layout.activity_clip_layout;
    }

    /**
     * 设置裁剪框，默认为正方形
     */
    protected void initClipView(ClipView clipView) {
        clipView.setClipRatio(1, 1);
    }

    private Bitmap loadBitmap(Intent intent) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The longer screen side bounds the decode, e.g. a 1080x1920 screen gives 1920.
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);

        String path;
        // Any type other than Photo's name, a missing type included, reads the imageCamrea path.
        if (Type.Photo.name().equals(intent.getStringExtra("type"))) {
            path = intent.getStringExtra(KEY_IMAGE_PATH);
        } else {
            path = intent.getStringExtra("imageCamrea");
        }
        if (path != null) {
            return decodeSampledBitmap(path, maxSize);
        }
        Uri uri = intent.getData();
        if (uri != null) {
            return decodeSampledBitmap(uri, maxSize);
        }
        // The last fallback is a Bitmap stored under the data extra; anything else yields null.
        Object data = intent.getExtras() != null ? intent.getExtras().get("data") : null;
        return data instanceof Bitmap ? (Bitmap) data : null;
    }

    /**
     * 读取图片，按2的倍数缩小到长边不超过maxSize
     */
    static Bitmap decodeSampledBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; the second pass decodes with the computed
        // sample size and gives null if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = getSampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private Bitmap decodeSampledBitmap(Uri uri, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes it; any IO or runtime
            // failure returns null.
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = getSampleSize(options, maxSize);
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int getSampleSize(BitmapFactory.Options options, int maxSize) {
        int sampleSize = 1;
        // A maxSize of 0 or less keeps sample size 1.
        if (maxSize > 0) {
            // Doubling continues while the next halving still leaves the long side at or above
            // maxSize: a 4000 px image with maxSize 1000 passes at 2000 and at 1000, stops at 500,
            // and gives sample 4 and a 1000 px decode.
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * 图片缩放到盖满裁剪框并居中
     */
    private void fitToClip() {
        Rect clip = getClipRectInImageView();
        // Before layout the frame has no size, so nothing is placed.
        if (clip.isEmpty()) {
            return;
        }
        // The larger ratio makes the image cover the whole frame and crop the other axis: a
        // 1000x500 bitmap in a 400x400 frame scales by 0.8 to 800x400.
        float scale = Math.max(clip.width() / (float) bitmap.getWidth(), clip.height() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The translation puts the scaled image's centre on the frame's centre.
        matrix.postTranslate(clip.exactCenterX() - bitmap.getWidth() * scale / 2f,
                clip.exactCenterY() - bitmap.getHeight() * scale / 2f);
        srcPic.setImageMatrix(matrix);
    }

    /**
     * @return 裁剪框在图片控件里的位置
     */
    private Rect getClipRectInImageView() {
        Rect clip = clipView.getClipRect();
        // Shifts the frame from ClipView coordinates into srcPic coordinates, using each view's
        // left and top within its parent.
        clip.offset(clipView.getLeft() - srcPic.getLeft(), clipView.getTop() - srcPic.getTop());
        return clip;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch snapshots the matrix and records the drag anchor.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A pinch starting with fingers under 10 px apart is ignored, since dividing by so
                // small a distance would give huge scales; the mode then stays drag.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    // The zoom pivot stays at the midpoint where the second finger landed.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Fingers moving from 100 to 150 px apart scale the snapshot by 1.5 around
                        // mid.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so the remaining finger does not drag until
                // a new touch begins.
                mode = MODE_NONE;
                break;
            default:
                break;
        }
        // The matrix is applied after every event; returning true keeps the rest of the gesture
        // coming to this listener.
        srcPic.setImageMatrix(matrix);
        return true;
    }

    private float spacing(MotionEvent event) {
        // With one pointer the distance is 0, which the 10 px checks treat as no pinch.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 取出框内的图片，放进ClipImageCache后返回
     */
    private void confirm() {
        // The result intent carries no image, so the caller reads the crop from the cache after
        // RESULT_CLIP.
        ClipImageCache.getInstance().setBitmap(getClipBitmap());
        setResult(RESULT_CLIP, new Intent());
        finish();
    }

    private Bitmap getClipBitmap() {
        Rect clip = getClipRectInImageView();
        if (clip.isEmpty()) {
            // 还没有布局时取整张图片
            return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // The output is capped at 640 px on its long side and never upscaled: a 900x900 frame
        // gives an outScale of 0.711 and a 640x640 bitmap.
        float outScale = Math.min(1f, MAX_OUTPUT_SIZE / (float) Math.max(clip.width(), clip.height()));
        int width = Math.max(1, Math.round(clip.width() * outScale));
        int height = Math.max(1, Math.round(clip.height() * outScale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Canvas operations apply to drawing in reverse order: the matrix maps bitmap to view, the
        // translate moves the frame's corner to the origin, then the scale shrinks to output size.
        canvas.scale(outScale, outScale);
        canvas.translate(-clip.left, -clip.top);
        canvas.concat(matrix);
        // Filtering smooths the resampled pixels.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            // The drawable is cleared before recycle so the ImageView does not draw a recycled
            // bitmap.
            srcPic.setImageDrawable(null);
            bitmap.recycle();
            bitmap = null;
        }
    }
}
