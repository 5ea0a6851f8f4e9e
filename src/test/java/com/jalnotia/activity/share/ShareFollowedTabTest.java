package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The first page's followed (关注) tab, whose rows are those of the stars (红人) tab: a row shows its text
 * and counters, its author followed and its praises given, and a praise tapped there reaches the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareFollowedTabTest {

    /** The row (list item) that shows the text. */
    private static View row(View screen, String text) {
        View v = Taps.text(screen, text);
        while (!(v.getParent() instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theRowsShowTheirFollowAndPraisesAndAPraiseTappedIsSent() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Star Mimi");
        int picId = ShareTestSupport.publish(server, owner, "Mimi in the sun");
        JSONObject me = ShareTestSupport.user(server, "Fan Lulu");
        JSONObject follow = new JSONObject();
        follow.put("token", me.getString("token"));
        follow.put("friendWoId", owner.getIntValue("id"));
        ShareTestSupport.post(server, "/friend/addFrnd.json", follow);
        JSONObject praise = new JSONObject();
        praise.put("token", me.getString("token"));
        praise.put("picId", picId);
        praise.put("praiseType", 0);
        ShareTestSupport.post(server, "/share/praise.json", praise);
        ShareTestSupport.signIn(me);
        com.jalnotia.utils.session.UserSession.getInstance().setPublishNoticeShown(); // no first-use notice over the screen

        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        View screen = main.getWindow().getDecorView();
        // the followed tab: its row shows the text, the author followed and the praise given before as given
        Taps.tap(main.findViewById(R.id.tv_guanzhu));
        JobSupport.runUntil(() -> Taps.text(screen, "Mimi in the sun") != null);
        View row = row(screen, "Mimi in the sun");
        assertEquals("取消关注", ((TextView) row.findViewById(R.id.tv_friend)).getText().toString());
        Taps.tap(row.findViewById(R.id.tv_shuai));
        assertEquals("夸过我啦", ShadowToast.getTextOfLatestToast());
        // a praise tapped in the row is sent for the photo
        Taps.tap(row.findViewById(R.id.tv_xihuan));
        JobSupport.runUntil(() -> server.store.find("praises", "key", me.getIntValue("id") + ":" + picId + ":2") != null);
    }
}
