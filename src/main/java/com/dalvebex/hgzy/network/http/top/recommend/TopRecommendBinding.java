/*
 * Wraps a recommend result as display data for the UI. A null result is replaced by an empty
 * default TopRecommendResult, so getDisplayData never returns null.
 */
package com.dalvebex.hgzy.network.http.top.recommend;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class TopRecommendBinding implements
		IModelBinding<TopRecommendResult,TopRecommendResult>  {
	private TopRecommendResult result=new TopRecommendResult();
	
	public TopRecommendBinding(Context context,TopRecommendResult result){
		if(result!=null){
			this.result=result;
		}
	}

	@Override
	public TopRecommendResult getDisplayData() {
		return result;
	}
}
