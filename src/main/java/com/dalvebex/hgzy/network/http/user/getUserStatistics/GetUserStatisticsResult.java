/*
 * Holds a statistics response: isOk and the other header fields come from BaseHttpHeaderResult,
 * and the UserStatistics payload sits in result.
 */
package com.dalvebex.hgzy.network.http.user.getUserStatistics;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * 获取用户统计信息
 */
public class GetUserStatisticsResult extends BaseHttpHeaderResult {

    private UserStatistics result;


    public UserStatistics getResult() {
        return result;
    }

    public void setResult(UserStatistics result) {
        this.result = result;
    }

}
