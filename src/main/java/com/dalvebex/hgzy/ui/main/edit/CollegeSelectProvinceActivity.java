/*
 * Lets the user pick a province before picking a college. The list starts with three header rows:
 * a "current location" label, the located place, and an "all areas" label. Provinces read
 * asynchronously from the local district table follow them. Tapping a province row, or a row whose
 * title contains a province name, starts SelectCollegeFragment with that province's id and the
 * caller's resultCode.
 */
package com.dalvebex.hgzy.ui.main.edit;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.district.District;
import com.dalvebex.hgzy.ui.base.ListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.edit.adapter.AreaAdapter;
import com.dalvebex.libs.db.ITable;
import com.dalvebex.libs.db.UIListener;
import com.dalvebex.libs.location.base.LocationModel;

import java.util.List;

@SuppressLint("NewApi")
public class CollegeSelectProvinceActivity extends
		ListViewActivity<AreaAdapter.AreaModel> {

	/**
	 * Bundle key for the province id; SelectCollegeFragment reads it back with -1 as its default.
	 */
	public static final String KEY_PROVINCE_ID = "Province_id";
	
	private AreaAdapter areaAdapter;

	// 获取定位
	private String getLocation() {
		// Joins province and district with a space: province P and district D give "P D", a
		// district alone gives " D" with a leading space, and if neither is known the fixed
		// failure text is returned.
		LocationModel locationModel = ((SLApplication) getApplication())
				.getLocation();
		StringBuffer location = new StringBuffer();
		if (!TextUtils.isEmpty(locationModel.getProvince())) {
			location.append(locationModel.getProvince());
		}

		if (!TextUtils.isEmpty(locationModel.getDistrict())) {
			location.append(" ");
			location.append(locationModel.getDistrict());
		}

		if (location.length() == 0) {
			location.append("定位失败");
		}
		return location.toString();
	}

	@Override
	protected int onCreateLayout() {
		return R.layout.activity_listview_layout;
	}

	@Override
	protected void onLoadData() {
		super.onLoadData();
		initProvince();
	}

	@Override
	public void initTitleBar(int viewID, DefaultTitleBarFragment.Builder builder) {

		super.initTitleBar(
				R.id.fl_area_title,
				builder.setLeftItemLeftImageRes(R.drawable.icon_back_black)
						.setLeftOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CollegeSelectProvinceActivity.this.finish();
							}
						}).setTitleRes(R.string.selected_location_text));
	}

	@Override
	protected void initLoadingLayout(boolean isShowLoadingLayout) {
		// Ignores the argument and always shows the loading overlay; initProvince's callback hides
		// it.
		super.initLoadingLayout(true);
	}

	@Override
	public void initContentView() {
		super.initContentView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are Text rows with no District, and province rows carry one. For a header or
		// TextContent row, the first province whose name occurs in the clicked title is opened.
		// For example, a location row "P D" opens province P, while the plain label rows normally
		// match nothing and do nothing.
		AreaAdapter.AreaModel areaModel = areaAdapter.getItem(position);
		AreaAdapter.ViewType viewType = areaModel.getViewType();
		District district = areaModel.getDistrict();
		if (viewType == AreaAdapter.ViewType.Text && district != null) {
			startSelectCollegeFragment(district);
		} else if (viewType == AreaAdapter.ViewType.TextContent
				|| (viewType == AreaAdapter.ViewType.Text && district == null)) {
			List<AreaAdapter.AreaModel> models = areaAdapter.getModels();
			for (AreaAdapter.AreaModel areaModel2 : models) {
				if (areaModel2.getViewType() == AreaAdapter.ViewType.Text
						&& areaModel2.getDistrict() != null
						&& !TextUtils.isEmpty(areaModel.getTitle())
						&& areaModel.getTitle().indexOf(
								areaModel2.getDistrict().district_name) != -1) {
					startSelectCollegeFragment(areaModel2.getDistrict());
					return;
				}
			}
		}
	}

	@Override
	public DefaultAdapter<AreaAdapter.AreaModel> getAdapter() {
		// Created once, with the three header rows added in a fixed order so provinces always
		// follow them. initProvince appends to areaAdapter directly, so this method must have run
		// before the query returns.
		if (areaAdapter == null) {
			areaAdapter = new AreaAdapter(this);

			// 添加当前所在位置
			areaAdapter.addModel(new AreaAdapter.AreaModel(AreaAdapter.ViewType.Text,
					getString(R.string.current_location_text),
					getColor(R.color.app_bg_color)));
			// 获取定位
			areaAdapter.addModel(new AreaAdapter.AreaModel(AreaAdapter.ViewType.Text, getLocation()));
			// 全部地区
			areaAdapter.addModel(new AreaAdapter.AreaModel(AreaAdapter.ViewType.Text,
					getString(R.string.all_area_text), getColor(R.color.app_bg_color)));
		}
		return areaAdapter;
	}

	/**
	 * 加入省份，从本地数据库读
	 */
	private void initProvince() {
		ITable<District> provinceTable = TableFactory.getInstance()
				.getDistrictTable(this);
		provinceTable.asyncQueryByAll(new UIListener<List<District>>() {

			@Override
			public void onSuccess(List<District> result) {
				getLoadingLayout().hideLoading();
				if (result != null) {

					// Each province becomes a Text row carrying its District, which marks it as
					// directly selectable in onItemClick.
					for (District district : result) {
						areaAdapter.addModel(new AreaAdapter.AreaModel(AreaAdapter.ViewType.Text,
								district));
					}
					areaAdapter.notifyDataSetChanged();

				}
			}
		});
	}
	
	//启动fragment
	private void startSelectCollegeFragment(District district)
	{
		SelectCollegeFragment collegeFragment = new SelectCollegeFragment();
		Bundle bundle = new Bundle();
		// The district's recordid serves as the province id that SelectCollegeFragment uses for
		// its college query.
		int provinceId = district.recordid;
		bundle.putInt(KEY_PROVINCE_ID, provinceId);
		// Forwards the launching intent's resultCode (default 0) so the fragment can return its
		// result under the code the caller expects.
		bundle.putInt("resultCode", getIntent().getIntExtra("resultCode", 0));
		collegeFragment.setArguments(bundle);
		startFragment(collegeFragment);
	}
	
}
