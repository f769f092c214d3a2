/*
 * Replaces ImageView's drawing with its own. The drawable is turned into a bitmap, scaled like
 * centerCrop through a shader matrix and painted as a rounded rectangle inside the padding, and
 * then an optional border stroke is drawn on top. Radius, border width and border color come from
 * XML attributes read once in the constructor. super.onDraw is never called, so scaleType and the
 * image matrix have no effect.
 */
package com.dalvebex.hgzy.views.shapeimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalvebex.hgzy.R;

/**
 * @description: 圆角图片，图片按centerCrop画在圆角矩形里，可带边框
 *
 */
public class RoundedImageView extends ImageView {

    private int mRadius;
    private int mBorderWidth;
    private int mBorderColor = Color.WHITE;

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes come from the ShaderImageView styleable; an unset border width means no
        // border is drawn.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShaderImageView, defStyle, 0);
        // 默认圆角8dp
        mRadius = a.getDimensionPixelSize(R.styleable.ShaderImageView_siRadius,
                (int) (8 * getResources().getDisplayMetrics().density + 0.5f));
        mBorderWidth = a.getDimensionPixelSize(R.styleable.ShaderImageView_siBorderWidth, 0);
        mBorderColor = a.getColor(R.styleable.ShaderImageView_siBorderColor, Color.WHITE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A new shader is built on every draw, and for a drawable that is not a BitmapDrawable a
        // new bitmap is built too.
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no image or no room inside the padding, nothing is drawn at all.
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);

        // centerCrop：图片缩放到盖满整个控件
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger of the two ratios makes the image cover both sides; e.g. a 200x100 area and a
        // 400x400 bitmap give max(0.5, 0.25) = 0.5, so the image becomes 200x200.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        // Centers the scaled image on the rect; in that example with no padding, x = 100 - 100 = 0
        // and y = 50 - 100 = -50, which crops 50px at the top and 50px at the bottom.
        mShaderMatrix.postTranslate(mRect.centerX() - bitmap.getWidth() * scale / 2f,
                mRect.centerY() - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        // Only the rounded rectangle is filled, so the bitmap's corners are clipped by the shape
        // itself.
        canvas.drawRoundRect(mRect, mRadius, mRadius, mBitmapPaint);

        if (mBorderWidth > 0) {
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            mBorderPaint.setColor(mBorderColor);
            // A stroke is centered on its path, so insetting by half the width keeps the whole
            // border inside the image area; e.g. a 4px border is inset by 2px on each side.
            mRect.inset(mBorderWidth / 2f, mBorderWidth / 2f);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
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
        // Drawables with no intrinsic size, which report -1, get at least a 1x1 bitmap so
        // createBitmap does not fail.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
