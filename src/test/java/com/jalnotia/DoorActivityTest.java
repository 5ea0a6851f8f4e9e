package com.jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.activity.search.SearchMainActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.config.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * The launch: the launcher splash ignores back, plays the door and opens the main screen
 * marked as coming from the door; the ads of the start-up handshake are stored, and on the next
 * start the splash shows one, whose click opens the main screen with that ad's target.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorActivityTest {

    /**
     * The splash's own threads (device facts, ad images) end before the test does: run on into the
     * test's end, they read a display that it has dropped (NullPointerException in
     * DeviceInfoThread), and the app's uncaught-exception handler ends the whole test JVM.
     */
    @After
    public void awaitTheSplashThreads() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String type = thread.getClass().getName();
            if (type.equals("com.jalnotia.DeviceInfoThread") || type.equals("com.jalnotia.image.ImageCacheWorker")) {
                thread.join(30000);
            }
        }
    }

    private static Intent launch() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void theSplashIgnoresBackAndOpensTheMainScreen() {
        DoorActivity splash = Robolectric.buildActivity(DoorActivity.class, launch()).setup().get();

        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ShareMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromdoor", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theHandshakeAdsShowOnTheNextStartAndOpenTheirTarget() throws Exception {
        StubServer server = StubServer.start();
        AppConfig.isMobileLoggedIn = false;
        // The first screen of the app's own base (here the search, opened from the first page)
        // sends the handshake; its answer stores the ads and fetches their images to the card.
        Robolectric.buildActivity(SearchMainActivity.class).setup();
        File dir = new File(JalnoTiaApp.adImageDir);
        int ads = server.store.list("ads").size();
        // the folder's path is fixed once per run, so earlier tests may have left the images there:
        // the handshake has been saved once the session holds the ads too
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && (dir.list() == null || dir.list().length < ads
                || com.jalnotia.utils.session.UserSession.getInstance().getAdListJson().isEmpty()); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(ads, dir.list().length);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DoorActivity splash = Robolectric.buildActivity(DoorActivity.class, launch()).setup().get();
        View ad = splash.findViewById(R.id.iv_notice);
        assertTrue(ad.hasOnClickListeners());
        ad.performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareMainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject shown = server.store.find("ads", "url", next.getStringExtra("firstpage_url"));
        assertNotNull(shown);
        assertEquals(shown.getIntValue("ltype"), next.getIntExtra("firstpage_ltype", -1));
        assertTrue(splash.isFinishing());
    }
}
