/*
 * Reaches the diary from the main screen's side menu and checks its header. The test logs in,
 * posts one entry straight to the server, marks the publish notice as shown, and opens
 * ShareMainActivity. It then picks the first menu item and builds the diary from the intent that
 * started. Once the header is shown and laid out, the pull-down control reveals the top section,
 * and its post counter opens MyTieziActivity for the signed-in user's woId.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.Taps.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.group.MyTieziActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The diary opened from the main screen's menu shows its header over a published entry, and the header's counters open their pages. */
@RunWith(RobolectricTestRunner.class)
public class MyTimeHeaderJobTest {

    @Test
    public void theHeaderShowsAboveTheEntriesAndItsCountersOpen() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Diarist");
        JSONObject entry = new JSONObject();
        // The entry is posted with the user's token, so the server files it under that user, and
        // it has only a title.
        entry.put("token", user.getString("token"));
        entry.put("title", "第一次散步");
        ShareTestSupport.post(server, "/entity/addEntityNoPic.json", entry);
        // Setting the notice as already shown keeps it from appearing when the main screen opens.
        UserSession.getInstance().setPublishNoticeShown();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        // rl_left1 opens the side menu; its first item leads to the diary.
        main.findViewById(R.id.rl_left1).performClick();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu, 0, 0);

        final MyTimeListActivity diary = Robolectric
                .buildActivity(MyTimeListActivity.class, JobSupport.started(main, MyTimeListActivity.class)).setup().get();
        // Both conditions are needed: isShown alone holds before layout, while a height above 0
        // means the header has been measured.
        JobSupport.runUntil(() -> diary.headerView.isShown() && diary.headerView.getHeight() > 0);
        assertEquals(View.VISIBLE, diary.headerView.getVisibility());
        tap(diary.headerView.findViewById(R.id.v_pushdown));
        // ll_top2 is the section that the v_pushdown tap is expected to make visible.
        assertEquals(View.VISIBLE, diary.headerView.findViewById(R.id.ll_top2).getVisibility());
        tap(diary.headerView.findViewById(R.id.tv_tiezi));
        // The post counter passes the session's woId on, so its page shows the signed-in user's
        // posts.
        assertEquals(UserSession.getInstance().getWoId(),
                JobSupport.started(diary, MyTieziActivity.class).getIntExtra("woId", 0));
    }
}
