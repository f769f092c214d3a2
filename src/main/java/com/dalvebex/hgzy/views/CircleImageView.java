/*
 * Draws the image's drawable as a circle filled like centerCrop, with an optional stroked border
 * set by the border_width and border_color attributes. onDraw turns the drawable into a bitmap and
 * builds a clamped shader from it. A matrix scales the bitmap to cover the circle and centers it
 * on the view. onDraw fills the inner circle with that shader, then strokes the border ring inside
 * the same outer radius. The parent ImageView drawing is never called, so scaleType and the image
 * matrix have no effect here.
 */
package com.dalvebex.hgzy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;

/**
 * @description: 圆形图片，图片按centerCrop裁成圆形，可带边框
 *
 */
public class CircleImageView extends ImageView {

    /**
     * In pixels; 0, the default, draws no border.
     */
    private int mBorderWidth;
    private int mBorderColor = Color.WHITE;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; setScale resets it before each use.
     */
    private final Matrix mShaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        mBorderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        // Nothing is drawn before layout gives the view a size, or when there is no drawable.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side inside the padding. For example, a 100x80 view with 10 padding on
        // every side gives min(80, 60) / 2 = 30.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        // centerCrop：图片缩放到盖满圆所在的正方形
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Taking the larger ratio makes the bitmap cover the 2r square. With r = 30 and a 120x60
        // bitmap, the ratios are 0.5 and 1, so scale is 1; the width overflows and is cropped.
        float scale = Math.max(radius * 2 / bitmap.getWidth(), radius * 2 / bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        // Centers the scaled bitmap on the view center. In the example above, cx = 50, so the x
        // offset is 50 - 60 = -10.
        mShaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        // The image circle shrinks by the full border width, so the ring drawn next sits outside
        // it rather than over it.
        canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);

        if (mBorderWidth > 0) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            // A stroke is centered on its path, so subtracting half the width keeps the ring
            // inside radius. With width 4 and r 30, the path is at 28, and the ring spans 26 to
            // 30, meeting the image edge at 26.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }

    /**
     * 取出Drawable的图片，不是BitmapDrawable时画到一张新图片上
     */
    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so they get at least 1x1 and createBitmap
        // receives a valid size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
