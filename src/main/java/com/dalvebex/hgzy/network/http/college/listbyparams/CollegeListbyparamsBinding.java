/*
 * Stores the college list from a successful list-by-params reply in the local college table and
 * returns that same list as display data; the database write happens inside the constructor.
 */
package com.dalvebex.hgzy.network.http.college.listbyparams;

import android.content.Context;

import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.db.college.CollegeTable;
import com.dalvebex.hgzy.network.getModel.IModelBinding;

import java.util.ArrayList;

/**
 * 结果绑定
 */
public class CollegeListbyparamsBinding implements IModelBinding<ArrayList<CollegeModel>, CollegeListbyparamsResult> {
	public static String provinceId = "";
	public static String cityId = "";

	private ArrayList<CollegeModel> collegeModels;

	public CollegeListbyparamsBinding(Context context, CollegeListbyparamsResult result) {
		CollegeTable collegeTable = new CollegeTable(context);
		if (result != null) {
			collegeModels = result.getResult();
			// A null result or a null list skips the insert, and getDisplayData then returns null.
			if (collegeModels != null) {
				collegeTable.insertAll(collegeModels);
			}
		}
	}

	@Override
	public ArrayList<CollegeModel> getDisplayData() {
		return collegeModels;
	}
}
