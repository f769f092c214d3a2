/*
 * Shows a web page inside this screen, taking the page address and the title from the launching
 * Intent's extras. The title bar's back item closes the screen. The WebChromeClient reports
 * loading progress as a Message to a Handler on the main thread. That Handler fills a horizontal
 * progress bar and shows both progress bars until progress reaches 100, then hides them. initData
 * must run before setWebView, because the page starts loading there and its progress callbacks
 * post to mHandler. The back key walks back through the WebView history before closing the screen.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.base.BaseActivity;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;

public class JobResumeShowActivity extends BaseActivity {

	private WebView mWV;
	
	private String mParamUrl;
	
	private ProgressBar mPgbS;
	
	private Handler mHandler;
	
	public static final String KEY_URL = "url";
	
	public static final String KEY_TITLE = "title";
	
	private ProgressBar pb_h_show;
	
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_resume_show);
		initTitleBar();
		onInitView();
	}

	private void onInitView() {
		initTitleBar();
		initData();
		setWebView();
	}
	
	private void initTitleBar() {
		Intent intent = getIntent();
		// The address read here is the one setWebView loads; getStringExtra returns null when the
		// extra is absent.
		mParamUrl = intent.getStringExtra(KEY_URL);
		title = intent.getStringExtra(KEY_TITLE);
		DefaultTitleBarFragment titleBarFragment = DefaultTitleBarFragment
				.newInstance(new DefaultTitleBarFragment.Builder()
						.setTitleText(title)
						.setLeftItemLeftImageRes(R.drawable.icon_back_black)
						.setLeftOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								finish();
							}
						}));
		replaceFragment(R.id.fl_job_resume_show_title, titleBarFragment);
	}
	
	@SuppressLint("HandlerLeak")
	private void initData() {
		pb_h_show = (ProgressBar) findViewById(R.id.pb_h_show);
		mPgbS = (ProgressBar) findViewById(R.id.net_pgb_s);
		// This Handler is built on the main thread, so the progress updates it receives touch the
		// views on that thread; msg.arg1 carries the percentage from 0 to 100.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				int pgd = msg.arg1;
				// Only exactly 100 hides the bars; for example, 40 sets the bar to 40 and keeps
				// both bars visible.
				if (pgd == 100) {
					pb_h_show.setVisibility(View.GONE);
					mPgbS.setVisibility(View.GONE);
				} else {
					pb_h_show.setProgress(pgd);
					pb_h_show.setVisibility(View.VISIBLE);
					mPgbS.setVisibility(View.VISIBLE);
				}
			}
		};
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setWebView() {
		mWV = (WebView) findViewById(R.id.net_webview);
		mWV.getSettings().setJavaScriptEnabled(true);
		mWV.getSettings().setSupportZoom(true);
		mWV.getSettings().setBuiltInZoomControls(true);
		// A colour of 0 is fully transparent, so the layout behind the page shows through.
		mWV.setBackgroundColor(0);
		mWV.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// an external browser.
		mWV.setWebViewClient(new WebViewClient());
		mWV.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Message m = new Message();
				m.arg1 = newProgress;
				mHandler.sendMessage(m);
				super.onProgressChanged(view, newProgress);
			}
		});
		mWV.loadUrl(mParamUrl);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resultFlag = false;
		// While the WebView has history, the back key goes back one page and returns true to
		// consume the event; otherwise the default handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWV.canGoBack()) {
			mWV.goBack();
			resultFlag = true;
		} else {
			resultFlag = super.onKeyDown(keyCode, event);
		}
		return resultFlag;
	}
}
