/*
 * Seeds a membership in group 305 for a freshly logged-in user, then opens the main screen with
 * the "fromdoor" extra and moves to the groups tab's feed. It then taps two texts in the feed's
 * header. Each tap is checked through JobSupport.started on the main screen, and the detail intent
 * must carry the seeded groupId 305.
 */
package com.jalnotia.activity.group;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The groups tab's feed: my group's name opens its detail, "全部小组" beside it opens the add-group screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class GroupHeaderTapTest {

    @Test
    public void myGroupsNameOpensItsDetailAndAllGroupsOpensAddGroup() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Dou Dou");
        // The membership needs id, name and groupid; groupid 305 is the value the detail intent
        // must carry.
        JSONObject membership = new JSONObject();
        membership.put("id", user.getIntValue("id"));
        membership.put("name", "Dou Dou");
        membership.put("groupid", 305);
        server.store.list("groupMembers").add(membership);

        UserSession.getInstance().setPublishNoticeShown(); // a returning user: no first-use notice over the screen
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        main.findViewById(R.id.ll_layout4).performClick();
        // The tab switch posts work to the main looper; idling lets it run before tv_dongtai is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_dongtai).performClick();
        View screen = main.getWindow().getDecorView();
        // Waits for the group's text and for the list to stop refreshing, so the taps land on the
        // loaded header rather than one being rebuilt.
        runUntil(() -> Taps.text(screen, "金毛俱乐部") != null
                && !((PullToRefreshBase<?>) Taps.shown(screen, R.id.listview)).isRefreshing());

        Taps.tap(Taps.text(screen, "金毛俱乐部"));
        Intent detail = JobSupport.started(main, GroupDetailActivity.class);
        assertEquals(305, detail.getIntExtra("groupId", 0));

        Taps.tap(Taps.text(screen, "全部小组"));
        JobSupport.started(main, AddGroupActivity.class);
    }
}
