/*
 * Holds the hot keyword response: header fields inherited from BaseHttpHeaderResult plus result, a
 * HotKeywordInfo list that is set and read without checks.
 */
package com.dalvebex.hgzy.network.http.top.getHot;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.HotKeywordInfo;

import java.util.List;

public class GetHotResult extends BaseHttpHeaderResult {

	private List<HotKeywordInfo> result;

	public List<HotKeywordInfo> getResult() {
		return result;
	}

	public void setResult(List<HotKeywordInfo> result) {
		this.result = result;
	}
}
