/*
 * Lets a fragment register its tag with the host activity.
 */
package com.dalvebex.hgzy.ui.base;

/**
 * 返回事件基类
 */
public interface BackHandledFragment {
    void setFragment(String tag);

}
