/*
 * Row item with a title, a content text and a checkbox switch, driven by four abstract hooks. A
 * refresh fills the title and content when they are non-empty and sets the checkbox from
 * getCheckBoxChecked. Toggles of the checkbox reach the subclass through onChecked.
 */
package com.dalvebex.hgzy.ui.base.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.adapter.DefaultViewItem;

public abstract class BaseSwitchViewItem<T> extends DefaultViewItem<T>{

    private TextView titleTV;
    private TextView contentTV;
    private CheckBox switchCB;


    public BaseSwitchViewItem(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public TextView getTitleTV() {
        return titleTV;
    }

    public TextView getContentTV() {
        return contentTV;
    }

    public CheckBox getSwitchCB() {
        return switchCB;
    }

    @Override
    public int onCreateLayout() {
        return R.layout.layout_item_base_switch;
    }

    @Override
    public void onInitLayout(View view) {
        titleTV = (TextView) view.findViewById(R.id.tv_title);
        contentTV = (TextView) view.findViewById(R.id.tv_content);
        switchCB = (CheckBox) view.findViewById(R.id.cb_on_off);

        // The listener stays attached during refresh, so when setChecked changes the state,
        // onChecked fires with the model's own value; setting the same state fires nothing.
        switchCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onChecked(isChecked);
            }
        });
    }

    @Override
    public void onRefreshView(int position, T model) {
        super.onRefreshView(position, model);


        // Nothing is applied for a null model, and an empty title or content keeps the text the
        // row showed before.
        if(model != null){
            String title = getTitle();
            if(!TextUtils.isEmpty(title)){
                titleTV.setText(title);
            }

            String content = getContent();
            if(!TextUtils.isEmpty(content)){
                contentTV.setText(content);
            }

            switchCB.setChecked(getCheckBoxChecked());
        }
    }
    public abstract String getTitle();

    public abstract String getContent();

    /**
     * Read only on refresh with a non-null model, to set the checkbox state.
     */
    public abstract boolean getCheckBoxChecked();

    public abstract void onChecked(boolean isOn);

}
