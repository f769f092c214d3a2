/*
 * Lets a log's title and content be changed and sends them with the log's id through
 * TeamApiClient.updatePracticeLog. onCreate reads the TeamLogModel extra, seeds the character
 * count from its content, builds the title bar and views, then fills the fields. A successful
 * update puts the returned model on the launching Intent under teamLogModel, sets result 1013 and
 * finishes; TeamLogDetailActivity acts only on that code.
 */
package com.dalvebex.hgzy.ui.main.me.team.log;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.base.TeamLogModel;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.network.http.team.addPracticeLog.AddPracticeLogBinding;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.utils.StringUtils;
import com.dalvebex.hgzy.utils.ToastUtil;

public class TeamLogEditActivity extends BaseActivity {
	private EditText et_edit_log_title, et_edit_log_content;
    private Button btn_edit_log_submit;
    private TextView tv_num;
    private Intent intent;
	private TeamLogModel teamLogModel;
	/**
	 * Taken from the passed model in initData and sent with the update to name the log being
	 * changed.
	 */
	private String logUUID; //日志id
    private int num = 0;//已输入的字数
    private int maxnum = 2000;//总共能输入的字数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_log_edit_layout);
		intent = getIntent();
		teamLogModel = (TeamLogModel)intent.getSerializableExtra("teamLogModel");
        // The model and its content must be non-null here. This seeds the count so the first
        // counter text drawn in initView matches the passed content.
        num = teamLogModel.getLogContent().length();
		initTitleBar();
		initView();
		initData();
	}

	private void initTitleBar() {
		DefaultTitleBarFragment.Builder builder = new DefaultTitleBarFragment.Builder();
		builder.setTitleRes(R.string.team_log_edit_text)
				.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		replaceFragment(R.id.fl_team_log_edit_title,
				DefaultTitleBarFragment.newInstance(builder));
	}

	private void initView(){
		et_edit_log_title = (EditText)findViewById(R.id.et_edit_log_title);
        // Same 30-character title cap and 2000-character content cap as the create screen.
        et_edit_log_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//设置标题的可输入的字符
		et_edit_log_content = (EditText)findViewById(R.id.et_edit_log_content);
        et_edit_log_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxnum)});//设置内容的可输入的字符
		btn_edit_log_submit = (Button)findViewById(R.id.btn_edit_log_submit);
        //加一句显示字数的textview
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_num.setText(getString(R.string.edit_num_text, String.valueOf(num), String.valueOf(maxnum)));
        //内容输入框的监听事件
        watchContentLength();
	}

    private void watchContentLength() {
        et_edit_log_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so the count is right after typing, deleting or a
                // setText call.
                num = s.length();
                tv_num.setText(getString(R.string.edit_num_text, String.valueOf(num), String.valueOf(maxnum)));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

	private void initData(){// 日志 标题和内容 需要传递过来
		logUUID = teamLogModel.getLogUUID();
		Log.i("logUUID", "TeamLogEditActivity-logUUID:"+logUUID);
		et_edit_log_title.setText(teamLogModel.getLogTitle());
		// setText runs after watchContentLength, so the watcher recounts num. The length filter also
		// applies, which cuts longer content to maxnum.
		et_edit_log_content.setText(teamLogModel.getLogContent());
		// Nothing is sent until the button is pressed.
		initSubmitButton();//修改完成后提交修改
	}

	private void initSubmitButton(){
		btn_edit_log_submit.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				final String logTitle = et_edit_log_title.getText().toString();
				String logContent = et_edit_log_content.getText().toString();
				// Only title and content are checked and sent; dates cannot be changed on this
				// screen.
				if (StringUtils.isEmpty(logTitle)) {
					ToastUtil.show(TeamLogEditActivity.this, "请输入标题");
				} else if (StringUtils.isEmpty(logContent)) {
					ToastUtil.show(TeamLogEditActivity.this, "请输入内容");
				} else {
					// The team id comes from the model, since this screen receives only the model
					// as an extra.
					final String teamID = teamLogModel.getTeamID();
					TeamApiClient.getInstance().updatePracticeLog(TeamLogEditActivity.this, teamID, logTitle, logContent, logUUID, new UIListener() {
						@Override
						public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
							if(isSuccess){
								// The update response is read through the same
								// AddPracticeLogBinding type that is used when creating a log.
								AddPracticeLogBinding binding = (AddPracticeLogBinding)modelBinding;
								TeamLogModel  displayData = binding.getDisplayData();
								intent.putExtra("teamLogModel",displayData);//传递日志model
								setResult(1013, intent);//编辑完成返回setResult为1013
								finish();
							}else {
								// On failure the message is shown, and the screen stays open with
								// the edited text kept.
								ToastUtil.show(TeamLogEditActivity.this, modelBinding.getDisplayData().toString());
							}

						}
					});
				}

			}
		});
	}
}
