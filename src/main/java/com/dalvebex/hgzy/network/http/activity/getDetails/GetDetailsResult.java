/*
 * Reply of activity/getDetails: the header fields from BaseHttpHeaderResult plus the activity,
 * which Gson fills from the JSON key result by field name.
 */
package com.dalvebex.hgzy.network.http.activity.getDetails;

import com.dalvebex.hgzy.db.jobshow.ActivityModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * activity/getDetails 的应答：一条技能秀。
 */
public class GetDetailsResult extends BaseHttpHeaderResult {

	private ActivityModel result;

	public ActivityModel getResult() {
		return result;
	}

	public void setResult(ActivityModel result) {
		this.result = result;
	}
}
