/*
 * Calls ActivityLauncher helpers on a Robolectric Activity and reads back, through its shadow, the
 * intents started, the request codes for results, and the result set on finish. Each getNext call
 * takes the oldest unread started intent, so every check has to follow the launch it belongs to.
 */
package com.jalnotia.utils.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnotia.MainActivity;
import com.jalnotia.utils.Suite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The launcher starts what the screens ask for, with their extras, and hands results back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityLauncherTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets a freshly set-up
     * screen with no earlier launches recorded.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void startsWithTheExtrasGivenAndGoesBackToAScreenBelow() {
        Bundle extras = new Bundle();
        extras.putInt("itWoid", 7);
        ActivityLauncher.startActivity(screen, MainActivity.class, extras);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("itWoid", 0));

        // This backToActivity comes from com.jalnotia.utils, not this package, hence the full
        // name. The intent it starts is expected to carry FLAG_ACTIVITY_CLEAR_TOP.
        com.jalnotia.utils.ActivityLauncher.backToActivity(screen, MainActivity.class, null);
        assertTrue((shadowOf(screen).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void resultsLogInAndThirdPartyPages() {
        // startLogin is expected to start the login screen for a result, carrying request code
        // 406.
        ActivityLauncher.startLogin(screen, 406, null);
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(406, login.requestCode);
        assertEquals("com.jalnotia.activity.usercenter.UserCenterLoginActivity", login.intent.getComponent().getClassName());

        // The url and title should land in the "url" and "title" extras. Request code 130 and the
        // company value are passed but not checked.
        ActivityLauncher.openWebViewForResult(screen, "http://www.petsite.example/bind", "绑定", 130, Suite.Company.SINA);
        ShadowActivity.IntentForResult web = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("http://www.petsite.example/bind", web.intent.getStringExtra("url"));
        assertEquals("绑定", web.intent.getStringExtra("title"));

        Bundle back = new Bundle();
        back.putString("icon", "x.png");
        // Finishing with a result sets the result code and the intent extras, and marks the screen
        // as finishing.
        ActivityLauncher.finishWithResult(screen, Activity.RESULT_OK, back);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("x.png", shadowOf(screen).getResultIntent().getStringExtra("icon"));
    }
}
