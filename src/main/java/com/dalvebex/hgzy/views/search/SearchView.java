/*
 * Inflates a search bar and routes three inputs to two listeners. A click on the search icon and
 * the keyboard's search action both call search(), which sends the current text to
 * OnSearchListener. Every edit sends the full text to OnTextChageedListener. Either listener may
 * be unset, and its events are then dropped.
 */
package com.dalvebex.hgzy.views.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

/**
 * @description: 搜索栏：输入框和搜索按钮。文字变化和点击搜索（或键盘的搜索键）分别回调
 *
 */
public class SearchView extends LinearLayout {

    private EditText searchET;

    private OnSearchListener onSearchListener;
    private OnTextChageedListener onTextChageedListener;

    public SearchView(Context context) {
        super(context);
        initView(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_search, this, true);
        searchET = (EditText) findViewById(R.id.et_search);

        // Clicking the icon searches with the text as it stands.
        findViewById(R.id.iv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so their default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after each change with the whole text, including an empty string after
                // clearing, and also when the text is set from code.
                if (onTextChageedListener != null) {
                    onTextChageedListener.onTextChanged(s.toString());
                }
            }
        });
    }

    private void search() {
        if (onSearchListener != null) {
            // The text is sent as typed, untrimmed and possibly empty.
            onSearchListener.onClickSearch(searchET.getText().toString());
        }
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setOnTextChageedListener(OnTextChageedListener onTextChageedListener) {
        this.onTextChageedListener = onTextChageedListener;
    }

    /**
     * 点击搜索
     */
    public interface OnSearchListener {
        void onClickSearch(String text);
    }

    /**
     * 输入的文字变化
     */
    public interface OnTextChageedListener {
        void onTextChanged(String text);
    }
}
