/*
 * Chooses the binding for a type-list reply. An ok reply gets a TypeListBinding, which also
 * rewrites the stored news types; any other reply gets a DefaultFailModelBinding.
 */
package com.dalvebex.hgzy.network.http.news.typeList;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class TypeListComplete extends DefaultHttpComplete {
	

	public TypeListComplete(Context context,
			Handler handler, IRefreshUIRunnable successUIRunnable,
			IRefreshUIRunnable failUIRunnable) {
		super(context ,handler, successUIRunnable, failUIRunnable);
	}
	
	
	@Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
		TypeListResult typeListResult = (TypeListResult) result;
		IModelBinding<?, ?> binding = null;
		// Only an ok reply touches the local type table; a reply that is not ok leaves it as it
		// was.
		if (typeListResult.isOk()) {
			binding = new TypeListBinding(getContext(), typeListResult);
		} else {
			binding = new DefaultFailModelBinding(getContext(), (TypeListResult) result);
		}
		return binding;
	}
}
