/*
 * Holds one company detail reply: header fields inherited from BaseHttpHeaderResult, plus the
 * CompanyModel in its result field.
 */
package com.dalvebex.hgzy.network.http.company.detail;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.CompanyModel;

/**
 * 公司详情返回类，继承自 <code>BaseHttpHeaderResult</code>
 */
public class CompanyDetailResult extends BaseHttpHeaderResult {

    private CompanyModel result;

    public CompanyModel getResult() {
        return result;
    }

    public void setResult(CompanyModel result) {
        this.result = result;
    }

}
