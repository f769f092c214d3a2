/*
 * Reads the activity's default display metrics once, in the constructor, and keeps only the pixel
 * height, so later screen changes are not reflected.
 */
package com.dalvebex.hgzy.views.date;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * @description: 屏幕尺寸
 *
 */
public class ScreenInfo {

    private int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;
    }

    /**
     * @return 屏幕高度（像素）
     */
    public int getHeight() {
        return height;
    }
}
