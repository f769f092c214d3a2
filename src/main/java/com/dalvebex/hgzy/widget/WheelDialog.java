/*
 * A bottom dialog that wraps a WheelMain date picker, optionally with hour and minute wheels. The
 * setters must be called before the first show, because onCreate reads hasTime, isShowDay, time,
 * title and isSelectDate once while building the picker. The year range is set through static
 * WheelMain setters, so it is shared with any other picker built afterwards. Confirm passes the
 * string from WheelMain.getTime to the OnTimeListener.
 */
package com.dalvebex.hgzy.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.views.date.JudgeDate;
import com.dalvebex.hgzy.views.date.ScreenInfo;
import com.dalvebex.hgzy.views.date.WheelMain;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class WheelDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * This pattern is used both to check and to parse the preset time, so any hour or minute in
     * the input is not read.
     */
    private static final String FORMAT = "yyyy-MM-dd";
    private OnTimeListener onTimeListener;
    private WheelMain wheelMain;
    private boolean hasTime = true;
    private boolean isShowDay = true;
    private String time;
    private String title;
    /**
     * Chooses the year range in initView, as described there.
     */
    private boolean isSelectDate;
    private DateFormat dateFormat = new SimpleDateFormat(FORMAT);//日期格式
    /**
     * It is cast to Activity in initView, so the dialog must be built with an Activity context.
     */
    private Context context;

    public WheelDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WheelDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public WheelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    public boolean isHasTime() {
        return hasTime;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelectDate() {
        return isSelectDate;
    }

    public void setSelectDate(boolean isSelectDate) {
        this.isSelectDate = isSelectDate;
    }

    public boolean isShowDay() {
        return isShowDay;
    }

    public void setShowDay(boolean isShowDay) {
        this.isShowDay = isShowDay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker_layout);
        this.initWindowParams();
        this.initView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.photo_transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.PhotoStyle);
    }

    public void initView() {
        // 标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        if (!StringUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // 时间选择器
        ScreenInfo screenInfo = new ScreenInfo((Activity) context);
        wheelMain = new WheelMain(findViewById(R.id.ll_content), hasTime);
        wheelMain.setShowDay(isShowDay);
        wheelMain.screenheight = screenInfo.getHeight();

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // If time is null or does not match the pattern, the calendar stays at the current moment.
        // A matching value sets the date with hour and minute 0, because the pattern has no time
        // fields.
        if (JudgeDate.isDate(time, FORMAT)) {
            try {
                calendar.setTime(dateFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so May gives 4 here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // If the current year is Y, a selectable date gives the range Y-1 to Y. Otherwise the
        // range runs from 1900 to Y-1, which excludes the current year. Both calls change static
        // state on WheelMain.
        if (isSelectDate) {
            WheelMain.setSTART_YEAR(currentYear - 1);
            WheelMain.setEND_YEAR(currentYear);
        } else {
            WheelMain.setSTART_YEAR(1900);
            WheelMain.setEND_YEAR(currentYear - 1);
        }
        // The five-argument form also fills the hour and minute wheels, matching the hasTime flag
        // given to the WheelMain constructor.
        if (hasTime)
            wheelMain.initDateTimePicker(year, month, day, hour, min);
        else
            wheelMain.initDateTimePicker(year, month, day);

        findViewById(R.id.bt_confirm).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);

        wheelMain.getTime();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;

            // The listener is optional, but the dialog closes on confirm either way.
            case R.id.bt_confirm:
                if (onTimeListener != null)
                    onTimeListener.onTime(wheelMain.getTime());
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface OnTimeListener {
        void onTime(String time);
    }

}
