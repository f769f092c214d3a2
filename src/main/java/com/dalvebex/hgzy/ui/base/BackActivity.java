/*
 * Handles the back key for an activity whose back stack holds tab fragments plus pushed fragments.
 * Pushed AnimationFragments register their tags in taskList. While the stack is deeper than the
 * tab count, a back press pops the newest registered fragment. Once only tab entries are left,
 * back either needs a second press to leave or falls through to the default.
 */
package com.dalvebex.hgzy.ui.base;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BackActivity extends PhotoActivity implements BackHandledFragment {

	private enum BackType {
		Back, Exit
	}
	/**
	 * Volatile because the reset thread in exit writes it off the main thread.
	 */
	private volatile BackType exit = BackType.Back;
	private List<String> taskList = new ArrayList<String>();
	/** 是否支持双击退出程序 */
	public boolean isExit = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isFragmentBack()) {
				int count = getSupportFragmentManager().getBackStackEntryCount();
				// Example: with 4 tabs, 4 entries means only tabs remain; at 5 entries a back
				// press that isFragmentBack did not handle is still consumed, since ret stays
				// true.
				if (count <= getTabItemCount()) {
					if (isExit) {
						ret = exit(keyCode, event);
					} else {
						ret = super.onKeyDown(keyCode, event);
					}
				}
			}
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * 返回时回调
	 */
	public void onBack() {

	}

	/**
	 * 双击退出程序
	 */
	private boolean exit(int keyCode, KeyEvent event) {
		if (exit == BackType.Exit) {
			moveTaskToBack(false);
			finish();
		} else {
			exit = BackType.Exit;
			ToastUtil.show(this, getString(R.string.app_quit_text), Toast.LENGTH_SHORT);
			// After 3600 ms the state falls back to Back, so the second press must come within
			// that window to leave.
			new Thread() {
				@Override
				public void run() {
					try {
						sleep(3600);
						exit = BackType.Back;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		return true;
	}

	@Override
	public void onPhotoResult(Bitmap bitmap, String localpath) {

	}

	public boolean isFragmentBack() {
		boolean ret = false;
		int count = getSupportFragmentManager().getBackStackEntryCount();
		if (count > getTabItemCount()) {
			if (taskList != null) {
				int size = taskList.size();
				if (size >= 1) {
					// Only the newest tag is checked, and only an AnimationFragment whose onBack
					// returns true is popped.
					String tag = taskList.get(taskList.size() - 1);
					BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
					if (fragment != null && fragment instanceof AnimationFragment) {
						if (((AnimationFragment) fragment).onBack()) {
							taskList.remove(tag);
							getSupportFragmentManager().popBackStack();
							if (count - 1 == 0) {
								onBack();
							}
							ret = true;
						}
					}
				}
			}
		}
		return ret;
	}

	@Override
	public void setFragment(String tag) {
		boolean flag = false;
		if (taskList == null) {
			taskList = new ArrayList<String>();
		}
		if (tag != null) {
			// A tag already present is not added again, so each tag appears once, in the order it
			// was first registered.
			for (int i = 0; i < taskList.size(); i++) {
				if (taskList.get(i).equals(tag)) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				taskList.add(tag);
			}
		}
	}

	/**
	 * Indexes out of range are ignored.
	 */
	public void remove(int index) {
		if (index >= 0 && index < taskList.size()) {
			taskList.remove(index);
		}
	}

	/**
	 * 获取栈Fragment的数量
	 */
    public int getTaskCount(){
        return taskList.size();
    }
}
