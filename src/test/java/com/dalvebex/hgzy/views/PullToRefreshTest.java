/*
 * Drives the pull-to-refresh views with synthetic finger drags under Robolectric and counts
 * listener calls. The helpers work as a set: show sets the content view and settles, drag sends a
 * down, ten moves and an up, and settle advances the main looper's clock so the header or footer
 * animations finish. The list test covers pull-down refresh, pull-up load-more, the has-more-data
 * flag and a programmatic refresh. The drag-top test covers refreshing only while the inner
 * content is at its top. Within each test the drags run in order on one view, so later counts
 * depend on earlier ones.
 */
package com.dalvebex.hgzy.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dalvebex.hgzy.views.dragTop.DragTopLayout;
import com.dalvebex.hgzy.views.dragTop.PullToRefreshTopLayout;
import com.dalvebex.hgzy.views.pulltorefresh.PullToRefreshListView;
import com.dalvebex.hgzy.views.pulltorefresh.TouchListView;
import com.dalvebex.hgzy.views.pulltorefresh.internal.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The project's own pull-to-refresh, set up the way its callers set it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    /**
     * Set fresh before each test, so no two tests share an activity or its views.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        activity.setContentView(view);
        // Settling after setContentView lets the first layout and any opening animation finish
        // before the first drag.
        settle();
    }

    /** Lets the header or footer slide back. */
    private static void settle() {
        // idleFor moves the paused main looper's clock forward and runs every task due within that
        // window; 500 ms is the time allowed for the header or footer to slide back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger drag from fromY to toY in ten steps. */
    private static void drag(View view, float fromY, float toY) {
        // All events share the down time t; each move is 10 ms after the last, and the up comes at
        // t + 110.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i covers i tenths of the distance; for 50 to 400 the moves land at 85, 120, and
            // so on up to 400.
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // x stays at 50 throughout, so only vertical movement counts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void listRefreshesWhenPulledPastTheHeaderAndLoadsMoreWhileThereIsMore() {
        // As RefreshListViewFragment.initRefreshView sets up its list.
        PullToRefreshListView list = new PullToRefreshListView(activity);
        list.setHasScrollBar(false);
        list.setPullLoadEnabled(true);
        list.setPullRefreshEnabled(true);
        // calls[0] counts pull-down refreshes and calls[1] pull-up loads.
        final int[] calls = new int[2];
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<TouchListView> refreshView) {
                calls[0]++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<TouchListView> refreshView) {
                calls[1]++;
            }
        });
        list.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        show(list);

        // A 20-pixel pull is expected to stop short of the refresh point, while the 350-pixel pull
        // next passes it.
        drag(list, 50, 70);
        assertEquals("a short pull does not refresh", 0, calls[0]);
        drag(list, 50, 400);
        assertEquals(1, calls[0]);
        assertTrue(list.isPullRefreshing());
        // A pull while isPullRefreshing is true must not fire the listener a second time.
        drag(list, 50, 400);
        assertEquals("no second refresh while one runs", 1, calls[0]);
        list.onPullDownRefreshComplete();
        assertFalse(list.isPullRefreshing());
        settle();

        // Dragging from 400 up to 50 is a pull-up, which the footer turns into onPullUpToRefresh.
        drag(list, 400, 50);
        assertEquals(1, calls[1]);
        list.onPullUpRefreshComplete();
        settle();
        // With hasMoreData false, the same pull-up must not reach onPullUpToRefresh.
        list.setHasMoreData(false);
        drag(list, 400, 50);
        assertEquals("nothing more to load", 1, calls[1]);
        settle();

        // A programmatic refresh calls the listener too, and makes more data loadable again.
        list.doPullRefreshing(true, 0);
        // idle runs whatever doPullRefreshing posted to the main looper before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);
        list.onPullDownRefreshComplete();
        settle();
        // The count reaching 2 here is what shows that loading was enabled again after hasMoreData
        // had been set false.
        drag(list, 400, 50);
        assertEquals(2, calls[1]);
        list.onPullUpRefreshComplete();
        settle();
    }

    @Test
    public void dragTopLayoutRefreshesThroughOnRefreshOnlyWhileItsContentIsAtTheTop() {
        // As FindMasterDetailActivity uses drag_layout: the layout's children go into the DragTopLayout.
        final PullToRefreshTopLayout dragLayout = new PullToRefreshTopLayout(activity);
        // Two children, 100 and 300 pixels high; the count check below shows they end up inside
        // the refreshable DragTopLayout rather than in the outer layout.
        dragLayout.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        dragLayout.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        final int[] refreshes = new int[1];
        dragLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<DragTopLayout>() {
            @Override
            public void onRefresh(PullToRefreshBase<DragTopLayout> refreshView) {
                // The listener finishes the refresh itself, so isPullRefreshing is already false
                // when the drag returns.
                refreshes[0]++;
                dragLayout.getLoadingLayoutProxy().setLastUpdatedLabel("now");
                dragLayout.onRefreshComplete();
            }
        });
        show(dragLayout);
        assertEquals(2, dragLayout.getRefreshableView().getChildCount());

        drag(dragLayout, 50, 400);
        assertEquals(1, refreshes[0]);
        assertFalse("onRefreshComplete resets", dragLayout.isPullRefreshing());
        settle();

        // The list inside is scrolled away from its top: the drag is the list's, not a refresh.
        dragLayout.getRefreshableView().setTouchMode(false);
        drag(dragLayout, 50, 400);
        settle();
        assertEquals(1, refreshes[0]);
    }
}
