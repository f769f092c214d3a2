/*
 * A DialogFragment that shows a centred progress dialog with a transparent window background and a
 * message taken from a string resource. show(manager, textRes) stores the resource before the
 * fragment is shown. onCreateDialog copies it into the ProgressDialog, which applies it in its own
 * onCreate after the layout is inflated. A resource id of 0 leaves the layout's default text, and
 * the tag defaults to the runtime class's simple name.
 */
package com.dalvebex.hgzy.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

public class ProgressDialogFragment extends DialogFragment {

    private int textRes;
    
    private ProgressDialog progressDialog;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        
        // This must happen before the dialog's onCreate runs, because onCreate is where the text
        // is applied.
        progressDialog.setTextRes(textRes);
        
        return progressDialog;
    }
    
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
    
    public void show(FragmentManager manager) {
        // The tag is the runtime simple name, so a subclass is tagged with its own name.
        this.show(manager, this.getClass().getSimpleName());
    }
    
    public void show(FragmentManager manager, int textRes) {
        this.textRes = textRes;
        this.show(manager, this.getClass().getSimpleName());
    }
    
    public static class ProgressDialog extends Dialog {

        private int textRes;
        
        private TextView textTV;
        
        public void setTextRes(int textRes) {
            this.textRes = textRes;
        }
        
        public ProgressDialog(Context context) {
            super(context);
        }
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            
            setContentView(R.layout.fragment_progress_dialog_layout);
            
            this.initWindowParams();
            
            this.initContentView();
        }

        private void initWindowParams() {
            Window window = this.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            
            // Touches outside the dialog do not dismiss it.
            this.setCanceledOnTouchOutside(false);
        }
        
        private void initContentView() {
            textTV = (TextView) findViewById(R.id.tv_content);
            // The value 0 means no resource was given, so the layout's own text stays.
            if (textRes != 0) {
                textTV.setText(textRes);
            }
        }
        
        public void show(int textRes) {
            // show() runs first so that onCreate has already found textTV before setText is called
            // on it.
            this.show();
            
            this.textRes = textRes;
            if (textRes != 0) {
                textTV.setText(textRes);
            }
        }
        
    }
    
}
