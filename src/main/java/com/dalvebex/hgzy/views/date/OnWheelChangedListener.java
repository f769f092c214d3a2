/*
 * Callback a WheelView fires each time its current item index changes.
 */
package com.dalvebex.hgzy.views.date;

/**
 * @description: 滚轮当前项变化的监听
 *
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
