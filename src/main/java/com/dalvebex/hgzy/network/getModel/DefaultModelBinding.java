/*
 * Success binding for replies with no specific data: its display data is the header's memo, read
 * each time getDisplayData is called.
 */
package com.dalvebex.hgzy.network.getModel;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * 没有专门 binding 的成功结果，显示数据是应答的 memo。
 */
public class DefaultModelBinding implements IModelBinding<String, BaseHttpHeaderResult> {

	private BaseHttpHeaderResult result;

	public DefaultModelBinding(BaseHttpHeaderResult result) {
		this.result = result;
	}

	@Override
	public String getDisplayData() {
		return result.getMemo();
	}
}
