/*
 * Tests AwardActivity and LevelUpgradeActivity under Robolectric against a StubServer. earn books
 * a coin task through a real screen's request, then waits until CoinHandlers reports the expected
 * balance, so the server state is in place before a screen opens. The tests reach the award page
 * three ways (the slide menu, the shop's level badge and another user's page) and check the woId
 * extra and the totals the fragments show. The last test builds the level notice directly from a
 * level extra.
 */
package com.jalnotia.activity.grow;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinRuleActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.PetHisListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.CoinHandlers;
import server.StubServer;

/**
 * Coins: the award page (coins, growth, medals) as the slide menu's personal centre opens
 * it for me, as another user's page opens it for him, and the level-upgrade notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class AwardsJobTest {

    /** A coin task as the screens send it (BaseActivity.startStringRequest), for the user signed in last. */
    private static void earn(final StubServer server, final int user, String task, final int total) throws Exception {
        // Any BaseActivity can send the request, so a LevelUpgradeActivity is built with no extras
        // just to have one.
        BaseActivity any = Robolectric.buildActivity(LevelUpgradeActivity.class).setup().get();
        any.startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType(task), 0);
        // total is the running balance, not the task's value, so a second call for the same user
        // passes the sum: 5, then 65.
        runUntil(() -> CoinHandlers.balance(server.store, user) == total);
        // Asserted after the wait, so a wrong balance fails with both values shown.
        assertEquals(total, CoinHandlers.balance(server.store, user));
    }

    /**
     * JobSupport.field returns the fragment as an Object, so it is cast here; the fragment must
     * already have its view.
     */
    private static TextView text(Object fragment, int id) {
        return (TextView) ((Fragment) fragment).getView().findViewById(id);
    }

    @Test
    public void myAwardsOpenFromThePersonalCentreWithTheCoinsMyTasksEarned() throws Exception {
        final StubServer server = StubServer.start();
        final int me = JobSupport.login(server, "Centre").getIntValue("id");
        earn(server, me, "login", 5); // today's login, booked before any handshake can book it
        earn(server, me, "regist", 65); // 50, and 10 for level 1 (50 growth)
        // The session's cached score is reset to 0, so the 65 shown later has to come from the
        // server's answer.
        UserSession.getInstance().score = 0;

        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        // rl_left1, then layout04, is the slide menu's path to the personal centre's award page.
        main.findViewById(R.id.rl_left1).performClick();
        main.findViewById(R.id.layout04).performClick();
        Intent open = JobSupport.started(main, AwardActivity.class);
        // The page is opened for the signed-in user: woId carries my own id.
        assertEquals(me, open.getExtras().getInt("woId"));

        AwardActivity award = Robolectric.buildActivity(AwardActivity.class, open).setup().get();
        // coinFragment is read through JobSupport.field. Its total shows only once the server
        // answers, hence the wait.
        final TextView coins = text(JobSupport.field(award, "coinFragment"), R.id.tv_totalcoin);
        runUntil(() -> "65".equals(coins.getText().toString()));
        assertEquals("65", coins.getText().toString());

        // the photo task's rule names its coins per photo and per day (stand-in: 5 and 25)
        ((Fragment) JobSupport.field(award, "coinFragment")).getView().findViewById(R.id.ci_publish).performClick();
        // ci_publish's tap starts CoinRuleActivity, and its tv_des must match the photo task's
        // rule text exactly.
        CoinRuleActivity rule = Robolectric.buildActivity(CoinRuleActivity.class,
                JobSupport.started(award, CoinRuleActivity.class)).setup().get();
        assertEquals("每发布一张图片得5闻闻币，每天最多25闻闻币", ((TextView) rule.findViewById(R.id.tv_des)).getText().toString());
    }

    @Test
    public void theShopsLevelBadgeOpensMyGrowth() throws Exception {
        JobSupport.login(StubServer.start(), "Badge");
        UserSession.getInstance().setPublishNoticeShown(); // a returning user: no first-use notice over the screen
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        Taps.tap(main.findViewById(R.id.rl_left1));
        Taps.tap(main.findViewById(R.id.layout03)); // 特惠购
        ShopListMainActivity shop = Robolectric.buildActivity(ShopListMainActivity.class,
                JobSupport.started(main, ShopListMainActivity.class)).setup().get();
        // iv_level is the level badge in the shop list's header.
        final View badge = shop.findViewById(R.id.iv_level);
        runUntil(() -> badge.getHeight() > 0); // the header shows in the list, with the list's answer
        Taps.tap(badge);
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class,
                JobSupport.started(shop, AwardActivity.class)).setup().get();
        View screen = award.getWindow().getDecorView();
        // Once the page's 去兑换 text has appeared, 领取问问币 must not be among its shown texts.
        runUntil(() -> Taps.text(screen, "去兑换") != null);
        assertEquals(null, Taps.text(screen, "领取问问币"));
    }

    @Test
    public void hisPageOpensHisAwardsWithHisGrowthNotMine() throws Exception {
        final StubServer server = StubServer.start();
        // Two users sign in in turn, and coins go to whoever signed in last, so him earns before
        // me logs in.
        final int him = JobSupport.login(server, "His").getIntValue("id");
        earn(server, him, "regist", 60); // and level 1's 10, which is no growth
        final int me = JobSupport.login(server, "Mine").getIntValue("id");
        // Me earns a different task, so the 50 growth asserted below tells his page apart from
        // mine.
        earn(server, me, "login", 5);

        Bundle his = new Bundle();
        // itWoid names whose page PetHisListActivity shows.
        his.putInt("itWoid", him);
        PetHisListActivity page = Robolectric.buildActivity(PetHisListActivity.class,
                new Intent().putExtras(his)).setup().get();
        // The header is read through JobSupport.field and turns VISIBLE only once his data
        // arrives, so the wait comes before the ll_grow click.
        final View header = (View) JobSupport.field(page, "header");
        runUntil(() -> header.getVisibility() == View.VISIBLE);
        header.findViewById(R.id.ll_grow).performClick();
        Intent open = JobSupport.started(page, AwardActivity.class);
        // The award page is opened for him, not for the signed-in me.
        assertEquals(him, open.getExtras().getInt("woId"));

        AwardActivity award = Robolectric.buildActivity(AwardActivity.class, open).setup().get();
        final TextView grow = text(JobSupport.field(award, "growFragment"), R.id.tv_totalgrow);
        // 50 is his growth from the register task; level 1's 10 are coins, not growth.
        runUntil(() -> "50".equals(grow.getText().toString()));
        assertEquals("50", grow.getText().toString());
    }

    @Test
    public void theLevelUpgradeNoticeNamesTheNewLevelAndClosesOnATap() {
        Bundle up = new Bundle();
        up.putInt("level", 2); // as UserCenterLoginActivity.showLevelUpgrade sends it
        LevelUpgradeActivity notice = Robolectric.buildActivity(LevelUpgradeActivity.class,
                new Intent().putExtras(up)).setup().get();
        // Level 2 shows as "LV 2", and tv_level1 must contain gradeNames[2], indexed by the same
        // level.
        assertEquals("LV 2", ((TextView) notice.findViewById(R.id.tv_level)).getText().toString());
        assertTrue(((TextView) notice.findViewById(R.id.tv_level1)).getText().toString()
                .contains(AppConfig.gradeNames[2]));
        // A tap anywhere on ll_dialog closes the notice.
        notice.findViewById(R.id.ll_dialog).performClick();
        assertTrue(notice.isFinishing());
    }
}
