/*
 * An abstract fragment that shows a comment input in a popup. The input layout is inflated on
 * first use and reused on later calls, and tapping the voice button hands the current text to the
 * subclass's comment().
 */
package com.dalvebex.hgzy.ui.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalvebex.hgzy.R;

@SuppressLint("InflateParams")
public abstract class CommentFragment extends BaseFragment{

	int prevViewHeight = 0;
	private LinearLayout commentView;

	public void showPopupWindow(){
		if(commentView == null){
			// Inflated without a parent, which is why the class suppresses the InflateParams lint
			// check.
			commentView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_comment, null);
			final EditText commentET = (EditText) commentView.findViewById(R.id.et_comment);
			commentView.findViewById(R.id.bt_voice).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is passed as typed, even when empty, and the field is not cleared
					// afterwards.
					comment(commentET.getText().toString());
				}
			});
		}
		showPopWindow(commentView, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	
	public abstract void comment(String comment);
}
