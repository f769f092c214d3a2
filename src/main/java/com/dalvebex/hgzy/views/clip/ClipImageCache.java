/*
 * Holds one cropped or picked bitmap in a process-wide singleton: one activity stores it before
 * finishing, and its caller reads it afterwards.
 */
package com.dalvebex.hgzy.views.clip;

import android.graphics.Bitmap;

/**
 * @description: 保存裁剪结果的图片，裁剪界面返回后由调用方取出
 *
 */
public class ClipImageCache {

    private static ClipImageCache instance;

    private Bitmap bitmap;

    private ClipImageCache() {
    }

    /**
     * Lazily creates the instance; synchronized so concurrent first calls get the same object.
     */
    public static synchronized ClipImageCache getInstance() {
        if (instance == null) {
            instance = new ClipImageCache();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Replaces the reference only; the previous bitmap is not recycled here.
        this.bitmap = bitmap;
    }

    /**
     * 回收保存的图片
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
