package com.dalvebex.hgzy.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.views.date.WheelView;
import com.dalvebex.hgzy.widget.WheelDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The wheel date picker as WheelDialog uses it: the date chosen comes back as callers parse it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelDateTest {

    private Activity activity;
    private String picked;
    private int year;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        year = Calendar.getInstance().get(Calendar.YEAR);
    }

    private WheelDialog dialog(String time) {
        WheelDialog dialog = new WheelDialog(activity);
        dialog.setTime(time);
        dialog.setOnTimeListener(new WheelDialog.OnTimeListener() {
            @Override
            public void onTime(String time) {
                picked = time;
            }
        });
        return dialog;
    }

    private static WheelView wheel(WheelDialog dialog, int index) {
        return (WheelView) ((ViewGroup) dialog.findViewById(R.id.ll_content)).getChildAt(index);
    }

    @Test
    public void draggingTheMonthWheelPicksTheDateReturnedOnConfirm() {
        // As PracticeSignFiltrateActivity opens it.
        WheelDialog dialog = dialog(year + "-03-15");
        dialog.setSelectDate(true);
        dialog.show();

        // Drag the month wheel up by two rows, slowly so that it does not fling.
        WheelView month = wheel(dialog, 1);
        int rows = month.TEXT_SIZE * 2 * 2;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 300 - rows / 2, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_MOVE, 10, 300 - rows, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, 10, 300 - rows, 0));

        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals(year + "-05-15 00:00", picked);
    }

    @Test
    public void monthOnlyPickerShorterMonthsAndYearRange() {
        // As TeamLogCreateActivity opens it for a month log: year and month only.
        WheelDialog monthDialog = dialog(year + "-03-31");
        monthDialog.setShowDay(false);
        monthDialog.setSelectDate(true);
        monthDialog.show();
        monthDialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals(year + "-03", picked);

        // The birthday picker offers years up to last year only; March 31 turned to February
        // keeps to the last day of February.
        WheelDialog birthday = dialog(year + "-03-31");
        birthday.show();
        wheel(birthday, 1).setCurrentItem(1);
        birthday.findViewById(R.id.bt_confirm).performClick();
        Calendar february = Calendar.getInstance();
        february.clear();
        february.set(year - 1, Calendar.FEBRUARY, 1);
        assertEquals((year - 1) + "-02-" + february.getActualMaximum(Calendar.DAY_OF_MONTH) + " 00:00", picked);
    }
}
