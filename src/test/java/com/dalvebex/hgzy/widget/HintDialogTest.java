/*
 * Shows HintDialog with the delete-chat hint and records each confirm or cancel callback in one
 * list shared by every dialog in the test. The single test clicks confirm, then cancel on a second
 * dialog, then shows a confirm-only dialog and presses back. The expected order of callbacks is
 * confirm, cancel, cancel.
 */
package com.dalvebex.hgzy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** HintDialog calls back on confirm and on cancel; a forced hint (as on a chat conflict) has only confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintDialogTest {

    /**
     * An instance field starts empty for each test method, because JUnit creates a new test
     * instance for each one.
     */
    private final List<String> calls = new ArrayList<String>();

    private HintDialog show(Activity activity, boolean isOnlyConfirm) {
        HintDialog dialog = new HintDialog(activity);
        dialog.setOnConfirmListener(new HintDialog.OnConfirmListener() {
            public void onConfirm() { calls.add("confirm"); }
            public void onCancel() { calls.add("cancel"); }
        });
        // isOnlyConfirm true is what the test later expects to hide the cancel button.
        dialog.show(R.string.delete_chat_hint_text, 0, isOnlyConfirm);
        return dialog;
    }

    @Test
    public void confirmAndCancelCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HintDialog dialog = show(activity, false);
        assertEquals(activity.getString(R.string.delete_chat_hint_text),
                ((TextView) dialog.findViewById(R.id.tv_hint_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        // This second dialog is not kept; its cancel click adds the first "cancel".
        show(activity, false).findViewById(R.id.btn_cancel).performClick();
        dialog = show(activity, true);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        // Back on a confirm-only dialog still reports cancel, and idle runs any dismissal posted
        // to the main looper before isShowing is checked.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm, cancel, cancel]", calls.toString());
    }
}
