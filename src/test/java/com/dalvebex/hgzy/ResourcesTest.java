/*
 * Checks under Robolectric that a string array, a layout and a view id resolve through their R ids
 * to the packed resources.
 */
package com.dalvebex.hgzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packed resources answer to the ids that R.java gives them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void pinnedIdsReachThePackedResources() {
        // With a plain Application configured, the app's own start-up never runs, so only resource
        // lookup is exercised.
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Man", app.getResources().getStringArray(R.array.array_sex)[0]);
        View v = LayoutInflater.from(app).inflate(R.layout.dialog_sign_layout, null);
        // Inflating without a parent and then finding the view proves that both the layout id and
        // the view id resolve.
        assertNotNull(v.findViewById(R.id.tv_hint_content));
    }
}
