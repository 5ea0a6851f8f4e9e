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
 * Coins, job 3: after a coin task (the daily login, 5 coins) the award page on its growth tab, as
 * the timeline opens it, shows today's 5; on the medal tab the first dragon medal (5 coins) is
 * earned and the second (100) is not, and its detail shows the progress 5 and the 95 missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GrowthAndMedalsJobTest {

    @Test
    public void growthAndMedalsFollowTheCoinsEarned() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Grower");
        final int me = user.getIntValue("id");
        AwardActivity coins = Robolectric.buildActivity(AwardActivity.class).setup().get();
        coins.startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType("login"), 0);
        runUntil(() -> CoinHandlers.balance(server.store, me) == 5);

        Bundle tab = new Bundle();
        tab.putInt("currentTab", 1);
        tab.putInt("woId", me);
        final AwardActivity award = Robolectric
                .buildActivity(AwardActivity.class, new Intent().putExtras(tab)).setup().get();
        final TextView today = (TextView) award.findViewById(R.id.tv_mydaycoin);
        runUntil(() -> "5".equals(today.getText().toString()));
        assertEquals("5", today.getText().toString());

        award.findViewById(R.id.ll_xunzhang).performClick();
        final XunZhangItemView firstRow = (XunZhangItemView) ((MyXunZhangFragment) JobSupport
                .field(award, "xunZhangFragment")).getView().findViewById(R.id.item1);
        runUntil(() -> "初来乍到".equals(firstRow.text1.getText().toString())); // not the layout's "Tv text1"
        assertEquals("初来乍到", firstRow.text1.getText().toString());
        firstRow.text2.performClick();
        Intent detail = shadowOf(award).getNextStartedActivity();
        assertEquals(false, detail.getExtras().getBoolean("isGet"));
        final XunZhangDetailActivity page = Robolectric.buildActivity(XunZhangDetailActivity.class, detail).setup().get();
        final TextView missing = (TextView) page.findViewById(R.id.tv_no);
        runUntil(() -> "95".equals(missing.getText().toString()));
        assertEquals("5", ((TextView) page.findViewById(R.id.tv_ok)).getText().toString());
        assertEquals("95", missing.getText().toString());
    }
}
