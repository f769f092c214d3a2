/*
 * Lets the user pick a province from the local district table, then one of its child districts,
 * and returns both names and ids to the caller. One list and one adapter serve both levels, and
 * the province field records which level is showing. A click either descends into a province's
 * children or finishes with the result. Back climbs one level before leaving. showDistricts uses
 * the adapter field directly, so the adapter must already exist through getAdapter.
 */
package com.dalvebex.hgzy.ui.main.edit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.district.District;
import com.dalvebex.hgzy.db.district.DistrictTable;
import com.dalvebex.hgzy.ui.base.ListViewActivity;
import com.dalvebex.hgzy.ui.base.adapter.DefaultAdapter;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.edit.adapter.AreaAdapter;

import java.util.List;

/**
 * 选省再选市(本地地区表); 返回 Province, ProvinceCode, County, CountyCode, 结果码为传入的 resultCode
 */
public class SelectProvinceActivity extends ListViewActivity<AreaAdapter.AreaModel> {

	private AreaAdapter areaAdapter;
	/**
	 * Province picked on the first tap, or null while the top-level list is shown; once set, the
	 * next click returns a result.
	 */
	private District province;

	@Override
	protected void onLoadData() {
		super.onLoadData();
		// Starts at the top level with every row of the district table.
		showDistricts(new DistrictTable(this).queryByAll());
	}

	@Override
	public void initTitleBar(int viewID, DefaultTitleBarFragment.Builder builder) {
		super.initTitleBar(R.id.fl_area_title, builder.setLeftItemLeftImageRes(R.drawable.icon_back_black)
				.setLeftOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				}).setTitleRes(R.string.selected_location_text));
	}

	private void showDistricts(List<District> districts) {
		// Clearing first makes each level replace the previous list; a null list leaves it empty.
		areaAdapter.clearModel();
		if (districts != null) {
			for (District district : districts) {
				areaAdapter.addModel(new AreaAdapter.AreaModel(AreaAdapter.ViewType.Text, district));
			}
		}
		areaAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		District district = areaAdapter.getItem(position).getDistrict();
		// On the first tap, remember the district as province and look up its children by
		// recordid. With children, show them and wait. With none, fall through, so province and
		// county in the result are the same district.
		if (province == null) {
			List<District> counties = new DistrictTable(this).queryDistrictsByParentId(district.recordid);
			province = district;
			if (counties != null && !counties.isEmpty()) {
				showDistricts(counties);
				return;
			}
		}
		// 没有下级的省(直辖市)自己当作市返回
		Intent data = new Intent();
		// The caller may pass its own code in the resultCode extra, otherwise RESULT_OK is used;
		// the code is echoed back in the data along with the caller's key extra.
		int resultCode = getIntent().getIntExtra("resultCode", RESULT_OK);
		data.putExtra("key", getIntent().getStringExtra("key"));
		data.putExtra("resultCode", resultCode);
		data.putExtra("Province", province.district_name);
		// Ids go out as strings, e.g. recordid 11 becomes "11".
		data.putExtra("ProvinceCode", String.valueOf(province.recordid));
		data.putExtra("County", district.district_name);
		data.putExtra("CountyCode", String.valueOf(district.recordid));
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		// While a province is chosen, back returns to the top-level list instead of closing.
		if (province != null) {
			province = null;
			showDistricts(new DistrictTable(this).queryByAll());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public DefaultAdapter<AreaAdapter.AreaModel> getAdapter() {
		if (areaAdapter == null) {
			areaAdapter = new AreaAdapter(this);
		}
		return areaAdapter;
	}
}
