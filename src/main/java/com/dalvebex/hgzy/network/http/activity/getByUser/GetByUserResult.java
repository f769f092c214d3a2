/*
 * Response shape shared by every activity list command here. Header fields come from
 * BaseHttpHeaderResult, and result holds the page: the ActivityModel list plus paging state such
 * as first, last and numberOfElements.
 */
package com.dalvebex.hgzy.network.http.activity.getByUser;

import com.dalvebex.hgzy.db.jobshow.ActivityModel;
import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

import java.util.ArrayList;

public class GetByUserResult extends BaseHttpHeaderResult {

    /**
     * Non-static inner class, so each instance belongs to an enclosing GetByUserResult.
     */
    public class GetByUserResultData extends BaseHttpResultData{

        private ArrayList<ActivityModel> content;

        public ArrayList<ActivityModel> getContent() {
            return content;
        }

        public void setContent(ArrayList<ActivityModel> content) {
            this.content = content;
        }

    }

    private GetByUserResultData result;

    public GetByUserResultData getResult() {
        return result;
    }

    public void setResult(GetByUserResultData result) {
        this.result = result;
    }


}
