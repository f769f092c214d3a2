/*
 * Builds year, month, day and optional hour and minute wheels inside a caller-supplied ViewGroup,
 * and formats the selection as a string. initDateTimePicker must run before getTime, because it
 * creates the wheels and fixes startYear; getTime then turns wheel indexes back into values by
 * adding startYear or 1. One shared listener on the year and month wheels rebuilds the day
 * adapter, so the day range follows the real length of the chosen month. screenheight and
 * setShowDay are read by initDateTimePicker, so set them before calling it.
 */
package com.dalvebex.hgzy.views.date;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * @description: 日期（可带时间）滚轮选择。年、月、日、时、分各一个滚轮，放进传入的容器里，
 * getTime()返回"yyyy-MM-dd"，不显示日时为"yyyy-MM"，带时间时后接" HH:mm"
 *
 */
public class WheelMain {

    /**
     * Static, so the range is shared by every WheelMain and read at each initDateTimePicker call.
     */
    private static int START_YEAR = 1990;
    private static int END_YEAR = 2100;

    private View view;
    private boolean hasTime;
    private boolean isShowDay = true;
    /** 本次选择使用的起始年份 */
    private int startYear;

    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;

    /**
     * 屏幕高度，用来决定文字大小；为0时用默认大小
     */
    public int screenheight;

    /**
     * @param view 放滚轮的容器，须是ViewGroup（横向LinearLayout）
     * @param hasTime 是否选择时、分
     */
    public WheelMain(View view, boolean hasTime) {
        this.view = view;
        this.hasTime = hasTime;
    }

    public static void setSTART_YEAR(int startYear) {
        START_YEAR = startYear;
    }

    public static void setEND_YEAR(int endYear) {
        END_YEAR = endYear;
    }

    /**
     * 设置是否显示日（不显示时只选年月）
     */
    public void setShowDay(boolean isShowDay) {
        this.isShowDay = isShowDay;
    }

    /**
     * @param month 月份，从0开始
     */
    public void initDateTimePicker(int year, int month, int day) {
        initDateTimePicker(year, month, day, 0, 0);
    }

    /**
     * 创建滚轮并选中给定的日期时间，年份超出范围时取最近的一端
     *
     * @param month 月份，从0开始
     */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("WheelMain needs a ViewGroup to hold its wheels");
        }
        ViewGroup container = (ViewGroup) view;
        container.removeAllViews();
        Context context = view.getContext();
        // Snapshotted so the year index arithmetic in the listener and getTime stays tied to the
        // range this year wheel was built with.
        startYear = START_YEAR;
        // If END_YEAR is below START_YEAR, the range collapses to the single start year instead of
        // producing an empty adapter.
        int endYear = Math.max(END_YEAR, startYear);
        // Clamps into range, e.g. 1985 with 1990–2100 becomes 1990, index 0.
        year = Math.max(startYear, Math.min(endYear, year));
        // 屏幕越高文字越大
        int textSize = screenheight / 40;

        // A textSize of 0 (screenheight left unset) keeps the WheelView default; e.g. a 1920 px
        // screen gives 48 px.
        wv_year = addWheel(context, container, new NumericWheelAdapter(startYear, endYear), year - startYear, textSize);
        // month is 0-based, so it is directly the index of the labels 01..12.
        wv_month = addWheel(context, container, new NumericWheelAdapter(1, 12, "%02d"), month, textSize);
        wv_month.setCyclic(true);
        // day is 1-based, hence day - 1; the wheel is not yet cyclic here, so an oversized day
        // clamps, e.g. 31 in a 30-day month lands on index 29.
        wv_day = addWheel(context, container, new NumericWheelAdapter(1, getDaysOfMonth(year, month), "%02d"), day - 1, textSize);
        wv_day.setCyclic(true);
        wv_day.setVisibility(isShowDay ? View.VISIBLE : View.GONE);

        // 年或月变了，日的范围随之变化
        OnWheelChangedListener dateListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Uses the current wheel positions, e.g. moving to February 2024 gives 29.
                int maxDays = getDaysOfMonth(wv_year.getCurrentItem() + startYear, wv_month.getCurrentItem());
                wv_day.setAdapter(new NumericWheelAdapter(1, maxDays, "%02d"));
                // Keeps the day inside a shorter month, e.g. day 31 then February 2023 gives index
                // 27 (day 28).
                if (wv_day.getCurrentItem() > maxDays - 1) {
                    wv_day.setCurrentItem(maxDays - 1);
                }
            }
        };
        wv_year.addChangingListener(dateListener);
        wv_month.addChangingListener(dateListener);

        // Time wheels exist only when both hasTime and isShowDay hold; otherwise the fields are
        // nulled so wheels from an earlier call are not read.
        if (isTimeShown()) {
            wv_hours = addWheel(context, container, new NumericWheelAdapter(0, 23, "%02d"), h, textSize);
            wv_hours.setCyclic(true);
            wv_mins = addWheel(context, container, new NumericWheelAdapter(0, 59, "%02d"), m, textSize);
            wv_mins.setCyclic(true);
        } else {
            wv_hours = null;
            wv_mins = null;
        }
    }

    /**
     * 只在选到日时才选时、分
     */
    private boolean isTimeShown() {
        return hasTime && isShowDay;
    }

    /**
     * Width 0 with weight 1 gives every visible wheel an equal share of the horizontal
     * LinearLayout.
     */
    private WheelView addWheel(Context context, ViewGroup container, WheelAdapter adapter, int current, int textSize) {
        WheelView wheelView = new WheelView(context);
        if (textSize > 0) {
            wheelView.TEXT_SIZE = textSize;
        }
        // The adapter must be set first, because setCurrentItem does nothing while the wheel has
        // no items.
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(current);
        container.addView(wheelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    /**
     * clear() drops the current time's fields so only year and month matter; getActualMaximum
     * returns 28–31 and accounts for leap years.
     */
    private static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Pads single digits to two characters, e.g. 8 becomes "08".
     */
    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * @return 选中的日期，如"2015-06-01"、"2015-06"或"2015-06-01 08:30"
     */
    public String getTime() {
        StringBuilder sb = new StringBuilder();
        // Month index 5 becomes "06"; the year is its index plus the snapshotted startYear.
        sb.append(wv_year.getCurrentItem() + startYear).append("-").append(pad(wv_month.getCurrentItem() + 1));
        if (isShowDay) {
            sb.append("-").append(pad(wv_day.getCurrentItem() + 1));
        }
        if (isTimeShown()) {
            sb.append(" ").append(pad(wv_hours.getCurrentItem())).append(":").append(pad(wv_mins.getCurrentItem()));
        }
        return sb.toString();
    }
}
