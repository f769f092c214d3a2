/*
 * Holds the parsed getUserSign response: the inherited header fields plus a flat list of sign
 * records, with no paging wrapper.
 */
package com.dalvebex.hgzy.network.http.team.getUserSign;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;
import com.dalvebex.hgzy.network.http.base.SignModel;

import java.util.ArrayList;

/**
 * 
 * getUserSign命令操作result格式对象
 * 
 */
public class GetUserSignResult extends BaseHttpHeaderResult {
	private ArrayList<SignModel> result;

	public ArrayList<SignModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<SignModel> result) {
		this.result = result;
	}
}
