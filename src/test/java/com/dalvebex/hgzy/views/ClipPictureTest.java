/*
 * Robolectric test of ClipPictureActivity started with the extras for a camera photo. It writes a
 * 400×300 red image to a temporary file and builds the activity with that file's path. It then
 * empties ClipImageCache and presses confirm. The checks are that the activity finishes with
 * result 2000 and leaves a square red bitmap in the cache.
 */
package com.dalvebex.hgzy.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.hgzy.views.clip.ClipPictureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The clip screen as PhotoFragment opens it after the camera: result 2000, bitmap in ClipImageCache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipPictureTest {

    /**
     * TemporaryFolder deletes the photo file once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void confirmingLeavesTheSquareClipInTheCacheAndReturns2000() throws Exception {
        // The ".jpg" name does not match the content, which is written as PNG below, so the
        // content is read regardless of the extension.
        File photo = folder.newFile("my.jpg");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // The extras PhotoFragment.startPhotoZoom puts when the camera returned no data.
        Intent intent = new Intent();
        intent.putExtra("imageCamrea", photo.getAbsolutePath());
        intent.putExtra("header", true);
        intent.putExtra("type", ClipPictureActivity.Type.Camara.name());
        // The "imageCamrea", "header" and "type" keys are used exactly as spelled, since the
        // activity reads them under those names.
        ClipPictureActivity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();
        // Lets posted work, such as loading the image into the clip view, finish before
        // confirming.
        shadowOf(Looper.getMainLooper()).idle();

        // Empties the cache first, so a bitmap found there afterwards can only have come from this
        // confirm.
        ClipImageCache.getInstance().recycle();
        activity.findViewById(R.id.bt_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(2000, shadowOf(activity).getResultCode());
        Bitmap clipped = ClipImageCache.getInstance().getBitmap();
        assertNotNull(clipped);
        // Equal width and height show that the clip is square, even though the source was 400×300.
        assertEquals(clipped.getWidth(), clipped.getHeight());
        // The center pixel is red, so the clip came from the source image.
        assertEquals(Color.RED, clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2));
    }
}
