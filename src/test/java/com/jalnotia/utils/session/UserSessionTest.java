/*
 * Checks what the user session keeps: values written by setUser and the push and shortcut setters
 * are read back after resetSession through each alias getter, logout clears the user but leaves
 * the settings, the splash ad strings round-trip, and resetCurrent clears the score but not the
 * user. freshStart calls resetSession before each test so no session instance is carried over from
 * an earlier one.
 */
package com.jalnotia.utils.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The session keeps the user across a restart, under every name the code reads it, until log-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserSessionTest {

    @Before
    public void freshStart() {
        UserSession.resetSession();
    }

    /**
     * Server-style user object; id, token, name, icon and invite code each get a distinct value so
     * every alias getter below can be traced to its key.
     */
    private static JSONObject user() {
        JSONObject user = new JSONObject();
        user.put("id", 42);
        user.put("token", "t-42");
        user.put("name", "Dou Dou");
        user.put("icon", "http://img.petsite.example/u/42.jpg");
        user.put("invicode", "ABC");
        return user;
    }

    @Test
    public void aSignedInUserSurvivesARestartUnderAllItsNames() {
        assertFalse(UserSession.isLoggedIn());
        UserSession.getInstance().setUser(user());
        // Written before the restart so the last assertion shows the push setting persists along
        // with the user.
        UserSession.getInstance().setSystemPush(false);

        UserSession.resetSession(); // a new start reads what was stored
        UserSession s = UserSession.getInstance();
        assertTrue(UserSession.isLogin());
        assertTrue(s.isLoggedIn());
        assertEquals(42, UserSession.getUserId());
        assertEquals(42, UserSession.getWoId());
        assertEquals(42, UserSession.getTid());
        assertEquals("t-42", UserSession.getToken());
        assertEquals("Dou Dou", UserSession.getNickName());
        assertEquals("Dou Dou", s.getNickname());
        assertEquals("http://img.petsite.example/u/42.jpg", UserSession.getIconUrl());
        assertEquals("http://img.petsite.example/u/42.jpg", s.getAvatarUrl());
        assertEquals("ABC", s.getInviteCode());
        assertFalse(UserSession.isSystemPushEnabled());
    }

    @Test
    public void logOutDropsTheUserButKeepsTheSettings() {
        UserSession.getInstance().setUser(user());
        UserSession.getInstance().setCommentPush(false);
        UserSession.getInstance().setShortcutCreated();

        UserSession.getInstance().logout();
        // resetSession after logout makes the checks below read what was stored rather than the
        // old instance.
        UserSession.resetSession();

        assertFalse(UserSession.isLoggedIn());
        assertEquals(0, UserSession.getUserId());
        assertEquals("", UserSession.getToken());
        // Comment push stays false and the shortcut stays marked created, both set before logout.
        assertFalse(UserSession.getCommentPush());
        assertFalse(UserSession.getInstance().isShortcutNeeded());
        assertTrue(UserSession.getPraisePush()); // never set: push is on by default
    }

    @Test
    public void theSplashAdsStoredAtLogInAreTheOnesTheSplashReads() {
        UserSession.getInstance().setAdIds("http://img.petsite.example/ad/a.png");
        UserSession.getInstance().setAdJson("[{\"rb\":\"http://img.petsite.example/ad/a.png\"}]");
        assertEquals("http://img.petsite.example/ad/a.png", UserSession.getInstance().getAdImageNames());
        assertTrue(UserSession.getInstance().getAdListJson().contains("a.png"));

        // A null ad string reads back as empty text, not null.
        UserSession.getInstance().setAdIds(null);
        assertEquals("", UserSession.getInstance().getAdImageNames());
    }

    @Test
    public void resetCurrentDropsOnlyTheCoinStateOfTheLastLogIn() {
        UserSession.getInstance().setUser(user());
        JSONObject current = new JSONObject();
        current.put("score", 7);
        UserSession.getInstance().setCurrent(current);
        assertEquals(7, UserSession.getInstance().getScore());

        UserSession.getInstance().resetCurrent();
        // Score drops from 7 to 0 while the user id is still 42.
        assertEquals(0, UserSession.getInstance().getScore());
        assertEquals(42, UserSession.getUserId());
    }
}
