/*
 * Header shown above the content while pulling down. It inflates its layout, maps each
 * PullLoadingLayout state to a hint text and progress bar visibility, and shows or hides a
 * last-updated time row depending on whether a label is given.
 */
package com.dalvebex.hgzy.views.pulltorefresh.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

/**
 * @description: 下拉刷新的头部：提示文字、进度条和最后更新时间
 *
 */
public class HeaderLoadingLayout extends PullLoadingLayout {

    private TextView mHintView;
    private View mProgressBar;
    private View mTimeContainer;
    private TextView mTimeView;

    public HeaderLoadingLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, true);
        mHintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        mProgressBar = findViewById(R.id.pull_to_refresh_header_progressbar);
        mTimeContainer = findViewById(R.id.pull_to_refresh_header_time);
        mTimeView = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);
        // Sets the initial hint and hides the spinner; setState cannot do this because RESET is
        // already the stored state.
        onStateChanged(State.RESET);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // 没有时间时不显示时间那一行
        mTimeContainer.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        // The text is stored even when the row is hidden.
        mTimeView.setText(label);
    }

    @Override
    protected void onStateChanged(State state) {
        // The spinner is visible only in REFRESHING.
        mProgressBar.setVisibility(state == State.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case RELEASE_TO_REFRESH:
                mHintView.setText(R.string.pull_to_refresh_header_hint_ready);
                break;
            case REFRESHING:
                mHintView.setText(R.string.pull_to_refresh_header_hint_loading);
                break;
            // RESET, PULL_TO_REFRESH and NO_MORE_DATA all show the normal hint; the header has no
            // text of its own for NO_MORE_DATA.
            default:
                mHintView.setText(R.string.pull_to_refresh_header_hint_normal);
                break;
        }
    }
}
