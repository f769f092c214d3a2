/*
 * Plants a session key and one photo row in the local album table, opens the me tab of
 * TabBarActivity and clicks the row whose model class is AlbumFragment. It then waits until
 * gv_album shows the planted photo.
 */
package com.dalvebex.hgzy.ui.main.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.config.UserConfig;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.album.AlbumModel;
import com.dalvebex.hgzy.ui.main.TabBarActivity;
import com.dalvebex.hgzy.ui.main.me.main.MeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The me page's album row shows the local album table. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    @Config(qualifiers = "h1000dp")
    public void theAlbumRowShowsTheLocalAlbum() throws Exception {
        // A session key is set before the tabs are built, so the me page is drawn for a logged-in
        // user.
        UserConfig.getInstance(RuntimeEnvironment.getApplication()).setKey("session");
        AlbumModel photo = new AlbumModel();
        // The row is typed as a photo so the album adapter treats it as a picture entry.
        photo.setViewType(AlbumAdapter.ViewType.Photo);
        photo.setName("Campus gate");
        TableFactory.getInstance().getAlbumTable(RuntimeEnvironment.getApplication()).insert(photo);

        TabBarActivity tabs = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        tabs.findViewById(R.id.tv_tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) tabs.findViewById(R.id.lv_me);
        int albumRow = 0;
        // Finds the album row by its fragment class instead of a fixed position; the loop has no
        // bound and relies on the row being there.
        while (((MeModel) rows.getAdapter().getItem(albumRow)).getClazz() != AlbumFragment.class) {
            albumRow++;
        }
        rows.performItemClick(null, albumRow, albumRow);
        GridView album = null;
        // The grid exists only once the album fragment is shown and fills later, so each round
        // looks it up again until it exists and holds items, for at most 500 rounds.
        for (int i = 0; i < 500 && (album == null || album.getAdapter().getCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            album = (GridView) tabs.findViewById(R.id.gv_album);
        }
        assertEquals("Campus gate", ((AlbumModel) album.getAdapter().getItem(0)).getName());
    }
}
