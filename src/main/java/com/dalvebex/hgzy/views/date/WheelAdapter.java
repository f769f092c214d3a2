package com.dalvebex.hgzy.views.date;

/**
 * @description: 滚轮的数据
 *
 */
public interface WheelAdapter {

    /**
     * @return 项数
     */
    int getItemsCount();

    /**
     * @return 第index项的文字
     */
    String getItem(int index);

    /**
     * @return 最长一项的字数，用来计算滚轮宽度
     */
    int getMaximumLength();
}
