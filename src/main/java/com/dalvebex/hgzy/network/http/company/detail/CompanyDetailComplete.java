/*
 * Picks the model binding for a finished company detail reply. The parsed result is cast to
 * CompanyDetailResult. If isOk reports success, a CompanyDetailBinding exposes the company;
 * otherwise a DefaultFailModelBinding wraps the result.
 */
package com.dalvebex.hgzy.network.http.company.detail;

import android.content.Context;
import android.os.Handler;

import com.dalvebex.hgzy.network.getModel.DefaultFailModelBinding;
import com.dalvebex.hgzy.network.getModel.DefaultHttpComplete;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.getModel.IRefreshUIRunnable;

public class CompanyDetailComplete extends DefaultHttpComplete {

    public CompanyDetailComplete(Context context, Handler mainHandler, IRefreshUIRunnable successRunnable,
            IRefreshUIRunnable failRunnable) {
        super(context, mainHandler, successRunnable, failRunnable);
    }

    @Override
    protected IModelBinding<?, ?> newSuccessModelBinding(Object result) {
        CompanyDetailResult cmdResult = (CompanyDetailResult) result;
        return cmdResult.isOk() ? new CompanyDetailBinding(getContext(), cmdResult) : new DefaultFailModelBinding(
                getContext(), cmdResult);
    }
}
