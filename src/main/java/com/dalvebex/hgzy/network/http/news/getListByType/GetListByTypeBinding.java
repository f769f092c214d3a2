/*
 * Turns a parsed news-page reply into the item list, the page count and the last-page flag that
 * the screen reads.
 */
package com.dalvebex.hgzy.network.http.news.getListByType;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.NewsModel;

import java.util.ArrayList;

public class GetListByTypeBinding implements
		IModelBinding<ArrayList<NewsModel>, GetListByTypeResult> {
	/**
	 * Starts as an empty list, so a null result leaves getDisplayData returning an empty list
	 * rather than null.
	 */
	private ArrayList<NewsModel> newsModels = new ArrayList<NewsModel>();
	private int totalPages;
	private boolean last;
	
	
	public boolean isLast() {
		return last;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public GetListByTypeBinding(Context context,GetListByTypeResult result){
		// With a null result the fields keep their defaults: an empty list, 0 pages and last set
		// to false.
		if (result != null) {
			newsModels = result.getResult().getContent();
			totalPages = result.getResult().getTotalPages();
			last = result.getResult().isLast();
		}
	}

	@Override
	public ArrayList<NewsModel> getDisplayData() {
		return newsModels;
	}

}
