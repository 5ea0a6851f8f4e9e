package com.jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 1, the launch: the launcher splash ignores back, plays the door and opens the main screen
 * marked as coming from the door. The splash comes into the build with the main screen, so the
 * test looks it up by name and is skipped until then.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorActivityTest {

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcher() {
        try {
            return (Class<? extends Activity>) Class.forName("com.jalnotia.DoorActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("DoorActivity is not in the build yet", false);
            return null;
        }
    }

    @Test
    public void theSplashIgnoresBackAndOpensTheMainScreen() {
        Activity splash = Robolectric.buildActivity(launcher(),
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("com.jalnotia.activity.share.ShareMainActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromdoor", false));
        assertTrue(splash.isFinishing());
    }
}
