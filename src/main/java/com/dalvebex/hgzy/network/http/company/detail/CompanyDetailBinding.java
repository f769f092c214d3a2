/*
 * Exposes the company from a successful detail reply as display data. It starts from an empty
 * CompanyModel, so a null reply object still yields an empty model, while a reply whose result
 * field is null replaces it with null.
 */
package com.dalvebex.hgzy.network.http.company.detail;

import android.content.Context;

import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.base.CompanyModel;

public class CompanyDetailBinding implements IModelBinding<CompanyModel, CompanyDetailResult> {
    private CompanyModel companyModel = new CompanyModel();

    public CompanyDetailBinding(Context context, CompanyDetailResult result) {
        if (null != result) {
            this.companyModel = result.getResult();
        }
    }

    @Override
    public CompanyModel getDisplayData() {
        return companyModel;
    }
}
