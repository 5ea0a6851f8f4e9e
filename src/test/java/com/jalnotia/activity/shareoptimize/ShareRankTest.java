package com.jalnotia.activity.shareoptimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.SharePetDetailActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.response.main.PicDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Today's ranking puts the most praised photo first in its header, and leads to the history (a praise
 *  tapped there reaches the stand-in) and its help. */
@RunWith(RobolectricTestRunner.class)
public class ShareRankTest {

    @Test
    public void theMostPraisedPhotoLeadsTheRanking() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Lulu");
        int picId = ShareTestSupport.publish(server, owner, "top of the day");
        // three fans give each of the three praises: nine, more than any other test's photo has
        for (int fan = 0; fan < 3; fan++) {
            JSONObject user = ShareTestSupport.user(server, "fan" + fan);
            for (int type = 0; type < 3; type++) {
                JSONObject p = new JSONObject();
                p.put("token", user.getString("token"));
                p.put("picId", picId);
                p.put("praiseType", type);
                ShareTestSupport.post(server, "/share/praise.json", p);
            }
        }

        // opened as the stars page opens it
        final SharePaiHangActivity rank = Robolectric.buildActivity(SharePaiHangActivity.class).setup().get();
        final TextView firstText = (TextView) rank.findViewById(R.id.tv_first);
        ShareTestSupport.waitFor(() -> rank.getString(R.string.share_zan_count, 9).equals(firstText.getText().toString()));
        assertEquals(rank.getString(R.string.share_zan_count, 9), firstText.getText().toString());
        rank.findViewById(R.id.iv_first).performClick();
        Intent detail = shadowOf(rank).getNextStartedActivity();
        assertEquals(SharePetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(picId, detail.getExtras().getInt("picId"));

        rank.findViewById(R.id.tv_history).performClick();
        Intent opened = shadowOf(rank).getNextStartedActivity();
        assertEquals(RankHistoryActivity.class.getName(), opened.getComponent().getClassName());
        final RankHistoryActivity history = Robolectric.buildActivity(RankHistoryActivity.class, opened).setup().get();
        ShareTestSupport.waitFor(() -> history.pageData.getList().size() > 0);
        assertEquals(picId, history.pageData.getList().get(0).obj.id);
        // the day's head: today's day and month
        String month = (java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) + "月";
        ShareTestSupport.waitFor(() -> ShareTestSupport.texts(history.getWindow().getDecorView()).contains(month));
        // a praise tapped in the photo's row, signed in, is sent for the photo
        JSONObject viewer = ShareTestSupport.user(server, "viewer");
        ShareTestSupport.signIn(viewer);
        Taps.tap(Taps.shown(history.getWindow().getDecorView(), R.id.tv_xihuan));
        JobSupport.runUntil(() -> server.store.find("praises", "key", viewer.getIntValue("id") + ":" + picId + ":2") != null);

        // the history's help icon explains the ranking
        history.findViewById(R.id.iv_title_right_icon).performClick();
        Intent help = shadowOf(history).getNextStartedActivity();
        final HelpNormalActivity helpScreen = Robolectric.buildActivity(HelpNormalActivity.class, help).setup().get();
        assertEquals(helpScreen.getString(R.string.share_help_rank_content),
                ((TextView) helpScreen.findViewById(R.id.tv_content)).getText().toString());
    }
}
