package com.dalvebex.hgzy.network.getModel;

/**
 * 把应答模型 M 转成界面要显示的数据 D。
 */
public interface IModelBinding<D, M> {

	D getDisplayData();
}
