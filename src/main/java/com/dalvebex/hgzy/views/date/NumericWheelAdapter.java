/*
 * Wheel adapter over the integers from minValue to maxValue inclusive: index 0 maps to minValue,
 * and String.format is applied when a format is set.
 */
package com.dalvebex.hgzy.views.date;

/**
 * @description: 连续整数的滚轮适配器，如年、月、日
 *
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;
    /** 格式，如"%02d"，为null时原样显示 */
    private String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive, e.g. 1 to 12 gives 12; a reversed range gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // Index maps by offset: index 2 with a min of 1 and format %02d gives "03".
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaximumLength() {
        // The length is the digit count of the larger magnitude, plus one for a minus sign when
        // the min is negative, so -5 to 10 gives 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }
}
