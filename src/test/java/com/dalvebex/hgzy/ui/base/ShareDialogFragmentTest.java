/*
 * Shows ShareDialogFragment over a bare FragmentActivity with a plain Application, so none of the
 * app's startup code runs. The ParamBuilder given to show decides which items appear in the
 * gv_share grid. The share item sends an ACTION_SEND intent wrapped in a system chooser. A second
 * show without parameters is expected to reuse the first ones, so the delete item still calls the
 * listener.
 */
package com.dalvebex.hgzy.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.dalvebex.hgzy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Share hands the text to the system chooser; the items shown follow the builder; delete calls the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDialogFragmentTest {

    @Test
    public void shareGoesToTheSystemChooserAndDeleteToTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> calls = new ArrayList<String>();
        ShareDialogFragment fragment = new ShareDialogFragment();
        // Only delete is switched on among the optional items, and each listener callback records
        // its own name so the test can tell which one ran.
        fragment.show(activity.getSupportFragmentManager(), new ShareDialogFragment.ParamBuilder()
                .setShareTitle("Practice Team").setShareContent("my show").setShareUrl("http://127.0.0.1/s")
                .setShowDelete(true).setShowReport(false).setShowSave(false)
                .setOnDeleteListener(new ShareDialogFragment.OnDeleteListener() {
                    public void onDelete() { calls.add("delete"); }
                    public void SaveImage() { calls.add("save"); }
                    public void ReportImage() { calls.add("report"); }
                }));
        shadowOf(Looper.getMainLooper()).idle();

        GridView grid = (GridView) fragment.getDialog().findViewById(R.id.gv_share);
        // Share plus delete gives two entries; save and report are off.
        assertEquals(2, grid.getAdapter().getCount()); // share, delete
        // Position 0 is the share item.
        grid.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // EXTRA_TEXT is the content, a newline, then the URL; the title does not appear in it.
        assertEquals("my show\nhttp://127.0.0.1/s", send.getStringExtra(Intent.EXTRA_TEXT));
        // Drains the fragment work left after the share click before the dialog is shown a second
        // time.
        shadowOf(Looper.getMainLooper()).idle();

        // shown again with the same parameters, as ActionUtils reuses its dialog
        fragment.show(activity.getSupportFragmentManager());
        // After this drain the second dialog is built, and position 1 of its grid is delete; the
        // list ends as exactly [delete], so share added nothing and save and report never ran.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) fragment.getDialog().findViewById(R.id.gv_share)).performItemClick(null, 1, 1);
        assertEquals("[delete]", calls.toString());
    }
}
