package com.dalvebex.hgzy.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.main.edit.EditActivity;
import com.dalvebex.hgzy.ui.main.report.ReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bar keeps its height; its left item goes back: by default it pops the fragment screen that holds it, else the screen's listener runs. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View leftItem(View screen) {
        return ((ViewGroup) screen.findViewById(R.id.rl_left)).getChildAt(0);
    }

    @Test
    public void leftItemGoesBack() {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
        // the bar keeps its own height, leaving the rest of the screen to the content
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.title_bar_height),
                activity.findViewById(R.id.fl_me_profile_edit_title).getHeight());

        // the report screen, started as the share dialog does it; its title bar has no left listener
        ReportFragment report = new ReportFragment();
        Bundle args = new Bundle();
        args.putString("itemID", "a1");
        args.putString("itemType", "401");
        report.setArguments(args);
        activity.startFragment(report);
        idle();
        assertEquals("Report", ((TextView) report.getView().findViewById(R.id.tv_title)).getText().toString());
        leftItem(report.getView()).performClick();
        idle();
        assertFalse(report.isAdded());
        assertFalse(activity.isFinishing());

        // the edit screen's own left listener closes it
        leftItem(activity.findViewById(android.R.id.content)).performClick();
        assertTrue(activity.isFinishing());
    }
}
