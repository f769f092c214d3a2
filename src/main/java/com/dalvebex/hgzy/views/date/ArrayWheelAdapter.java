/*
 * Adapts an array to the wheel adapter interface, turning each element into text with
 * String.valueOf.
 */
package com.dalvebex.hgzy.views.date;

/**
 * @description: 数组数据的滚轮适配器
 *
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private T[] items;
    /**
     * Width hint supplied by the caller and returned by getMaximumLength; it is not derived from
     * the items.
     */
    private int length;

    /**
     * @param items 各项
     * @param length 最长一项的字数
     */
    public ArrayWheelAdapter(T[] items, int length) {
        this.items = items;
        this.length = length;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < items.length) {
            return String.valueOf(items[index]);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
