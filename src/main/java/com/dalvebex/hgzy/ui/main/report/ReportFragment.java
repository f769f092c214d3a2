/*
 * Lets the user report an item. The item id and type come from the fragment arguments. The screen
 * lists one checkbox row per reason from a string array and a free-text box limited to 120
 * characters. Picking a reason clears the other reasons and the text. Typing clears every reason.
 * The title bar's right button sends either the text or the selected reason through
 * ReportApiClient while a progress dialog shows.
 */
package com.dalvebex.hgzy.ui.main.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.report.ReportApiClient;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.base.ProgressDialogFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

/**
 * 申请举报
 */
@SuppressLint("NewApi")
public class ReportFragment extends AnimationFragment {
    public static final String KEY_ITEMID = "itemID";
    public static final String KEY_ITEMTYPE = "itemType";

    private EditText et_content;
    private TextView tv_count;
    private String itemID;
    private String itemType;
    private String description;
    private ReportAdapter reportAdapter;
    private ProgressDialogFragment dialogFragment;

    @Override
    protected void onLoadData() {
        Bundle bundle = getArguments();
        // getArguments() must be non-null here; a missing key falls back to an empty string.
        itemID = bundle.getString(KEY_ITEMID, "");
        itemType = bundle.getString(KEY_ITEMTYPE, "");
    }

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_report_layout;
    }

    @Override
    public void onInitView(View v) {
        initTitleBar();
        initContentView();
    }

    private void initTitleBar() {
        // The title bar's right button is the submit action that calls report().
        replaceFragment(
                R.id.fl_report_title,
                DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                        .setTitleRes(R.string.report_title_text)
                        .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                        .setRightItemTextRes(R.string.team_auth_title_text)
                        .setRightOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                report();
                            }
                        })));
    }

    private void initContentView() {
        ListView lv_list = (ListView) getLayoutView().findViewById(R.id.lv_list);
        reportAdapter = new ReportAdapter(getActivity());
        // Row order: header at 0, reasons at 1..n, line at n+1, other-reason header at n+2. With
        // three reasons, the positions are 0, 1–3, 4 and 5.
        reportAdapter.addModel(new ReportAdapter.ReportModel(ReportAdapter.ViewType.Text, getString(R.string.report_select_reason_text), false));
        String[] reportReasons = getResources().getStringArray(R.array.report_list);
        for (String reason : reportReasons) {
            reportAdapter.addModel(new ReportAdapter.ReportModel(ReportAdapter.ViewType.CheckBox, reason, false));
        }
        reportAdapter.addModel(new ReportAdapter.ReportModel(ReportAdapter.ViewType.Line, null, false));
        reportAdapter.addModel(new ReportAdapter.ReportModel(ReportAdapter.ViewType.Text, getString(R.string.report_other_reson_text), false));
        lv_list.setAdapter(reportAdapter);
        // The view item has already toggled the clicked model before this runs, so only the other
        // rows are cleared, and clicking a selected reason deselects it.
        reportAdapter.setOnSelectListener(new ReportAdapter.OnSelectListener() {
            @Override
            public void onSelectClick(ReportAdapter.ReportModel reportModel, int position) {
                for (int i = 0; i < reportAdapter.getCount(); i++) {
                    ReportAdapter.ReportModel model = reportAdapter.getItem(i);
                    if (i != position) {
                        model.setIsCheck(false);
                    }
                }
                reportAdapter.notifyDataSetChanged();
                // Replacing the text with "" reports zero inserted characters to onTextChanged, so
                // the selection just made is not cleared again.
                et_content.setText("");
                tv_count.setText("0/" + 120);
            }
        });
        // These views are looked up after the listener is registered; that works because the
        // listener only runs on a click, once initialisation is done.
        et_content = (EditText) getLayoutView().findViewById(R.id.et_content);
        tv_count = (TextView) getLayoutView().findViewById(R.id.tv_count);
        tv_count.setText("0/" + 120);
        // The filter keeps the text at the same 120-character limit the counter shows.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int countNum) {
                // The counter is recomputed from the full text. For example, typing a 5th
                // character shows "5/120".
                tv_count.setText(s.length() + "/" + 120);
                // Typing own text clears any selected reason
                if (countNum != 0) {
                    for (int i = 0; i < reportAdapter.getCount(); i++) {
                        ReportAdapter.ReportModel model = reportAdapter.getItem(i);
                        model.setIsCheck(false);
                    }
                    reportAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void report() {
        // Reset on each call so an earlier submission's value cannot be sent again.
        description = null;
        String otherReason = et_content.getText().toString();
        // Free text wins over the checkboxes. Only when it is empty are the rows scanned, and the
        // last checked row's title is used.
        if (StringUtils.isEmpty(otherReason)) {
            for (int i = 0; i < reportAdapter.getCount(); i++) {
                ReportAdapter.ReportModel model = reportAdapter.getItem(i);
                // Header and line rows were built with false, so only a checked reason row can
                // supply the description.
                if (model.getIsCheck()) {
                    description = model.getTitle();
                }
            }
        } else {
            description = otherReason;
        }
        if (StringUtils.isEmpty(description)) {
            // Fires when there is neither text nor a checked reason.
            ToastUtil.show(getActivity(), "举报内容不能为空");
        } else {
            // Created once and reused on later submits.
            if (dialogFragment == null) {
                dialogFragment = new ProgressDialogFragment();
            }
            dialogFragment.show(getFragmentManager(), R.string.reporting_text);
            ReportApiClient.getInstance().add(getActivity(), itemID, itemType, description, new UIListener() {
                @Override
                public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                    // Dismissed before either outcome. On success the fragment closes; on failure
                    // the response's display data is shown as text.
                    dialogFragment.dismiss();
                    if (isSuccess) {
                        ToastUtil.show(getActivity(), "举报成功");
                        finishFragment();
                    } else {
                        ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                    }
                }
            });
        }
    }
}
