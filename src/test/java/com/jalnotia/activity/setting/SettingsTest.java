package com.jalnotia.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.session.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.Answers;
import server.StubServer;

/** User job 3: the settings screens, signed out and signed in (feedback, log-out, pushes). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signedOutSettingsOpenTheLogin() {
        UserSession.getInstance().logout();
        SettingNoUserMainActivity settings = Robolectric.buildActivity(SettingNoUserMainActivity.class).setup().get();
        settings.findViewById(R.id.tv_head).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserCenterLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInSettingsShowTheNameSendFeedbackCheckTheVersionAndLogOut() throws Exception {
        JSONObject user = new JSONObject();
        final int id = server.store.nextId();
        user.put("id", id);
        user.put("woid", id);
        user.put("name", "Dou");
        server.store.list("users").add(user);
        String token = Answers.login(server.store, user);
        UserInfo info = new UserInfo();
        info.id = id;
        info.name = "Dou";
        info.uuid = token;
        UserSession.saveUser(info);

        AddTuCaoActivity feedback = Robolectric.buildActivity(AddTuCaoActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_comment)).setText("more stickers please");
        feedback.findViewById(R.id.iv_title_right_icon).performClick();
        waitFor(() -> server.store.find("feedback", "woid", id) != null);
        assertEquals("more stickers please", server.store.find("feedback", "woid", id).getString("content"));

        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        assertEquals("Dou", ((TextView) settings.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> AppConfig.isMobileLoggedIn); // the handshake that every screen sends first
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.rl_has_new_version).performClick();
        String upToDate = settings.getString(R.string.aleady_new_version);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(upToDate, ShadowToast.getTextOfLatestToast());
        // each handshake answer also saves the login on a thread of its own: let it end before the log-out
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().equals("com.jalnotia.activity.LoginSaveThread")) {
                t.join(5000);
            }
        }
        assertNotNull(server.store.find("sessions", "token", token));
        settings.findViewById(R.id.btn_loginout).performClick();
        waitFor(() -> server.store.find("sessions", "token", token) == null && settings.progressDialog == null);
        assertNull(server.store.find("sessions", "token", token));
        assertFalse(UserSession.isLogin());
    }

    /** Settings → 推送设置: a push turned off there looks off after reopening, the others still look on. */
    @Test
    public void theEnabledPushesLookOnAfterReopening() {
        com.jalnotia.activity.search.JobSupport.login(server, "Pushed");
        SettingMainActivity settings = Robolectric.buildActivity(SettingMainActivity.class).setup().get();
        Taps.tap(Taps.text(settings.getWindow().getDecorView(), "推送设置"));
        Intent open = shadowOf(settings).getNextStartedActivity();
        AddTuiSongActivity pushes = Robolectric.buildActivity(AddTuiSongActivity.class, open).setup().get();
        Taps.tap(pushes.findViewById(R.id.tv_newsixin));
        AddTuiSongActivity again = Robolectric.buildActivity(AddTuiSongActivity.class, open).setup().get();
        assertEquals(0xFFBDBDBD, colour(again, R.id.tv_newsixin)); // grey: off
        assertEquals(0xFF4CAF50, colour(again, R.id.tv_newcomment)); // green: on
        assertEquals(0xFF4CAF50, colour(again, R.id.tv_newsystem));
    }

    private static int colour(AddTuiSongActivity screen, int id) {
        return ((GradientDrawable) screen.findViewById(id).getBackground()).getColor().getDefaultColor();
    }
}
