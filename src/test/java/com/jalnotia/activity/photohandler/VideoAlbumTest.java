package com.jalnotia.activity.photohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.jalnotia.R;
import com.jalnotia.activity.share.ShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The video album's first cell picks a video, whose path goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {

    @Test
    public void aVideoPickedThroughTheFirstCellGoesBackAsItsPath() throws Exception {
        // the publish screens open it with no extras, for a result
        AlbumVideoActivity album = Robolectric.buildActivity(AlbumVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumVideoActivity.class)).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.gv_album);
        // The adapter can be set after setup, so a null adapter and an empty one both count as not
        // ready yet.
        ShareTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        // Cell 0's view is made fresh from the adapter and clicked, rather than taken from the
        // grid's laid-out children.
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());

        // The file is never written; only its path is compared, so its contents do not matter.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        shadowOf(album).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The path must come back as a plain string extra, equal to what File.getPath gives for
        // the same file.
        assertEquals(clip.getPath(), shadowOf(album).getResultIntent().getStringExtra("value"));
    }
}
