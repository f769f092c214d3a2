/*
 * Checks under Robolectric that CollegeSelectProvinceActivity fills its list beyond its fixed
 * rows, draws at least one row, hides the loading overlay and titles itself with the
 * selected_location_text string.
 */
package com.dalvebex.hgzy.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.main.edit.CollegeSelectProvinceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A ListViewActivity screen: its fixed rows and the provinces of the local table show, and the loading layout goes away. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

    @Test
    public void listScreenShowsItsRowsAndHidesTheLoadingLayout() throws Exception {
        CollegeSelectProvinceActivity screen = Robolectric.buildActivity(CollegeSelectProvinceActivity.class).setup().get();
        // The extra rows arrive asynchronously, so the loop sleeps and drains the main looper
        // until the adapter holds more than three rows, giving up after 500 rounds of ten
        // milliseconds; the asserts below then fail instead of hanging.
        for (int i = 0; i < 500 && screen.getAdapter().getCount() <= 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = (ListView) screen.findViewById(R.id.lv_content);
        assertTrue(list.getAdapter().getCount() > 3);
        // A child count above zero shows the ListView actually laid out rows, not only that its
        // adapter has data.
        assertTrue(list.getChildCount() > 0);
        assertFalse(screen.getLoadingLayout().isOverlayShown());
        assertEquals(screen.getString(R.string.selected_location_text),
                ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
