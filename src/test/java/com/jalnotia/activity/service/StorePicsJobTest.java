/*
 * Opens the pictures screen for one store id against the stub server, waits until the first
 * picture is shown and laid out with real height, then taps it and checks that the gallery screen
 * is the next one started.
 */
package com.jalnotia.activity.service;

import static com.jalnotia.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** A store's pictures, opened as the store's cover opens them: the rows show the pictures, and a picture opens the gallery. */
@RunWith(RobolectricTestRunner.class)
public class StorePicsJobTest {

    @Test
    public void aStoresPicturesShowAndOneOpensTheGallery() throws Exception {
        StubServer.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StorePicsActivity.class).putExtra("storeId", 701);
        // setup() runs the screen through create, start, resume and visible, so the views have a
        // window to be laid out in.
        final Activity pics = Robolectric.buildActivity(StorePicsActivity.class, open).setup().get();
        JobSupport.runUntil(() -> {
            View first = pics.findViewById(R.id.imageView1);
            return first != null && first.isShown() && first.getHeight() > 1;
        });
        View picture = pics.findViewById(R.id.imageView1);
        assertTrue(picture.getHeight() > 1);
        // The picture is only tapped once the wait has seen it shown with height, since a tap on a
        // view that is not yet laid out would test nothing the user could do.
        tap(picture);
        assertEquals(StoreGalleryActivity.class.getName(),
                JobSupport.started(pics, StoreGalleryActivity.class).getComponent().getClassName());
    }
}
