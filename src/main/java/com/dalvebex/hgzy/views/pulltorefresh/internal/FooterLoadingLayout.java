/*
 * Footer shown below the content while pulling up. It inflates its layout and, on each state
 * change, shows the progress bar only while loading and picks a hint for release, loading, no more
 * data or the default pull prompt.
 */
package com.dalvebex.hgzy.views.pulltorefresh.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

/**
 * @description: 上拉加载更多的底部：提示文字和进度条
 *
 */
public class FooterLoadingLayout extends PullLoadingLayout {

    private TextView mHintView;
    private View mProgressBar;

    public FooterLoadingLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, this, true);
        mHintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        mProgressBar = findViewById(R.id.pull_to_load_footer_progressbar);
        // Applies the RESET look by hand because mState already starts at RESET, so
        // setState(RESET) would do nothing.
        onStateChanged(State.RESET);
    }

    @Override
    protected void onStateChanged(State state) {
        // The spinner is visible only in REFRESHING; every other state hides it.
        mProgressBar.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case RELEASE_TO_REFRESH:
                mHintView.setText(R.string.pull_to_refresh_footer_hint_ready);
                break;
            case REFRESHING:
                // The footer reuses the header's loading text.
                mHintView.setText(R.string.pull_to_refresh_header_hint_loading);
                break;
            case NO_MORE_DATA:
                mHintView.setText(R.string.pull_to_refresh_no_more);
                break;
            // RESET and PULL_TO_REFRESH share the pull-up prompt.
            default:
                mHintView.setText(R.string.pull_to_refresh_from_bottom_pull_label);
                break;
        }
    }
}
