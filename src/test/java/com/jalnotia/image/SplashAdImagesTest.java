package com.jalnotia.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import server.StubServer;

/**
 * The splash ads: the ads stored at start-up are fetched into the ad folder that the
 * splash picks its picture from, and dropped when the server sends none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashAdImagesTest {

    private static final String AD = "http://img.petsite.example/ad/splash_autumn.png";

    @Test
    public void storedAdsAreFetchedForTheSplashAndDroppedWithTheList() {
        StubServer.start();
        UserSession.resetSession();
        UserSession.getInstance().setAdIds(AD + ",http://img.petsite.example/ad/gone.png");

        ImageCacheWorker.loadAdImages();

        File dir = new File(JalnoTiaApp.adImageDir);
        File image = new File(dir, "splash_autumn.png");
        assertTrue(image.length() > 0);
        assertFalse(new File(dir, "gone.png").exists()); // the server had no such picture
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(ImageCacheWorker.loadBitmap(image.getPath(), splash));

        UserSession.getInstance().setAdIds(null);
        ImageCacheWorker.loadAdImages();
        String[] left = dir.list();
        assertEquals(0, left == null ? 0 : left.length);
    }
}
