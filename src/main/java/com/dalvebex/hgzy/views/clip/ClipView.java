/*
 * Draws a centred crop frame with a set aspect ratio, darkens everything outside it with four
 * rectangles and outlines it in white. An inscribed circle is added when the circle flag is set.
 * getClipRect recomputes the frame from the current size on each call, and ClipPictureActivity
 * crops with it, so drawing and cropping share one geometry.
 */
package com.dalvebex.hgzy.views.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * @description: 裁剪框：居中的框以外盖上半透明遮罩，框的宽高比可设置
 *
 */
public class ClipView extends View {

    private int ratioWidth = 1;
    private int ratioHeight = 1;
    /** 头像裁剪时在框里画出圆形 */
    private boolean isCircle;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect clipRect = new Rect();

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 0xAA alpha makes the mask about two-thirds opaque black.
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 设置裁剪框的宽高比
     */
    public void setClipRatio(int ratioWidth, int ratioHeight) {
        // Non-positive parts fall back to 1, which also keeps the divisions in getClipRect away
        // from zero.
        this.ratioWidth = ratioWidth > 0 ? ratioWidth : 1;
        this.ratioHeight = ratioHeight > 0 ? ratioHeight : 1;
        invalidate();
    }

    public void setCircle(boolean isCircle) {
        this.isCircle = isCircle;
        invalidate();
    }

    /**
     * @return 裁剪框在本控件里的位置
     */
    public Rect getClipRect() {
        int width = getWidth();
        int height = getHeight();
        // 左右各留宽度的1/20
        int margin = width / 20;
        int clipWidth = width - margin * 2;
        // Width is sized first: a 1000x800 view with ratio 2:1 gives margin 50, width 900 and
        // height 450.
        int clipHeight = clipWidth * ratioHeight / ratioWidth;
        // If the height would exceed the view height minus both margins, it is capped there and
        // the width is recomputed from it.
        if (clipHeight > height - margin * 2) {
            clipHeight = height - margin * 2;
            clipWidth = clipHeight * ratioWidth / ratioHeight;
        }
        int left = (width - clipWidth) / 2;
        int top = (height - clipHeight) / 2;
        // A zero-sized view can give negative sizes, which clamp to an empty rect; returning a
        // copy lets callers offset the rect without touching the stored one.
        clipRect.set(left, top, left + Math.max(clipWidth, 0), top + Math.max(clipHeight, 0));
        return new Rect(clipRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getClipRect();
        int width = getWidth();
        int height = getHeight();
        // The mask is drawn as four bands, above, below, left and right of the frame, so the frame
        // itself stays undimmed.
        canvas.drawRect(0, 0, width, rect.top, maskPaint);
        canvas.drawRect(0, rect.bottom, width, height, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, maskPaint);
        canvas.drawRect(rect, borderPaint);
        if (isCircle) {
            canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), Math.min(rect.width(), rect.height()) / 2f, borderPaint);
        }
    }
}
