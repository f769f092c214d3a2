/*
 * Hosts the post-login flow, starting with ProfileFragment; the back key logs the user out instead
 * of simply closing the screen.
 */
package com.dalvebex.hgzy.ui.login.next;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvebex.hgzy.SLApplication;
import com.dalvebex.hgzy.ui.base.BaseActivity;

public class LoginNextActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startFragment(new ProfileFragment());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SLApplication.getApplication().logout(LoginNextActivity.this);
			// Returns false after logout, so other handlers may still see the back key.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
