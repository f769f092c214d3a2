/*
 * Wraps a news-detail result as display data for the UI. A null result is replaced by an empty
 * default NewsDetailResult, so getDisplayData never returns null.
 */
package com.dalvebex.hgzy.network.http.top.getNewsDetail;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;

public class NewsDetailBinding implements
		IModelBinding<NewsDetailResult,NewsDetailResult>  {
	private NewsDetailResult result=new NewsDetailResult();
	
	public NewsDetailBinding(Context context,NewsDetailResult result){
		if(result!=null){
			this.result=result;
		}
	}

	@Override
	public NewsDetailResult getDisplayData() {
		return result;
	}
}
