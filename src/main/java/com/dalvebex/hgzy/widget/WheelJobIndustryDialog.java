/*
 * A bottom dialog with one wheel that lists the label names of the given PositionTagModels.
 * Confirm reports the selected position, which indexes the list passed to the constructor. The
 * title and starting position are read in onCreate, so set them before the first show.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.position.PositionTagModel;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.Tools;
import com.dalvebex.hgzy.views.date.ArrayWheelAdapter;
import com.dalvebex.hgzy.views.date.WheelView;

import java.util.List;

/**
 * 选择职位行业的Dialog
 */
public class WheelJobIndustryDialog extends Dialog {

    private OnDilaogActionListener onDilaogActionListener;
    private WheelView wheel_industry;
    private String title;
    /**
     * The starting wheel position. It defaults to the first entry and is passed to the wheel
     * without a range check.
     */
    private int currentItem = 0;

    /**
     * The order of this list fixes the index reported on confirm.
     */
    private List<PositionTagModel> tagModelList;

    public WheelJobIndustryDialog(Context context, List<PositionTagModel> tagModelList) {
        super(context);
        this.tagModelList = tagModelList;
    }

    public void setOnDilaogActionListener(OnDilaogActionListener onDilaogActionListener) {
        this.onDilaogActionListener = onDilaogActionListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_industry);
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

        Button bt_confirm = (Button) findViewById(R.id.bt_confirm);
        // Without a listener, confirm does nothing and the dialog stays open. The reported index
        // can be mapped back with tagModelList.get(index).
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDilaogActionListener != null) {
                    // wheel_industry is assigned further down in this method, which finishes
                    // before any tap can arrive.
                    onDilaogActionListener.onConfirmClick(wheel_industry.getCurrentItem());
                    dismiss();
                }
            }
        });

        wheel_industry = (WheelView) findViewById(R.id.wheel_industry);
        // Items are taken in list order, so an empty list gives an empty wheel.
        String[] items = new String[tagModelList.size()];
        for (int i = 0; i < tagModelList.size(); i++) {
            PositionTagModel positionTagModel = tagModelList.get(i);
            items[i] = positionTagModel.getLabelName();
        }

        ArrayWheelAdapter<String> arrayWheelAdapter =
                new ArrayWheelAdapter<String>(items, 10);
        wheel_industry.setAdapter(arrayWheelAdapter);
        wheel_industry.setCurrentItem(currentItem);
        wheel_industry.setCyclic(false); // 是否可循环滑动
        // An empty label shows no unit text next to the wheel.
        wheel_industry.setLabel("");
        
        // 20sp is converted to pixels, for example 60 px at a scaled density of 3, and written
        // into this wheel's public text-size field.
        int TEXT_SIZE = Tools.sp2px(getContext(), 20);
        wheel_industry.TEXT_SIZE = TEXT_SIZE;
    }

    public interface OnDilaogActionListener {
        /**
         * 点击了确定按钮
         */
        void onConfirmClick(int index);
    }
}
