/*
 * Robolectric tests for the job-show screens: the detail screen's like toggle, comment and reply
 * dialogs, a team's show feed with posting a tagged photo, and a tag link opening a filtered feed.
 * Each test logs in through ServerTestBase, builds an activity from an intent, then uses
 * Screens.waitFor to run the main looper until the asynchronous replies reach the adapter.
 * Screens.started reads the intent that a tap launched. Row text is always read from a freshly
 * bound view via row, and countPosts counts only post rows because a feed's adapter can hold rows
 * of other view types.
 */
package com.dalvebex.hgzy.ui.main.jobshow;

import static com.dalvebex.hgzy.ui.main.jobshow.Screens.clickTitleRight;
import static com.dalvebex.hgzy.ui.main.jobshow.Screens.started;
import static com.dalvebex.hgzy.ui.main.jobshow.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.network.ServerTestBase;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;
import com.dalvebex.hgzy.ui.main.jobshow.show.JobShowAddTagsActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.MeTeamShowActivity;
import com.dalvebex.hgzy.views.clip.ClipImageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job shows (server stand-in seed: act1 by u2 in team t1, liked by u1 and u3, two comments). */
@RunWith(RobolectricTestRunner.class)
public class JobShowTest extends ServerTestBase {

    /** A fresh view of the row, bound as the list binds it. */
    private static View row(ListView list, int position) {
        // Passing null as convertView makes the adapter build a new view, so the text reflects the
        // model at the moment of the call rather than an earlier binding.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aPostsDetailShowsItLikeTogglesTheCountAndACommentAppears() {
        login("13800000004");
        // The detail screen finds its post through the id passed under KEY_JOB_SHOW_ID.
        Intent intent = new Intent(app, JobShowDetailActivity.class).putExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID, "act1");
        JobShowDetailActivity detail = Robolectric.buildActivity(JobShowDetailActivity.class, intent).setup().get();
        final ListView list = (ListView) detail.findViewById(R.id.lv_comment);
        // The list has no adapter until the post has loaded, so the test waits for one before
        // counting rows.
        waitFor("the post", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount()); // the post and its two comments
        assertEquals("Our first team demo day!", ((TextView) row(list, 0).findViewById(R.id.tv_content)).getText().toString());

        // The post's model is kept so that its like and comment counts can be polled without
        // binding a row again.
        final DynamicModel post = (DynamicModel) list.getAdapter().getItem(0);
        row(list, 0).findViewById(R.id.tv_dynamic_like).performClick();
        // The seed has two likes, so this user's like raises the count from 2 to 3, and the label
        // reads "Like 3".
        waitFor("the like", () -> post.getActLikeCount() == 3);
        assertEquals("Like 3", ((TextView) row(list, 0).findViewById(R.id.tv_dynamic_like)).getText().toString());
        row(list, 0).findViewById(R.id.tv_dynamic_like).performClick();
        // A second click on the same control withdraws the like, so the count falls back from 3 to
        // 2 and a cancel toast is shown.
        waitFor("the like to be taken back", () -> post.getActLikeCount() == 2);
        assertEquals(app.getString(R.string.like_cancel_success_text), ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.tv_dynamic_comment).performClick();
        // The comment tap opens a dialog, which the test picks up as the latest dialog shown.
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Great demo");
        comment.findViewById(R.id.bt_confirm).performClick();
        // The new comment is appended after the post and its two comments, so the row count goes
        // from 3 to 4 and the new row sits at index 3.
        waitFor("the comment", () -> list.getAdapter().getCount() == 4);
        DynamicModel added = (DynamicModel) list.getAdapter().getItem(3);
        assertEquals(DynamicAdapter.ViewType.Comment_detail, added.getViewType());
        assertEquals("Great demo", ((TextView) row(list, 3).findViewById(R.id.tv_content)).getText().toString());
        // The post's own comment count goes from 2 to 3 along with the new row.
        assertEquals(3, post.getActCommentCount());

