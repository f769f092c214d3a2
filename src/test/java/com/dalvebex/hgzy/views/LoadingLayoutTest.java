/*
 * Checks, under Robolectric, that LoadingLayout.wrap puts a wrapper into the target's place in its
 * parent, and that each show and hide call sets the visibility of the content and of the loading,
 * failed and empty panels. All the steps run in one order on one layout, so each assertion depends
 * on the state the calls before it left.
 */
package com.dalvebex.hgzy.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** LoadingLayout as the list screens switch it: loading, failed with retry, empty, content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingLayoutTest {

    @Test
    public void wrapsTheTargetAndSwitchesStates() {
        // An activity set up to the resumed state gives a real context and window for the views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // A first child puts the content at index 1, so the check below proves wrap keeps the
        // target's position rather than appending at the end.
        root.addView(new View(activity));
        FrameLayout content = new FrameLayout(activity);
        root.addView(content);
        activity.setContentView(root);

        LoadingLayout loadingLayout = LoadingLayout.wrap(content);
        assertSame("takes the target's place", loadingLayout, root.getChildAt(1));
        // A one-element array lets the anonymous listener count clicks, because a local int it
        // captures would have to be effectively final.
        final int[] reloads = new int[1];
        loadingLayout.setReloadOnClickViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloads[0]++;
            }
        });

        loadingLayout.showLoading();
        assertEquals(View.INVISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, loadingLayout.findViewById(R.id.ll_loading).getVisibility());

        // hideLoading is expected to show the content, as the last check confirms, so the next
        // assertion proves showClickView hides it again rather than relying on an earlier state.
        loadingLayout.hideLoading();
        loadingLayout.showClickView();
        assertEquals("a failure after the content showed covers it again", View.INVISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, loadingLayout.findViewById(R.id.ll_click_loading).getVisibility());
        // The reload button's click reaches the listener set above, taking the count from 0 to 1.
        loadingLayout.findViewById(R.id.bt_reload).performClick();
        assertEquals(1, reloads[0]);

        // Switching straight from the failed panel to the empty one must also leave the loading
        // panel GONE, not merely invisible.
        loadingLayout.showEmptyView();
        assertEquals(View.VISIBLE, loadingLayout.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, loadingLayout.findViewById(R.id.ll_loading).getVisibility());

        // Ending on hideLoading shows that the content comes back after the empty state too.
        loadingLayout.hideLoading();
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
