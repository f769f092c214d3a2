/*
 * Chooses the model binding for a finished college list-by-params reply. The parsed result is cast
 * to CollegeListbyparamsResult. When its header reports isOk, the college binding is built, and
 * building it also stores the list in the database. Otherwise a DefaultFailModelBinding wraps the
 * result.
 */
package com.dalvebex.hgzy.network.http.college.listbyparams;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class CollegeListbyparamsComplete extends DefaultHttpComplete {

    public CollegeListbyparamsComplete(Context context, Handler mainHandler, IRefreshUIRunnable successRunnable,
            IRefreshUIRunnable failRunnable) {
        super(context, mainHandler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
        CollegeListbyparamsResult collegeListbyparamsResult = (CollegeListbyparamsResult) result;
        return collegeListbyparamsResult.isOk() ? new CollegeListbyparamsBinding(getContext(),collegeListbyparamsResult) : new DefaultFailModelBinding(
                getContext(), collegeListbyparamsResult);
    }
}
