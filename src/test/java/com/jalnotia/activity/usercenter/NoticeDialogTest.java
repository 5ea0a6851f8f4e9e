/*
 * Starting from the signed-out settings screen, the test follows the head tap into the login
 * screen and presses log in with nothing entered. The latest dialog must then be the notice: its
 * title asks for the phone number, its code field is not shown and its second line is gone.
 * Tapping its left button must close it.
 */
package com.jalnotia.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.setting.SettingNoUserMainActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** The app's notice dialog: a log-in with no account shows the notice without the code field, and its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    @Test
    public void anEmptyLoginShowsTheNoticeWhichItsButtonCloses() {
        StubServer.start();
        // Logging out first makes the settings screen the signed-out one and leaves the login form
        // empty.
        UserSession.getInstance().logout();
        SettingNoUserMainActivity settings = Robolectric.buildActivity(SettingNoUserMainActivity.class).setup().get();
        settings.findViewById(R.id.tv_head).performClick();
        Intent toLogin = shadowOf(settings).getNextStartedActivity();
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class, toLogin).setup().get();

        login.findViewById(R.id.tv_login).performClick();
        // The notice is taken as the most recently shown dialog, so it must be the one this login
        // tap opened.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("请输入手机号", ((TextView) notice.findViewById(R.id.tv_title0)).getText().toString());
        assertFalse(notice.findViewById(R.id.et_code).isShown());
        assertEquals(View.GONE, notice.findViewById(R.id.tv_title1).getVisibility());

        Taps.tap(notice.findViewById(R.id.tv_left));
        assertFalse(notice.isShowing());
    }
}
