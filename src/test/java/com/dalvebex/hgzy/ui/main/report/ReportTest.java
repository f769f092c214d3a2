/*
 * Robolectric test of reporting a post from the share sheet on its detail screen, run against
 * ServerTestBase's server after a login. It opens the share sheet from the first row of the
 * comment list, picks the report item, and tries to submit twice: once with nothing chosen, which
 * should only produce a toast, and once with a reason, which should send the report.
 */
package com.dalvebex.hgzy.ui.main.report;

import static com.dalvebex.hgzy.ui.main.jobshow.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.base.ShareDialogFragment;
import com.dalvebex.hgzy.ui.main.jobshow.JobShowDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Reporting a show from its detail's share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends ServerTestBase {

    @Test
    public void aReportNeedsAReasonOrATextAndIsThenSent() {
        login("13800000004");
        // The detail screen is opened directly with the post id extra. The comment list's adapter
        // appears only once the post has loaded.
        Intent intent = new Intent(app, JobShowDetailActivity.class).putExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID, "act1");
        JobShowDetailActivity detail = Robolectric.buildActivity(JobShowDetailActivity.class, intent).setup().get();
        final ListView list = (ListView) detail.findViewById(R.id.lv_comment);
        waitFor("the post", () -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_dynamic_share).performClick();
        // Lets the dialog fragment transaction run before looking the sheet up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        ShareDialogFragment share = (ShareDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        GridView items = (GridView) share.getDialog().findViewById(R.id.gv_share);
        items.performItemClick(null, 2, 2); // share, save, report: not one's own show, so no delete
        // Moves the main looper's clock forward one second, so work posted with a delay of up to a
        // second runs before the report fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReportFragment report = (ReportFragment) detail.getSupportFragmentManager().findFragmentByTag("ReportFragment");
        assertTrue(report.isAdded());

        ViewGroup submit = (ViewGroup) report.getView().findViewById(R.id.rl_right);
        submit.getChildAt(0).performClick();
        // With no reason chosen and no text entered, submitting only shows this toast.
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());

        ListView reasons = (ListView) report.getView().findViewById(R.id.lv_list);
        // Adapter position 1 holds the first reason, so position 0 is not a reason row.
        reasons.getAdapter().getView(1, null, reasons).performClick(); // the first reason
        submit.getChildAt(0).performClick();
        // The report goes over the network, so the test polls for the success toast instead of
        // checking right after the click.
        waitFor("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
