/*
 * Signs in a user with the token "expired-token" and clears AppConfig.isMobileLoggedIn so the
 * opened WebActivity performs its handshake, then polls until a dialog appears. Clicking the
 * dialog must start ShareMainActivity and leave UserSession logged out with no token. The session
 * and flag are set before the activity is built, since the handshake runs as the screen opens.
 */
package com.jalnotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.browser.WebActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Every screen shakes hands with the server when it opens; an expired session is answered 113,
 * the screen asks to log in again and, confirmed, signs out back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class LoginTimeOutTest {

    @Test
    public void anExpiredSessionSignsOutToTheMainScreen() throws Exception {
        StubServer.start();
        JSONObject session = new JSONObject();
        session.put("id", 5);
        session.put("token", "expired-token");
        session.put("name", "Dou Dou");
        // Clears any session state left from earlier tests before setting this user.
        UserSession.resetSession();
        UserSession.getInstance().setUser(session);
        // False makes the screen perform the handshake; the page test sets it true to skip it.
        AppConfig.isMobileLoggedIn = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", AppConfig.baseUrl + "wap/pic.html?id=7");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        Dialog dialog = null;
        // The same 30-second poll as elsewhere, stopping at the first dialog shown; assertNotNull
        // then fails on timeout.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && dialog == null; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertFalse(AppConfig.isMobileLoggedIn);

        // ll_dialog is the dialog's confirm area; the idle after it lets the sign-out and
        // navigation the click posts run.
        dialog.findViewById(R.id.ll_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareMainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
        // Either a null or an empty token counts as signed out.
        assertTrue(UserSession.getToken() == null || UserSession.getToken().isEmpty());
    }
}
