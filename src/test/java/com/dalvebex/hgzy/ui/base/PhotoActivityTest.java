package com.dalvebex.hgzy.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.ui.main.me.team.create.TeamCreateActivity;
import com.dalvebex.hgzy.ui.main.me.team.create.adapter.TeamCreateImageAdapter;
import com.dalvebex.hgzy.views.clip.ClipImageCache;
import com.dalvebex.hgzy.views.clip.ImageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A PhotoActivity screen (the team logo): album, the select screen's clipped bitmap back to onPhotoResult. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    @Test
    public void albumPictureReachesOnPhotoResult() {
        TeamCreateActivity screen = Robolectric.buildActivity(TeamCreateActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_grid);
        grid.performItemClick(null, 0, 0);
        PopupWindow chooser = shadowOf(screen.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.bt_album).performClick();
        assertFalse(chooser.isShowing());

        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        Bitmap clipped = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ClipImageCache.getInstance().setBitmap(clipped);
        shadowOf(screen).receiveResult(select.intent, 2000, null);

        TeamCreateImageAdapter.TeamCreateImageModel logo = (TeamCreateImageAdapter.TeamCreateImageModel) grid.getAdapter().getItem(0);
        assertSame(clipped, logo.getBitmap());
    }
}
