/*
 * Fills the shared PhotoSelection with two small JPEG files written to the cache and opens the
 * album screen. It selects one photo through its grid cell, then checks that the done button
 * becomes enabled and opens the colour editor with type 1 and a uri. The selection is a singleton
 * that the screen reads, so it is reset and filled before the activity is built.
 */
package com.jalnotia.activity.photohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.photo.PhotoItem;
import com.jalnotia.utils.photo.PhotoSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** One photo picked in the album goes on to the editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class AlbumPickTest {

    /**
     * Writes a 120x90 solid-colour JPEG into the app cache and wraps its absolute path in a
     * PhotoItem, so the album has real files to decode.
     */
    private static PhotoItem photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF43A047);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        PhotoItem item = new PhotoItem();
        item.setPath(f.getAbsolutePath());
        return item;
    }

    @Test
    public void aPickedPhotoIsCountedAndOpensTheEditor() throws Exception {
        // no start-up handshake: its save thread resets the selection (LoginSaveThread)
        AppConfig.isMobileLoggedIn = true;
        PhotoSelection album = PhotoSelection.getInstance();
        // The singleton can hold photos and selections from earlier use, so it is reset and
        // cleared before filling.
        album.reset();
        album.allPhotos.clear();
        // the device's pictures, as the media store would list them
        album.allPhotos.add(photo("a.jpg"));
        album.allPhotos.add(photo("b.jpg"));

        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = (GridView) screen.findViewById(R.id.gv_album);
        // Idling lets posted adapter work run, so the grid's count reflects both photos.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        TextView done = (TextView) screen.findViewById(R.id.tv_done);
        // Nothing is selected yet, so done starts disabled.
        assertTrue(!done.isEnabled());

        // The cell at adapter position 1 is built directly, outside the grid's layout, and its
        // fl_root1 area is clicked; the selection count of one comes from that click.
        View first = grid.getAdapter().getView(1, null, grid);
        first.findViewById(R.id.fl_root1).performClick();
        assertEquals(1, album.selectedPhotos.size());
        assertTrue(done.isEnabled());

        // done starts the editor as a plain activity, not for a result, with type 1 and the picked
        // photo's uri as extras.
        done.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhotoHandleColorOriginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        assertNotNull(next.getParcelableExtra("uri"));
    }
}
