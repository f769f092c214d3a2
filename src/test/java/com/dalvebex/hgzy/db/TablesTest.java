/*
 * Exercises the local tables, taken from TableFactory or built directly, in the ways the app uses
 * them. Friends are looked up by user id and by chat user name, and teams keep their role flags
 * through a bulk insert. Notices and messages come back newest first, and the activity cache is
 * cleared per team along with the likers, tags and comments of an activity. The last test covers
 * the bulk clearing done on exit. Asynchronous calls are awaited with
 * InitialDatabaseTest.awaitMain.
 */
package com.dalvebex.hgzy.db;

import static com.dalvebex.hgzy.db.InitialDatabaseTest.awaitMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.hgzy.db.jobshow.ActivityModel;
import com.dalvebex.hgzy.db.jobshow.ActivityTable;
import com.dalvebex.hgzy.db.jobshow.ActivityUserModel;
import com.dalvebex.hgzy.db.jobshow.CommentModel;
import com.dalvebex.hgzy.db.jobshow.TagModel;
import com.dalvebex.hgzy.db.message.MessageModel;
import com.dalvebex.hgzy.db.message.MessageTable;
import com.dalvebex.hgzy.db.news.NewsType;
import com.dalvebex.hgzy.db.team.TeamChatModel;
import com.dalvebex.hgzy.db.team.TeamChatTable;
import com.dalvebex.hgzy.db.team.TeamFileModel;
import com.dalvebex.hgzy.db.team.TeamNotifyModel;
import com.dalvebex.hgzy.db.team.TeamNotifyTable;
import com.dalvebex.libs.db.ITable;
import com.dalvebex.libs.db.UIListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The local tables as the bindings, screens and SLApplication.exit use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TablesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Tables from the factory and tables built with new read the same rows, as the direct
     * FriendTable, TeamChatTable and CollegeTable queries below show.
     */
    private final TableFactory factory = TableFactory.getInstance();

    @Test
    public void friendsAreFoundByIdAndChatNameAndListedByLetter() throws Exception {
        ITable<FriendModel> table = factory.getFriendTable(context);
        // insertOrUpdate accepts a friend that is not stored yet and reports true.
        assertTrue(table.insertOrUpdate(friend("u2", "Zoe", "z", "im2")));
        assertTrue(table.insert(friend("u1", "Amy", "a", "im1")));
        // A second insert with the same user id returns false, so insert never overwrites;
        // changing a stored row needs insertOrUpdate.
        assertFalse(table.insert(friend("u1", "Amy", "a", "im1")));

        FriendModel amy = table.queryById("u1");
        amy.setUserPhone("555");
        // Writing back the queried model with a new phone updates the stored row in place.
        assertTrue(table.insertOrUpdate(amy));
        assertEquals("555", new FriendTable(context).queryByImUserName("im1").getUserPhone());
        // An unknown chat user name gives null rather than an exception.
        assertNull(new FriendTable(context).queryByImUserName("nobody"));

        final AtomicReference<List<FriendModel>> all = new AtomicReference<>();
        table.asyncQueryByAll(new UIListener<List<FriendModel>>() {
            @Override
            public void onSuccess(List<FriendModel> result) {
                all.set(result);
            }
        });
        awaitMain(all);
        // u1 (letter "a") comes before u2 (letter "z") even though u2 was stored first.
        assertEquals(Arrays.asList("u1", "u2"), Arrays.asList(all.get().get(0).getUserID(), all.get().get(1).getUserID()));

        // delete takes the whole model; afterwards its user id finds nothing.
        assertTrue(table.delete(amy));
        assertNull(table.queryById("u1"));
    }

    @Test
    public void bulkInsertedTeamsKeepTheirRoleFlags() {
        // TeamGetByUserBinding: flags set per group, then one insertAll.
        TeamChatModel created = team("t1", "Alpha", "g1", true, false);
        // Each team gets its leader and admin flags from the arguments, and the helper sets member
        // to true for all of them.
        TeamChatModel administered = team("t2", "Beta", "g2", false, true);
        TeamChatModel joined = team("t3", "Gamma", "g3", false, false);
        ITable<TeamChatModel> table = factory.getTeamChatTable(context);
        // All three teams go in with one insertAll, so the flags must survive the bulk path.
        table.insertAll(Arrays.asList(created, administered, joined));

        TeamChatModel t1 = table.queryById("t1");
        assertTrue(t1.getLeader());
        assertFalse(t1.getAdmin());
        // The member flag set by the helper comes back along with leader and admin.
        assertTrue(t1.getMember());
        // A team without a logo reads back without one.
        assertNull(t1.getTeamLogoUrl());
        assertTrue(table.queryById("t2").getAdmin());
        assertFalse(table.queryById("t3").getLeader());
        // A team can also be found by its chat group id.
        assertEquals("t2", new TeamChatTable(context).queryByGroupId("g2").getTeamID());
        assertEquals(3, table.queryByAll().size());
        // A list holding a team already stored still saves the others.
        table.insertAll(Arrays.asList(created, team("t4", "Delta", "g4", false, false)));
        // The batch held the already stored t1 plus the new t4, and the count rose from 3 to 4, so
        // t1 was not added twice.
        assertEquals(4, table.queryByAll().size());

        // TypeListBinding: the stored news types are replaced by the latest list.
        ITable<NewsType> types = factory.getNewsTypeTable(context);
        types.insertAll(Arrays.asList(newsType("1", "Jobs"), newsType("2", "Campus")));
        // deleteAll followed by insertAll is the replace step, after which only the single new
        // type remains.
        types.deleteAll();
        types.insertAll(Collections.singletonList(newsType("3", "Events")));
        assertEquals("Events", types.queryByAll().get(0).getNewsTypeName());
        assertEquals(1, types.queryByAll().size());
    }

    @Test
    public void noticesKeepTheirReadFlagPerTeamAndMessagesSplitByType() {
        // TeamNotifyBinding: a notice fetched again keeps its read flag.
        ITable<TeamNotifyModel> notices = factory.getTeamNotifyTable(context);
        notices.insert(notice("n1", "t1", "0", "2015-06-01 10:00:00"));
        notices.insert(notice("n2", "t1", "0", "2015-06-02 10:00:00"));
        // Three notices are stored, two of them for team t1 and n3 for t2.
        notices.insert(notice("n3", "t2", "0", "2015-06-03 10:00:00"));
        TeamNotifyModel read = notices.queryById("n1");
        read.setIsRead("1");
        notices.update(read);
        // A refetched notice arrives with a null read flag; copying the stored flag onto it before
        // update is what keeps the read state at "1".
        TeamNotifyModel refetched = notice("n1", "t1", null, "2015-06-01 10:00:00");
        refetched.setIsRead(notices.queryById("n1").getIsRead());
        notices.update(refetched);
        // Only t1's notices come back, newest publish time first, so n2, published a day after n1,
        // leads and n3 is left out.
        List<TeamNotifyModel> t1 = new TeamNotifyTable(context).queryByTeamID("t1");
        assertEquals(Arrays.asList("n2", "n1"), Arrays.asList(t1.get(0).getNoticeID(), t1.get(1).getNoticeID()));
        assertEquals("1", t1.get(1).getIsRead());

        // NoticeReadBinding stores type 0/1; MessageNoticeActivity asks for type "1".
        MessageTable messages = new MessageTable(context);
        messages.insert(message("m1", 0, "2015-06-01"));
        messages.insert(message("m2", 1, "2015-06-02"));
        messages.insert(message("m3", 1, "2015-06-03"));
        // Keys of the where map are column names; type is stored as an int and matched here with
        // the string "1".
        Map<String, Object> where = new HashMap<>();
        where.put("type", "1");
        List<MessageModel> typeOne = messages.query(where);
        // Type 1 messages come back newest createOn first, m3 then m2; m1, of type 0, is left out.
        assertEquals(Arrays.asList("m3", "m2"), Arrays.asList(typeOne.get(0).getNoticeID(), typeOne.get(1).getNoticeID()));
        // queryByAll also puts the newest message first.
        assertEquals("m3", messages.queryByAll().get(0).getNoticeID());
    }

    @Test
    public void feedCacheIsClearedPerFeedWithItsLikesTagsAndComments() throws Exception {
        ActivityTable activities = factory.getActivityTable(context);
        activities.insertOrUpdate(activity("a1", false, "t1"));
        activities.insertOrUpdate(activity("a2", true, null));
        // a1 belongs to team t1, a2 is recommended with no team, and a3 belongs to team t2.
        activities.insertOrUpdate(activity("a3", false, "t2"));
        ActivityModel again = activity("a1", false, "t1");
        again.setActDescription("edited");
        // insertOrUpdate on a stored actID replaces its fields and reports true.
        assertTrue(activities.insertOrUpdate(again));
        assertEquals("edited", activities.queryById("a1").getActDescription());
        // With both flags false and no team id the call reports false and a1 stays. With "t1" it
        // removes a1. With the first flag true and "t2" it removes both the recommended a2 and a3
        // of team t2.
        assertFalse(activities.deleteAll(false, false, null));
        assertTrue(activities.deleteAll(false, false, "t1"));
        assertNull(activities.queryById("a1"));
        assertTrue(activities.deleteAll(true, false, "t2"));
        assertNull(activities.queryById("a2"));
        assertNull(activities.queryById("a3"));

        // GetByUserBinding: the likers, tags and comments of an activity, found and replaced by actID.
        Map<String, Object> byAct = new HashMap<>();
        // Likers, tags and comments are all matched on the shared "actID" column.
        byAct.put("actID", "a1");
        ITable<ActivityUserModel> likers = factory.getActivityUserTable(context);
        likers.insertOrUpdate(liker("a1", "Amy"));
        likers.insertOrUpdate(liker("a1", "Bob"));
        likers.insertOrUpdate(liker("a9", "Cat"));
        // Three likers are stored, but only the two for a1 match.
        assertEquals(2, likers.query(byAct).size());
        // Deleting the list just queried removes exactly those rows, so the same query then finds
        // none.
        assertTrue(likers.deleteAll(likers.query(byAct)));
        assertEquals(0, likers.query(byAct).size());

        ITable<TagModel> tags = factory.getTagTable(context);
        final AtomicReference<Boolean> inserted = new AtomicReference<>();
        TagModel tag = new TagModel();
        tag.setActID("a1");
        tag.setTitle("Java");
        // asyncInsert reports its Boolean outcome through the listener, which is awaited on the
        // main looper.
        tags.asyncInsert(tag, new UIListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                inserted.set(result);
            }
        });
        awaitMain(inserted);
        assertTrue(inserted.get());
        assertEquals("Java", tags.query(byAct).get(0).getTitle());

        ITable<CommentModel> comments = factory.getCommentTable(context);
        CommentModel comment = new CommentModel();
        comment.setCommentID("c1");
        comment.setActID("a1");
        comments.insertOrUpdate(comment);
        // Checks by id up to 500 times, 10 ms apart, before the query by actID below.
        for (int i = 0; i < 500 && comments.queryById("c1") == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("a1", comments.query(byAct).get(0).getActID());
    }

    @Test
    public void exitEmptiesTheUserTablesButKeepsTheShippedOnes() {
        // The shipped database is copied first, so the district table has rows that must survive
        // the clearing.
        DatabaseHelper.copyInitDatabaseIfNecessory(context);
        factory.getFriendTable(context).insert(friend("u1", "Amy", "a", "im1"));
        factory.getTeamChatTable(context).insert(team("t1", "Alpha", "g1", true, false));
        factory.getTeamNotifyTable(context).insert(notice("n1", "t1", "0", "2015-06-01"));
        TeamFileModel file = new TeamFileModel();
        file.setFileID("f1");
        factory.getTeamFileTable(context).insert(file);
        factory.getActivityTable(context).insert(activity("a1", true, null));
        CommentModel comment = new CommentModel();
        comment.setCommentID("c1");
        factory.getCommentTable(context).insert(comment);
        factory.getTagTable(context).insert(new TagModel());
        factory.getActivityUserTable(context).insert(liker("a1", "Amy"));
        factory.getMessageTable(context).insert(message("m1", 0, "2015-06-01"));

        // The calls of SLApplication.exit.
        assertTrue(factory.getFriendTable(context).deleteAll());
        // Each deleteAll must report true for a table that holds a row.
        assertTrue(factory.getTeamChatTable(context).deleteAll());
        assertTrue(factory.getTeamNotifyTable(context).deleteAll());
        assertTrue(factory.getTeamFileTable(context).deleteAll());
        assertTrue(factory.getActivityTable(context).deleteAll());
        assertTrue(factory.getCommentTable(context).deleteAll());
        assertTrue(factory.getTagTable(context).deleteAll());
        assertTrue(factory.getActivityUserTable(context).deleteAll());
        assertTrue(factory.getMessageTable(context).deleteAll());

        assertEquals(0, factory.getFriendTable(context).queryByAll().size());
        assertEquals(0, factory.getTeamChatTable(context).queryByAll().size());
        assertEquals(0, factory.getTeamFileTable(context).queryByAll().size());
        assertEquals(0, factory.getTagTable(context).queryByAll().size());
        assertEquals(0, factory.getMessageTable(context).queryByAll().size());
        // The notice table is checked by id rather than by listing all its rows.
        assertNull(factory.getTeamNotifyTable(context).queryById("n1"));
        // The shipped district rows are still there after every user table has been emptied.
        assertNotNull(factory.getDistrictTable(context).queryByAll().get(0));
    }

    /**
     * Builds a friend with an id, a name, the listing letter set through setUserNameFrist, and a
     * chat user name.
     */
    private static FriendModel friend(String id, String name, String letter, String imName) {
        FriendModel model = new FriendModel();
        model.setUserID(id);
        model.setUserName(name);
        model.setUserNameFrist(letter);
        model.setImUserName(imName);
        return model;
    }

    private static TeamChatModel team(String id, String name, String groupId, boolean leader, boolean admin) {
        // member is always true here, so the teams differ only in their leader and admin flags.
        TeamChatModel model = new TeamChatModel(id, name, null, groupId);
        model.setLeader(leader);
        model.setAdmin(admin);
        model.setMember(true);
        return model;
    }

    private static NewsType newsType(String id, String name) {
        NewsType model = new NewsType();
        model.setNewsTypeId(id);
        model.setNewsTypeName(name);
        return model;
    }

    /**
     * isRead may be null, as it is for a notice fetched again from the server.
     */
    private static TeamNotifyModel notice(String id, String teamID, String isRead, String time) {
        TeamNotifyModel model = new TeamNotifyModel();
        model.setNoticeID(id);
        model.setTeamID(teamID);
        model.setIsRead(isRead);
        model.setPublishTime(time);
        return model;
    }

    /**
     * The type is an int here, while queries match it with a string.
     */
    private static MessageModel message(String id, int type, String createOn) {
        MessageModel model = new MessageModel();
        model.setNoticeID(id);
        model.setType(type);
        model.setCreateOn(createOn);
        return model;
    }

    /**
     * teamIDs may be null, as it is for a recommended activity with no team.
     */
    private static ActivityModel activity(String id, boolean recommend, String teamIDs) {
        ActivityModel model = new ActivityModel();
        model.setActID(id);
        model.setIsRecommend(recommend);
        model.setTeamIDs(teamIDs);
        return model;
    }

    /**
     * No id of its own is set, yet all likers inserted for a1 are kept, as the count of 2 shows.
     */
    private static ActivityUserModel liker(String actID, String name) {
        ActivityUserModel model = new ActivityUserModel();
        model.setActID(actID);
        model.setUserName(name);
        return model;
    }
}
