/*
 * A bottom sheet for choosing whether a team is private or public, plus a cancel button. Clicks
 * are routed by view id to one OnTeamTypeListener call followed by dismiss. Views are created in
 * onCreate, so the dialog must be shown before its buttons exist.
 */
package com.dalvebex.hgzy.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.http.base.TeamType;

public class TeamTypeDialog extends Dialog {

    /**
     * These fields stay null until onCreate runs initView.
     */
    private Button btn_private, btn_public, btn_cancel;

    private OnTeamTypeListener onTeamTypeListener;

    /**
     * The listener is read when a button is tapped, so it may be set at any time before the tap.
     */
    public void setOnTeamTypeListener(
            OnTeamTypeListener onTeamTypeListener) {
        this.onTeamTypeListener = onTeamTypeListener;
    }

    public TeamTypeDialog(Context context) {

        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_type_layout);
        this.initWindowParams();
        this.initView();
    }

    private void initWindowParams() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.icon_transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PhotoStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {

        btn_private = (Button) this.findViewById(R.id.btn_private);

        btn_private.setOnClickListener(newClickListener());

        btn_public = (Button) this
                .findViewById(R.id.btn_public);
        btn_public.setOnClickListener(newClickListener());

        btn_cancel = (Button) this
                .findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(newClickListener());
    }

    /**
     * Every button gets an identical listener that branches on the clicked view's id.
     */
    private View.OnClickListener newClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the private and public buttons do nothing and the dialog
                // stays open.
                if (onTeamTypeListener != null) {
                    switch (v.getId()) {
                        case R.id.btn_private:
                            onTeamTypeListener.onSelectTeamType(TeamType.Private);
                            dismiss();
                            break;
                        case R.id.btn_public:
                            onTeamTypeListener.onSelectTeamType(TeamType.Public);
                            dismiss();
                            break;
                    }
                }
                // Cancel is handled apart from the listener check, so it always dismisses.
                if (v.getId() == R.id.btn_cancel) {
                    dismiss();
                }
            }
        };
    }

    /**
     * Called with the chosen TeamType just before the dialog closes.
     */
    public interface OnTeamTypeListener{
        void onSelectTeamType(TeamType teamType);
    }

}
