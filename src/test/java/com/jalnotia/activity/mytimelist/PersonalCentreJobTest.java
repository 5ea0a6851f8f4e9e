/*
 * Checks the personal centre in the main screen's slide menu against a stub server. The test signs
 * one user in and creates a second one. The first follows the second through a direct post to
 * /friend/addFrnd.json, and the second publishes a photo; all of this happens before the main
 * screen is built. After opening the menu, the test polls until the follow count and the
 * unread-news badge both show 1, then checks the friend count and the id line. Clicking the header
 * must start PersonTimeListActivity with the signed-in user's id as its woId extra.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Diary: the personal centre at the top of the main screen's slide menu shows the signed-in
 * user's counts from the timeline answer, and its header opens that user's own timeline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class PersonalCentreJobTest {

    @Test
    public void theCentreShowsMyCountsAndOpensMyTimeline() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = JobSupport.login(server, "Centre keeper");
        // I follow a user who then publishes a photo: news of one followed user not yet read
        JSONObject followed = com.jalnotia.activity.share.ShareTestSupport.user(server, "Busy poster");
        // The follow carries the follower's token and the followed user's id under friendWoId; it
        // is posted straight to the stub server rather than through a screen.
        JSONObject follow = new JSONObject();
        follow.put("token", me.getString("token"));
        follow.put("friendWoId", followed.getIntValue("id"));
        com.jalnotia.activity.share.ShareTestSupport.post(server, "/friend/addFrnd.json", follow);
        com.jalnotia.activity.share.ShareTestSupport.publish(server, followed, "a new photo");
        // The main screen is built only after the follow and the photo exist, so its first fetch
        // of the counts already sees them.
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.rl_left1).performClick();
        final TextView following = (TextView) main.findViewById(R.id.tv_follow_count);
        // The counts are set when the menu's answer arrives, so each text is polled rather than
        // read at once.
        runUntil(() -> "关注 1".equals(following.getText().toString()));
        final TextView news = (TextView) main.findViewById(R.id.tv_follow_new);
        runUntil(() -> news.getVisibility() == android.view.View.VISIBLE && "1".equals(news.getText().toString()));
        // Only the follow count changes: after the waits above, the friend count still reads 0.
        assertEquals("好友 0", ((TextView) main.findViewById(R.id.tv_friend_count)).getText().toString());
        assertEquals("闻闻号：" + me.getIntValue("id"), ((TextView) main.findViewById(R.id.tv_wenid)).getText().toString());

        main.findViewById(R.id.lay_login).performClick();
        // getNextStartedActivity hands back the intent queued by the header's startActivity call.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonTimeListActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing woId extra fail this check, as long as the user's id is
        // not 0.
        assertEquals(me.getIntValue("id"), opened.getIntExtra("woId", 0));
    }
}
