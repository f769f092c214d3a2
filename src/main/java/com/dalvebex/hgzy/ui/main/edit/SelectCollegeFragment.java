/*
 * Lists the colleges of one province and returns the one the user taps. initData first queries the
 * local college table by the province id from the arguments and requests the list from the network
 * only when that yields nothing. Typing in the search bar filters the full list by substring into
 * the adapter. A tap sets the host activity's result to the college string under College_Code,
 * using the forwarded resultCode, and finishes that activity.
 */
package com.dalvebex.hgzy.ui.main.edit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.db.college.CollegeTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.college.CollegeApiClient;
import com.dalvebex.hgzy.network.http.college.listbyparams.CollegeListbyparamsBinding;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.edit.adapter.CollegeAdapter;
import com.dalvebex.hgzy.ui.main.find.BaseSearchBarFragment;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCollegeFragment extends AnimationFragment {
	
	public static int RESULT_CODE_COLLEGE = 11111;
	
	private ListView lvCollegeContent;
	private CollegeAdapter collegeAdapter;
	/**
	 * Intent extra key under which the tapped college's getCollege() string is returned.
	 */
	public static String College_Code = "College_code";
	public static String KEY_COLLEGE = "College";

	/**
	 * -1 when the argument is missing; then no local query runs, collegeList stays null, and the
	 * network request is sent with "-1".
	 */
	private int provinceId;
	private List<CollegeModel> collegeList;

	private BaseSearchBarFragment titBarFragment;
	private String keyWord;


	@Override
	protected void onLoadData() {
		initData();
	}

	@Override
	public int onCreateLayout() {
		return R.layout.activity_college_listview_layout;
	}

	@Override
	public void onInitView(View v) {
		initTitleBar();
		initView();
		initItemClickListener();
	}

	/**
	 * init titleBar View for college manager
	 */
	private void initTitleBar() {
		titBarFragment = BaseSearchBarFragment.newInstance(new BaseSearchBarFragment.Builder()
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						v.getText().toString();
						// Returning true consumes the editor action, so the keyboard's default
						// action does not run.
						return true;
					}
				}).setEditHintRes(R.string.college_search_title_hint_text)
				.setCancelDisplay(true).setFocusable(true)
				.setSearchCancelClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						titBarFragment.setSearchEditClear();
						// Resets the filter term; an empty term matches every college, because
						// contains("") is always true.
						keyWord = "";
					}
				}).setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finishFragment();
					}
				}).setTextWatcher(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						keyWord = s.toString();
						// Filters on every keystroke; for example, typing "Tech" keeps only
						// colleges whose string contains "Tech".
						ReFreshListView();
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				}));

		replaceFragment(R.id.fl_college_title, titBarFragment);
		
	}

	protected void ReFreshListView() {
		// 数据尚未加载时不做过滤
		if (collegeList == null) {
			return;
		}
		// The filter always starts from the full collegeList, which is never changed here, so
		// shortening or clearing the term brings back hidden colleges. keyWord is set by the
		// watcher before each call, so it is non-null here.
		List<CollegeModel> searchCollegeList = new ArrayList<CollegeModel>();
		for (CollegeModel collegeModel : collegeList) {
			String college = collegeModel.getCollege();
			if (college.contains(keyWord)) {
				searchCollegeList.add(collegeModel);
			}
		}
		// Clearing first makes the filtered list replace the shown rows rather than append to
		// them.
		collegeAdapter.clearModel();
		collegeAdapter.addModels(searchCollegeList);
		collegeAdapter.notifyDataSetChanged();
	}

	private void initView() {
		lvCollegeContent = (ListView) findViewById(R.id.lv_college_content);
	}

	/**
	 * 先读本地数据库，没有数据再请求网络
	 */
	private void initData() {
		// Created here rather than in onInitView, so it exists before either load path calls
		// addModels.
		if (collegeAdapter == null) {
			collegeAdapter = new CollegeAdapter(getActivity());
		}
		CollegeTable collegeTable = new CollegeTable(getActivity());
		provinceId = getArguments().getInt(
				CollegeSelectProvinceActivity.KEY_PROVINCE_ID, -1);
		if (provinceId != -1) {
			collegeList = collegeTable.queryCollegeByProvinceId(String
					.valueOf(provinceId));
		}

		// An empty local result counts the same as none and falls through to the network.
		if (collegeList == null || collegeList.size() == 0) {
			// 发送网络请求去获取数据
			getHttpCollege();
		} else {
			addModels();
		}

	}

	/**
	 * 发送网络请求去获取数据
	 */
	private void getHttpCollege() {
		CollegeApiClient.getInstance().collegeListByParam(
				getActivity(), String.valueOf(provinceId), "0", 
				new UIListener() {
					@Override
					public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
						if (isSuccess) {
							CollegeListbyparamsBinding result = (CollegeListbyparamsBinding) modelBinding;
							// Replaces collegeList so later filtering works on the fetched list.
							collegeList = result.getDisplayData();
							addModels();
						} else {
							// On failure, the binding's display data is shown as text in a toast.
							ToastUtil.show(getActivity(),
									modelBinding.getDisplayData().toString());
						}
					}
				});
	
	}

	/**
	 * Appends the whole list and binds the adapter to the ListView here, since initView only looks
	 * the list up.
	 */
	private void addModels() {
		collegeAdapter.addModels(collegeList);
		lvCollegeContent.setAdapter(collegeAdapter);
		collegeAdapter.notifyDataSetChanged();
	}

	private void initItemClickListener() {
		lvCollegeContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes the adapter, which holds the filtered list, so the tapped
				// row is returned even while a filter is active.
				CollegeModel collegeModel = collegeAdapter.getItem(position);
				// 返回方法
				Intent bundle = new Intent();
				bundle.putExtra(College_Code, collegeModel.getCollege());
				getActivity().setResult(getArguments().getInt("resultCode", 0), bundle);
				// Finishing the host activity rather than only the fragment sends the result
				// straight to the screen that started the province picker.
				getActivity().finish();
			}
		});
	}
}
