/*
 * Follows one coin task into AwardActivity's growth and medal tabs against a StubServer. The
 * visitor account is created before Grower logs in, so the login task's coins go to Grower. The
 * visitor's token is then used to comment on Grower's photo, which feeds the comment medal.
 * AwardActivity is built twice: once bare to send the score request, then with currentTab 1 and
 * woId to show the growth tab. A click on ll_xunzhang switches to the medal tab, where the first
 * row's tap starts XunZhangDetailActivity.
 */
package com.jalnotia.activity.grow;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.grow.XunZhangItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.CoinHandlers;
import server.StubServer;

/**
 * Coins: after a coin task (the daily login, 5 coins) the award page on its growth tab, as
 * the timeline opens it, shows today's 5; on the medal tab one dragon medal is earned (the member's,
 * 入驻), and after a comment on the user's photo its comment medal's detail shows 1 and 999 missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GrowthAndMedalsJobTest {

    @Test
    public void growthAndMedalsFollowTheCoinsEarned() throws Exception {
        final StubServer server = StubServer.start();
        String visitor = ShareTestSupport.user(server, "Visitor").getString("token"); // before: coins go to the last signed in
        JSONObject user = JobSupport.login(server, "Grower");
        final int me = user.getIntValue("id");
        // A bare AwardActivity serves only to send the login task's USCOREADD request.
        AwardActivity coins = Robolectric.buildActivity(AwardActivity.class).setup().get();
        coins.startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType("login"), 0);
        // The login task books 5 coins to the last signed-in user, me.
        runUntil(() -> CoinHandlers.balance(server.store, me) == 5);

        Bundle tab = new Bundle();
        // currentTab 1 opens the page on the tab holding tv_mydaycoin, and woId names whose
        // figures it shows.
        tab.putInt("currentTab", 1);
        tab.putInt("woId", me);
        final AwardActivity award = Robolectric
                .buildActivity(AwardActivity.class, new Intent().putExtras(tab)).setup().get();
        final TextView today = (TextView) award.findViewById(R.id.tv_mydaycoin);
        // Today's 5 appears only with the server's answer.
        runUntil(() -> "5".equals(today.getText().toString()));
        assertEquals("5", today.getText().toString());

        // publish returns the new photo's id, which the comment sends as picId.
        int pic = ShareTestSupport.publish(server, user, "mine");
        JSONObject comment = new JSONObject();
        // The visitor's token makes this a comment by another user on my photo.
        comment.put("token", visitor);
        comment.put("picId", pic);
        comment.put("content", "nice");
        ShareTestSupport.post(server, "/share/comment.json", comment);

        award.findViewById(R.id.ll_xunzhang).performClick();
        // xunZhangFragment is read through JobSupport.field after the tab switch; item1 is its
        // first medal row, and text3 is that row's title.
        final XunZhangItemView firstRow = (XunZhangItemView) ((MyXunZhangFragment) JobSupport
                .field(award, "xunZhangFragment")).getView().findViewById(R.id.item1);
        runUntil(() -> "狂拽勋章".equals(firstRow.text3.getText().toString())); // not the layout's "Tv text3"
        // The dragon medal heading counts one collected.
        assertEquals("神龙勋章（已集齐1枚）", ((TextView) award.findViewById(R.id.tv_title1)).getText().toString());
        firstRow.text3.performClick();
        // The Intent started by the row tap; isGet false marks this medal as not yet earned.
        Intent detail = shadowOf(award).getNextStartedActivity();
        assertEquals(false, detail.getExtras().getBoolean("isGet"));
        final XunZhangDetailActivity page = Robolectric.buildActivity(XunZhangDetailActivity.class, detail).setup().get();
        final TextView missing = (TextView) page.findViewById(R.id.tv_no);
        // The detail's counts load after the server answers; once 999 shows as missing, tv_ok must
        // hold 1.
        runUntil(() -> "999".equals(missing.getText().toString()));
        assertEquals("狂拽勋章", ((TextView) page.findViewById(R.id.tv_title11)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals("999", missing.getText().toString());
    }
}
