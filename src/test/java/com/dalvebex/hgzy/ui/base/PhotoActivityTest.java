/*
 * Drives the picture flow of TeamCreateActivity. Tapping the first grid cell opens a chooser popup
 * whose album and camera buttons each start another activity for a result. The album test plants a
 * bitmap in the ClipImageCache singleton before delivering a result with no data, so the screen
 * can only take the picture from that cache. The camera test checks that the file the screen named
 * as the camera's output is passed on to ClipPictureActivity.
 */
package com.dalvebex.hgzy.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateImageAdapter;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.hgzy.views.clip.ClipPictureActivity;
import com.dalvebex.hgzy.views.clip.ImageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** A PhotoActivity screen (the team logo): the album picture through the select screen, the camera photo to the clip screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void albumPictureReachesOnPhotoResult() {
        TeamCreateActivity screen = Robolectric.buildActivity(TeamCreateActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_grid);
        // Position 0 of the grid is the logo cell, and its click opens the popup fetched on the
        // next line.
        grid.performItemClick(null, 0, 0);
        PopupWindow chooser = shadowOf(screen.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.bt_album).performClick();
        // Choosing a source dismisses the chooser before the album screen is started.
        assertFalse(chooser.isShowing());

        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        Bitmap clipped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The result delivered below carries no intent, so the cache must be filled before
        // receiveResult or the screen has nothing to show.
        ClipImageCache.getInstance().setBitmap(clipped);
        // With result code 2000 and null data the screen takes the cached bitmap and sets it on
        // the model at grid position 0; assertSame checks it is that very instance.
        shadowOf(screen).receiveResult(select.intent, 2000, null);

        TeamCreateImageAdapter.TeamCreateImageModel logo = (TeamCreateImageAdapter.TeamCreateImageModel) grid.getAdapter().getItem(0);
        assertSame(clipped, logo.getBitmap());
    }

    @Test
    public void aCameraAnsweringWithAnEmptyIntentHandsItsSavedFileToTheClipScreen() {
        // With external storage reported as mounted the screen can create a file for the camera,
        // which it passes as EXTRA_OUTPUT; the last assert relies on that extra being present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TeamCreateActivity screen = Robolectric.buildActivity(TeamCreateActivity.class).setup().get();
        ((GridView) screen.findViewById(R.id.gv_grid)).performItemClick(null, 0, 0);
        shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_camera).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // An empty result intent is what a camera gives when it writes to EXTRA_OUTPUT and returns
        // no data, so the screen must fall back to the path it chose itself.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        Intent clip = shadowOf(screen).getNextStartedActivity();
        assertEquals(ClipPictureActivity.class.getName(), clip.getComponent().getClassName());
        Uri saved = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The clip screen reads the path under the key spelled "imageCamrea", so the spelling must
        // match on both sides.
        assertEquals(saved.getPath(), clip.getStringExtra("imageCamrea"));
    }
}
