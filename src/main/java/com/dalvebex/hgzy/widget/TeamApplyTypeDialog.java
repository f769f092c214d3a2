/*
 * A bottom sheet offering three team application types plus a cancel button. Each button gets its
 * own copy of the same listener, which maps the tapped view id to a TeamApplyType, reports it and
 * then dismisses. The layout is built in onCreate, so the buttons exist only once the dialog is
 * first shown.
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
import com.dalvebex.hgzy.network.http.base.TeamApplyType;

public class TeamApplyTypeDialog extends Dialog {

    /**
     * These fields are assigned in initView during onCreate and stay null before that.
     */
    private Button btn_default, btn_verfication , btn_noAllow , btn_cancel;

    private OnTeamApplyTypeListener onTeamApplyTypeListener;

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnTeamApplyTypeListener(
            OnTeamApplyTypeListener onTeamApplyTypeListener) {
        this.onTeamApplyTypeListener = onTeamApplyTypeListener;
    }

    public TeamApplyTypeDialog(Context context) {

        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_apply_type_layout);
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

    /**
     * Each button id must match a case in newClickListener, or taps on that button do nothing.
     */
    private void initView() {

        btn_default = (Button) this.findViewById(R.id.btn_default);

        btn_default.setOnClickListener(newClickListener());

        btn_verfication = (Button) this
                .findViewById(R.id.btn_verfication);
        btn_verfication.setOnClickListener(newClickListener());

        btn_noAllow = (Button) this
                .findViewById(R.id.btn_notAllowed);

        btn_noAllow.setOnClickListener(newClickListener());

        btn_cancel = (Button) this
                .findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(newClickListener());
    }

    /**
     * A new listener object is made for each button, but they all behave the same by switching on
     * the clicked view's id.
     */
    private View.OnClickListener newClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the three type buttons do nothing and the dialog stays open.
                // Only cancel closes it then.
                if (onTeamApplyTypeListener != null) {
                    switch (v.getId()) {
                        case R.id.btn_default:
                            onTeamApplyTypeListener.onSelectTeamApplyType(TeamApplyType.Default);
                            dismiss();
                            break;
                        case R.id.btn_verfication:
                            onTeamApplyTypeListener.onSelectTeamApplyType(TeamApplyType.Verification);
                            dismiss();
                            break;
                        case R.id.btn_notAllowed:
                            onTeamApplyTypeListener.onSelectTeamApplyType(TeamApplyType.NotAllowed);
                            dismiss();
                            break;
                    }
                }
                // Cancel is checked outside the listener guard, so it closes the dialog whether or
                // not a listener is set.
                if (v.getId() == R.id.btn_cancel) {
                    dismiss();
                }
            }
        };
    }

    /**
     * This override only delegates to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Receives the chosen type before the dialog is dismissed.
     */
    public interface OnTeamApplyTypeListener{
        void onSelectTeamApplyType(TeamApplyType teamApplyType);
    }


}
