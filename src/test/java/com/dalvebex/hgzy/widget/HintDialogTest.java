package com.dalvebex.hgzy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.hgzy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintDialogTest {

    private final List<String> calls = new ArrayList<String>();

    private HintDialog showDialog(boolean isOnlyConfirm) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HintDialog dialog = new HintDialog(activity);
        dialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show(R.string.delete_chat_hint_text, 0, isOnlyConfirm);
        return dialog;
    }

    @Test
    public void confirmAndCancelCallBackAndClose() {
        HintDialog dialog = showDialog(false);
        assertEquals("Delete chat hint", ((TextView) dialog.findViewById(R.id.tv_hint_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog = showDialog(false);
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, cancel]", calls.toString());
    }

    @Test
    public void forcedHintHasOnlyConfirmAndBackStillCallsBack() {
        HintDialog dialog = showDialog(true);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(calls.contains("cancel"));
    }
}
