package com.dalvebex.hgzy.ui.base;

/**
 * Fragment返回事件
 */
public interface OnFragmentBackListener {
    /**
     * @return true 表示可以出栈
     */
    boolean onBack();
}
