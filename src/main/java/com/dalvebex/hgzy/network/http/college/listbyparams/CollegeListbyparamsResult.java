/*
 * Response entity for the college list-by-params call: header fields come from
 * BaseHttpHeaderResult, and the result field holds the returned college list, which stays null if
 * the reply carried none.
 */
package com.dalvebex.hgzy.network.http.college.listbyparams;

import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.ArrayList;

/**
 * 结果的实体
 */
public class CollegeListbyparamsResult extends BaseHttpHeaderResult {

    private ArrayList<CollegeModel> result;

    public ArrayList<CollegeModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<CollegeModel> result) {
        this.result = result;
    }
}
