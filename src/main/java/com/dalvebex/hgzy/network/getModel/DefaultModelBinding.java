package com.dalvebex.hgzy.network.getModel;

import com.dalvebex.hgzy.network.base.BaseHttpHeaderResult;

/**
 * 没有专门 binding 的成功结果，显示数据就是应答本身。
 */
public class DefaultModelBinding implements IModelBinding<BaseHttpHeaderResult, BaseHttpHeaderResult> {

	private BaseHttpHeaderResult result;

	public DefaultModelBinding(BaseHttpHeaderResult result) {
		this.result = result;
	}

	@Override
	public BaseHttpHeaderResult getDisplayData() {
		return result;
	}
}