        // A reply (a tap on a comment's row) counts on from the post's own count.
        row(list, 1).performClick();
        comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("Thanks");
        comment.findViewById(R.id.bt_confirm).performClick();
        waitFor("the reply", () -> list.getAdapter().getCount() == 5);
        // The reply adds a fifth row, and the post's count goes from 3 to 4.
        assertEquals(4, post.getActCommentCount());
    }

    @Test
    public void aMemberPostsAPhotoWithATagAndTheTeamShowListsIt() {
        login("13800000003");
        Intent intent = new Intent(app, MeTeamShowActivity.class).putExtra("teamID", "t1");
        MeTeamShowActivity teamShow = Robolectric.buildActivity(MeTeamShowActivity.class, intent).setup().get();
        // Idling lets the fragment transaction run, so that the fragment can then be found in its
        // container.
        shadowOf(Looper.getMainLooper()).idle();
        final JobShowTeamFragment feed = (JobShowTeamFragment) teamShow.getSupportFragmentManager()
                .findFragmentById(R.id.fl_me_team_show_content);
        // act1 names the team; act2 and act3 are by its leader and its member.
        waitFor("the team's shows", () -> feed.getAdapter().getCount() > 0);
        // Only rows of the Dynamic type are counted, so any other rows in the feed do not change
        // this total of 3.
        assertEquals(3, countPosts(feed));
        // A tap on a show's row opens its detail.
        feed.getAdapter().getView(0, null, null).performClick();
        // The id in the started detail intent must be the id of the tapped row's model.
        assertEquals(((DynamicModel) feed.getAdapter().getItem(0)).getActID(),
                started(JobShowDetailActivity.class).getStringExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID));

        // An 8 by 8 bitmap is put in ClipImageCache before the posting screen is built, so the
        // post has an image to go with its text.
        ClipImageCache.getInstance().setBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        JobShowAddTagsActivity add = Robolectric.buildActivity(JobShowAddTagsActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_job_show_tag)).setText("Robots");
        // The tag is added with its own button before the text is typed and the post is sent from
        // the title bar.
        add.findViewById(R.id.bt_job_show_add_tag).performClick();
        ((EditText) add.findViewById(R.id.et_content)).setText("Our robot walks");
        clickTitleRight(add);
        // The posting screen finishes once the post has gone through, and the test waits for that.
        waitFor("the post", add::isFinishing);
        // The team feed then reloads, going from 3 posts to 4, with the new post first at index 0.
        waitFor("the team show to reload", () -> countPosts(feed) == 4);
        DynamicModel newest = (DynamicModel) feed.getAdapter().getItem(0);
        assertEquals("Our robot walks", newest.getActDescription());
        assertEquals("Robots", newest.getActTags().get(0).getTitle());
    }

    @Test
    public void aTagOfAPostListsThePostsWithThatTag() {
        login("13800000004");
        Intent intent = new Intent(app, JobShowDetailActivity.class).putExtra(JobShowDetailActivity.KEY_JOB_SHOW_ID, "act1");
        JobShowDetailActivity detail = Robolectric.buildActivity(JobShowDetailActivity.class, intent).setup().get();
        final ListView list = (ListView) detail.findViewById(R.id.lv_comment);
        waitFor("the post", () -> list.getAdapter() != null);
        ViewGroup tags = (ViewGroup) row(list, 0).findViewById(R.id.ll_dynamic_tags);
        // The tag's text is checked at child index 1 of the tags container before that child is
        // tapped.
        assertEquals("Android", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(1).performClick();

        Intent tagged = started(JobShowTagActivity.class);
        assertEquals("Android", tagged.getStringExtra(JobShowTagActivity.KEY_TAG));
        JobShowTagActivity tagPage = Robolectric.buildActivity(JobShowTagActivity.class, tagged).setup().get();
        // Idling commits the fragment transaction, so the tag feed fragment can be found by its
        // container id.
        shadowOf(Looper.getMainLooper()).idle();
        final JobShowFragment feed = (JobShowFragment) tagPage.getSupportFragmentManager().findFragmentById(R.id.fl_job_show_tag_content);
        waitFor("the tagged posts", () -> feed.getAdapter().getCount() > 0);
        // Only act1 carries this tag, so the filtered feed holds one post.
        assertEquals(1, countPosts(feed));
        assertEquals("act1", ((DynamicModel) feed.getAdapter().getItem(0)).getActID());
    }

    /**
     * Walks the adapter and counts items whose view type is Dynamic; for example, 3 posts mixed
     * with other rows give 3, and an empty adapter gives 0.
     */
    private static int countPosts(JobShowFragment feed) {
        int posts = 0;
        for (int i = 0; i < feed.getAdapter().getCount(); i++) {
            if (((DynamicModel) feed.getAdapter().getItem(i)).getViewType() == DynamicAdapter.ViewType.Dynamic) {
                posts++;
            }
        }
        return posts;
    }
}
