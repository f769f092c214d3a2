/*
 * Static helpers shared by the screen tests. waitFor polls a condition while running the main
 * looper, up to a deadline; started drains the application's queue of started activities and
 * returns the last intent for a given screen; clickTitleRight taps the first child of the title
 * bar's right area, idling the looper before and after. The private constructor keeps the class
 * from being instantiated.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalvebex.hgzy.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Waiting for replies and following screens, for the news, find, job show and report tests. */
public final class Screens {

    private Screens() {
    }

    /**
     * The condition is checked before any idling, so a condition that already holds returns at
     * once. Each round runs the main looper so posted callbacks can change the UI, then sleeps 10
     * ms so work on other threads can progress. After 10000 ms fail throws and ends the wait, and
     * an interrupt is rethrown unchecked.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The last activity started for the given screen. */
    public static Intent started(Class<?> screen) {
        // Every queued intent is consumed, including ones for other screens, so a later call will
        // not see them. When several match, the last one wins, and intents without a component are
        // skipped.
        Intent found = null;
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); next != null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        if (found == null) {
            fail(screen.getSimpleName() + " was not started");
        }
        return found;
    }

    /** Taps the title bar's right item. */
    public static void clickTitleRight(Activity activity) {
        // Idling first lets pending setup work finish before the click, and idling after runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) activity.findViewById(R.id.rl_right)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
