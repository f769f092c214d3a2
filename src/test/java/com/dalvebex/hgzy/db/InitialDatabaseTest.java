/*
 * Checks the shipped initial database. copyInitDatabaseIfNecessory creates the database file, and
 * DistrictTable and CollegeTable read its provinces, cities and colleges. Colleges fetched later
 * are stored and replaced by college id, and a second copy keeps rows the app has added.
 * awaitMain, which TablesTest also uses, runs the main looper so that asynchronous table queries
 * can deliver their answers.
 */
package com.dalvebex.hgzy.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.dalvebex.hgzy.db.college.CollegeModel;
import com.dalvebex.hgzy.db.college.CollegeTable;
import com.dalvebex.hgzy.db.district.District;
import com.dalvebex.hgzy.db.district.DistrictTable;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.db.friend.FriendTable;
import com.dalvebex.libs.db.UIListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The initial database: copied once at start, then read by the province and college pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitialDatabaseTest {

    /**
     * The test relies on a fresh application sandbox, where no database file exists yet.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void copiedOnceAndReadByThePickers() throws Exception {
        // The file is checked as absent first, so the copy below is what creates it.
        File file = context.getDatabasePath(DatabaseHelper.DATABASE_NAME);
        assertFalse(file.exists());
        DatabaseHelper.copyInitDatabaseIfNecessory(context);
        assertTrue(file.exists());

        // Provinces, as CollegeSelectProvinceActivity loads them: asynchronously, answered on the main thread.
        final AtomicReference<List<District>> provinces = new AtomicReference<>();
        // Records the thread the listener ran on, so the test can check that answers are delivered
        // on the main thread.
        final AtomicReference<Thread> answeredOn = new AtomicReference<>();
        DistrictTable districtTable = TableFactory.getInstance().getDistrictTable(context);
        districtTable.asyncQueryByAll(new UIListener<List<District>>() {
            @Override
            public void onSuccess(List<District> result) {
                provinces.set(result);
                answeredOn.set(Thread.currentThread());
            }
        });
        // Waits at most 500 rounds of 10 ms, about five seconds; if no answer comes, the size
        // check below fails on the null list.
        awaitMain(provinces);
        assertEquals(Looper.getMainLooper().getThread(), answeredOn.get());
        // The shipped data has five provinces in a fixed order; index 2 is used as Guangdong and
        // index 0 as Beijing below.
        assertEquals(5, provinces.get().size());
        District guangdong = provinces.get().get(2);
        assertEquals("Guangdong", guangdong.district_name);
        // Cities are looked up by the province's recordid as their parent; Guangdong has two, with
        // Guangzhou first.
        List<District> cities = districtTable.queryDistrictsByParentId(guangdong.recordid);
        assertEquals("Guangzhou", cities.get(0).district_name);
        assertEquals(2, cities.size());

        // Colleges of a province (SelectCollegeFragment), then a server list kept for another one.
        CollegeTable collegeTable = new CollegeTable(context);
        // Province ids are passed as strings, so the numeric recordid is converted first.
        List<CollegeModel> beijing = collegeTable.queryCollegeByProvinceId(String.valueOf(provinces.get().get(0).recordid));
        assertEquals(3, beijing.size());
        assertEquals("Communication University of China", beijing.get(0).getCollege());
        ArrayList<CollegeModel> fetched = new ArrayList<>();
        // The province with id "9" has no shipped colleges, so the query below sees only these two
        // fetched colleges.
        fetched.add(college("9001", "North College", "9"));
        fetched.add(college("9002", "South College", "9"));
        collegeTable.insertAll(fetched);
        fetched.get(0).setCollege("North College 2");
        // Inserting the same two ids again after a rename replaces the rows rather than adding
        // copies: the count stays 2 and the first row carries the new name.
        collegeTable.insertAll(fetched);
        List<CollegeModel> stored = collegeTable.queryCollegeByProvinceId("9");
        assertEquals(2, stored.size());
        assertEquals("North College 2", stored.get(0).getCollege());

        // The app's own tables sit beside the shipped ones; a second copy leaves the database as it is.
        FriendModel friend = new FriendModel();
        friend.setUserID("u1");
        assertTrue(new FriendTable(context).insert(friend));
        // The second call must leave the existing database in place, so both the fetched colleges
        // and the friend row written after the first copy survive.
        DatabaseHelper.copyInitDatabaseIfNecessory(context);
        assertEquals(2, new CollegeTable(context).queryCollegeByProvinceId("9").size());
        assertEquals("u1", new FriendTable(context).queryById("u1").getUserID());
    }

    /**
     * Builds a college with only its id, name and province id set.
     */
    private static CollegeModel college(String id, String name, String provinceId) {
        CollegeModel model = new CollegeModel();
        model.setCollegeID(id);
        model.setCollege(name);
        model.setProvinceId(provinceId);
        return model;
    }

    /** Runs the main looper until the background call has posted its answer. */
    static void awaitMain(AtomicReference<?> answer) throws InterruptedException {
        // Stops as soon as the answer is set, or after 500 rounds of 10 ms (about five seconds)
        // with the answer still null.
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            // Idling after each sleep runs whatever the background query has posted in the
            // meantime.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
