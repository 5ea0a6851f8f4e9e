/*
 * Seeds two users on a fresh StubServer and signs in as the second through a saved UserInfo. It
 * checks that the post-registration screen opens the invite screen. The invite screen is then used
 * twice: a code no user holds shows a refusal in tv_title0, and the first user's code shows the
 * success notice in tv_title1 and records the inviter. The local waitFor pumps the main looper
 * between polls so the server's answers reach the views.
 */
package com.jalnotia.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.response.usercenter.UserInfo;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Answers;
import server.StubServer;

/** After registering, a friend's invite code is entered; a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * id and woid get the same number, and the returned object is the one placed in the store's
     * users list.
     */
    private static JSONObject user(StubServer server, int id, String code) {
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("woid", id);
        u.put("invicode", code);
        server.store.list("users").add(u);
        return u;
    }

    @Test
    public void aWrongCodeIsRefusedAndAFriendsCodeAccepted() throws Exception {
        StubServer server = StubServer.start();
        user(server, 4401, "W5401");
        JSONObject me = user(server, 4402, "W5402");
        UserInfo info = new UserInfo();
        info.id = 4402;
        info.uuid = Answers.login(server.store, me);
        UserSession.saveUser(info);

        RegisterOkActivity ok = Robolectric.buildActivity(RegisterOkActivity.class).setup().get();
        ok.findViewById(R.id.tv_code).performClick();
        assertEquals(InviteActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView left = (TextView) invite.findViewById(R.id.tv_left);
        ((EditText) invite.findViewById(R.id.et_code)).setText("W0000");
        left.performClick();
        waitFor(invite, R.id.tv_title0, "邀请码有误");
        ((EditText) invite.findViewById(R.id.et_code)).setText("W5401");
        left.performClick();
        waitFor(invite, R.id.tv_title1, invite.getString(R.string.register_errornotice12));
        assertEquals(invite.getString(R.string.register_errornotice12),
                ((TextView) invite.findViewById(R.id.tv_title1)).getText().toString());
        // 4401 is the user whose code, W5401, was entered.
        assertEquals(4401, me.getIntValue("invitedBy"));
    }

    private static void waitFor(InviteActivity a, int id, String text) throws InterruptedException {
        // Polls for up to 30 seconds (30,000,000,000 ns), sleeping 25 ms and idling the main
        // looper on each pass so posted callbacks can update the view.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !((TextView) a.findViewById(id)).getText().toString().equals(text); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After a timeout, this assertion reports the text last shown.
        assertEquals(text, ((TextView) a.findViewById(id)).getText().toString());
    }
}
