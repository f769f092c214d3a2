/*
 * Callback for a fragment to receive a result code and a bundle sent back by another fragment.
 */
package com.dalvebex.hgzy.ui.base;

import android.os.Bundle;

/**
 * 接收其它Fragment返回的数据, 见 BaseFragment.setResult
 */
public interface OnDataResultListener {
    void onFragmentResult(int resultCode, Bundle bundle);
}
