/*
 * Robolectric UI test of the news tab for a user who has not logged in, run against the server
 * that ServerTestBase provides. It starts TabBarActivity and waits for the pager's adapter to
 * appear. It then checks the tab titles, the stored type rows and the paged news list, which it
 * loads a second time by a simulated upward drag. Next it clicks the two banners and a list row,
 * reading the intent each click starts through the imported started helper. That intent is used to
 * build the detail screen, whose title and content come back from the server.
 */
package com.dalvebex.hgzy.ui.main.news;

import static com.dalvebex.hgzy.ui.main.jobshow.Screens.started;
import static com.dalvebex.hgzy.ui.main.jobshow.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.network.base.HttpConfig;
import com.dalvebex.hgzy.network.http.base.NewsModel;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.find.search.NewsActivity;
import com.dalvebex.hgzy.ui.main.find.search.NewsDetailActivity;
import com.dalvebex.hgzy.ui.main.jobshow.JobResumeShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

/** The news tab of a freshly started app, as a guest (server stand-in seed: 13 campus news, 2 banners). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends ServerTestBase {

    /**
     * Sends a synthetic swipe straight to the view: a press at (50, 900), then ten moves 10 ms
     * apart, each 80 px higher, so move 10 sits at y 100 at t+100, and a release at y 100 at
     * t+110. Every event shares the down time t, which marks the events as one gesture. The
     * coordinates are relative to the view, so they only land inside it when the view is at least
     * 900 px tall.
     */
    private static void dragUp(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 900, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 900 - i * 80, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /**
     * The h2000dp qualifier gives the test a very tall screen.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void tabsComeFromTheTypeListAndTheFirstPagesItsNewsUnderTheBanners() throws Exception {
        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        final ViewPager pager = (ViewPager) tabs.findViewById(R.id.news_pager);
        // The adapter is only set once the type list has loaded, so a null adapter means the
        // request has not finished yet.
        waitFor("the news types", () -> pager.getAdapter() != null);
        // A guest (type "0") gets the students' types, which are stored in the news type table.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Campus News", pager.getAdapter().getPageTitle(0));
        assertEquals("Internships", pager.getAdapter().getPageTitle(1));
        // Both types also end up in the local news type table, not just in the pager.
        assertEquals(2, TableFactory.getInstance().getNewsTypeTable(app).queryByAll().size());
        // The selected tab's background differs from the other's.
        ViewGroup tabViews = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.news_indicator)).getChildAt(0);
        // Compares the constant states of the drawables each tab's background currently shows, so
        // the test holds whatever the drawables are.
        assertNotEquals(tabViews.getChildAt(0).getBackground().getCurrent().getConstantState(), tabViews.getChildAt(1).getBackground().getCurrent().getConstantState());

        NewsTabFragment newsTab = (NewsTabFragment) tabs.getSupportFragmentManager().findFragmentByTag("NewsTabFragment");
        // Runs pending main-thread work so the pager's fragment transactions commit before the
        // child fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds page 0 without a reference from the adapter.
        final NewsFragment first = (NewsFragment) newsTab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.news_pager + ":0");
        // The first request yields 10 of the 13 seeded items, newest first, so item 0 is n13.
        waitFor("the first page", () -> first.getAdapter().getCount() == 10);
        assertEquals("n13", ((NewsModel) first.getAdapter().getItem(0)).getNewsID());
        // Dragging up loads the next page, which appends the remaining 3 items for a total of 13.
        dragUp(first.getRefreshListView());
        waitFor("the second page", () -> first.getAdapter().getCount() == 13);

        // The banners head the first tab: "0" opens the web page, "2" the news screen.
        ViewGroup pages = (ViewGroup) ((ViewGroup) first.getLayoutView().findViewById(R.id.spv_adv)).getChildAt(0);
        // The banner view's first child holds one child view per banner.
        assertEquals(2, pages.getChildCount());
        pages.getChildAt(0).performClick();
        String page = started(JobResumeShowActivity.class).getStringExtra(JobResumeShowActivity.KEY_URL);
        assertEquals(HttpConfig.getInstance().getServerAddress(app).replace("/svc/app/", "/files/practice-week.html"), page);
        // Opens a real connection to check that the banner's page is actually served, not just
        // named.
        assertEquals(200, ((HttpURLConnection) new URL(page).openConnection()).getResponseCode());
        pages.getChildAt(1).performClick();
        // started fails the test if no NewsActivity intent was recorded.
        started(NewsActivity.class);

        // A row (the header is row 0) opens the news' detail, which news/getDetails fills.
        ListView list = first.getRefreshListView().getRefreshableView();
        // Position 0 is the header, so positions 1 to 13 map to n13 down to n1, and position 13 is
        // the oldest item, n1.
        list.performItemClick(null, 13, 13);
        Intent detail = started(NewsDetailActivity.class);
        assertEquals("n1", detail.getStringExtra("newsID"));
        // The click only records the intent, so the detail screen is built from that intent to run
        // its load.
        final NewsDetailActivity detailActivity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        final TextView title = (TextView) detailActivity.findViewById(R.id.tv_news_detail_title);
        // The title stays empty until the details request answers.
        waitFor("the news", () -> title.getText().length() > 0);
        assertEquals("Library opens late during exam weeks", title.getText().toString());
        assertEquals("Library opens late during exam weeks. Read more on the campus site.",
                ((TextView) detailActivity.findViewById(R.id.tv_content)).getText().toString());
    }
}
