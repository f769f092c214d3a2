/*
 * Replaces the locally stored news types with the list from a type-list reply and exposes that
 * list to the screen.
 */
package com.dalvebex.hgzy.network.http.news.typeList;

import android.content.Context;

import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.libs.db.ITable;

import java.util.ArrayList;

public class TypeListBinding implements
		IModelBinding<ArrayList<NewsType>, TypeListResult> {
		
	private ArrayList<NewsType> newsTypes;
	public TypeListBinding(Context context,TypeListResult result){
		ITable<NewsType> newsTypeTable = TableFactory.getInstance()
				.getNewsTypeTable(context);
		// Starts as an empty list, so a null result gives empty display data and leaves the table
		// untouched.
		newsTypes = new ArrayList<NewsType>();
		if (result != null) {
			// Existing rows are deleted before the insert, so the table holds only the types from
			// the latest reply.
			newsTypeTable.deleteAll();
			newsTypes = result.getResult();
			newsTypeTable.insertAll(newsTypes);
		}
	}

	@Override
	public ArrayList<NewsType> getDisplayData() {
		return newsTypes;
	}

}
