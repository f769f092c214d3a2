/*
 * Drives one activity through ActivityApiClient against the local server that ServerTestBase
 * starts: details, like, comment, delete, then details again. Each call gets a fresh Reply, and
 * await runs the main looper until that Reply's callback has filled it. So the steps run strictly
 * in order, and each later step sees the server state the earlier ones left.
 */
package com.dalvebex.hgzy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.network.http.activity.ActivityApiClient;
import com.dalvebex.hgzy.network.http.activity.sendComment.SendCommentBinding;
import com.dalvebex.hgzy.ui.main.jobshow.adapter.DynamicAdapter;
import com.dalvebex.hgzy.ui.main.jobshow.model.DynamicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityApiClientTest extends ServerTestBase {

    private final ActivityApiClient client = ActivityApiClient.getInstance();

    @Test
    public void detailsLikeCommentAndDelete() {
        login("13800000002");
        Reply details = new Reply();
        client.getDetails(app, "act1", details);
        List<DynamicModel> rows = (List<DynamicModel>) await(details).data();
        DynamicModel show = rows.get(0);
        assertEquals(DynamicAdapter.ViewType.Dynamic, show.getViewType());
        assertEquals(2, show.getActTags().size());
        // The details list holds the activity row first and then one row per comment, so 3
        // comments would give 4 rows.
        assertEquals(1 + show.getCommentList().size(), rows.size());

        Reply like = new Reply();
        client.like(app, "act1", like);
        assertTrue(await(like).success);

        Reply comment = new Reply();
        // An empty string goes in as the third argument, and the binding that comes back holds the
        // created comment, whose text must echo what was sent.
        client.sendComment(app, "act1", "", "Nice work", comment);
        CommentModel sent = ((SendCommentBinding) await(comment).binding).getDisplayData();
        assertEquals("Nice work", sent.getCommentContent());

        Reply delete = new Reply();
        client.delete(app, "act1", delete);
        assertTrue(await(delete).success);
        Reply gone = new Reply();
        // The same details request made before the delete must now fail, which shows the delete
        // reached the server.
        client.getDetails(app, "act1", gone);
        assertFalse(await(gone).success);
    }
}
