/*
 * Tests growth levels under Robolectric against a StubServer, reading the level table from the
 * server's coin data rather than from fixed numbers. Two tests seed growth and then log in through
 * UserCenterLoginActivity. The first reaches level 1 with the register task before logging in,
 * then checks the level notice, the growth tab's rule page and the coin total. The second leaves
 * the user exactly one login's growth short of level 1, then checks the login's growth card and
 * the upgrade notice. The last test puts a level table in UserSession and checks
 * GrowRuleActivity's reached marker, progress bar and range.
 */
package com.jalnotia.activity.grow;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.coin.GrowRuleActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.grow.GrowLevel;
import com.jalnotia.utils.business.LevelFormatter;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.grow.XunZhangItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.CoinHandlers;
import server.StubServer;

/**
 * Coins: the title levels and the level upgrade. A user whose growth (the 50 of the
 * register task) reaches level 1 logs in by the login screen; the login answer brings the level
 * table, so the level notice shows level 1 with its coin bonus, which the stand-in booked when the
 * level was reached (the coin tab counts it), and on the growth tab level 1's badge opens its rule
 * page with the table's range and bonus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GrowthLevelJobTest {

    /**
     * Returns the text of the view with that id, which must be a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void afterLoginTheNoticeAndTheRulePageShowTheLevelTable() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Climber");
        final int me = user.getIntValue("id");
        BaseActivity any = Robolectric.buildActivity(LevelUpgradeActivity.class).setup().get();
        // The register task books 50 growth and, because that reaches level 1, that level's coin
        // bonus.
        any.startStringRequest(ServiceMap.USCOREADD, ParamFactory.createScoreType("regist"), 0);
        runUntil(() -> CoinHandlers.balance(server.store, me) == 60); // 50 and level 1's 10
        // The login name is "137" followed by the id padded to 8 digits (id 7 gives 13700000007);
        // with the password, this lets the login screen find the user.
        user.put("woName", "137" + String.format("%08d", me));
        user.put("password", "climb1");
        user.put("hasProfile", 1);
        // Logs out, so the session's level can come only from the login answer.
        UserSession.getInstance().logout();
        // Levels are read by index from the server's coin data. Index 1 is level 1, and index 2's
        // start bounds level 1's range.
        JSONObject level1 = server.store.dataArray("coin", "levels").getJSONObject(1);
        JSONObject level2 = server.store.dataArray("coin", "levels").getJSONObject(2);

        final UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("climb1");
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing marks its answer as handled.
        runUntil(login::isFinishing);
        // The login answer put level 1 in the session.
        assertEquals(1, UserSession.getInstance().getLevel());

        // the level page as the app opens it for the user's level (LevelFormatter.showLevelPopup)
        LevelFormatter.getInstance().showLevelPopup(login);
        // showLevelPopup started LevelUpgradeActivity from the login screen, and the notice is
        // built from that Intent.
        LevelUpgradeActivity notice = Robolectric.buildActivity(LevelUpgradeActivity.class,
                JobSupport.started(login, LevelUpgradeActivity.class)).setup().get();
        assertEquals("LV 1", text(notice, R.id.tv_level));
        // The bonus shows as "+" and level 1's score, such as "+10".
        assertEquals("+" + level1.getIntValue("score"), text(notice, R.id.tv_coin_added));

        Bundle tab = new Bundle();
        tab.putInt("currentTab", 1);
        tab.putInt("woId", me);
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class, new Intent().putExtras(tab)).setup().get();
        final View grow = ((Fragment) JobSupport.field(award, "growFragment")).getView();
        // item1 is level 1's row, and its text2 opens the rule page.
        final XunZhangItemView firstRow = (XunZhangItemView) grow.findViewById(R.id.item1);
        final TextView total = (TextView) grow.findViewById(R.id.tv_totalgrow);
        runUntil(() -> "50".equals(total.getText().toString()));
        assertEquals("50", total.getText().toString());
        firstRow.text2.performClick();
        GrowRuleActivity rule = Robolectric.buildActivity(GrowRuleActivity.class,
                JobSupport.started(award, GrowRuleActivity.class)).setup().get();
        assertEquals(level1.getString("grows"), text(rule, R.id.tv_start));
        // The range runs from level 1's grows to one less than level 2's, such as 50 to 199 with
        // the last test's table.
        assertEquals(String.valueOf(level2.getIntValue("grows") - 1), text(rule, R.id.tv_end));
        // tv_des is grow_rule1 filled with "start~end" and level 1's score.
        assertEquals(rule.getString(R.string.grow_rule1, level1.getString("grows") + "~"
                + (level2.getIntValue("grows") - 1), level1.getString("score")), text(rule, R.id.tv_des));

        // the coin tab: the 50 coins, the level's bonus the notice announced and today's login's 5
        award.findViewById(R.id.ll_wenwenbi).performClick();
        final TextView coins = (TextView) ((Fragment) JobSupport.field(award, "coinFragment")).getView().findViewById(R.id.tv_totalcoin);
        // The sum of regist's 50, level 1's bonus and the login's 5: with a bonus of 10, 50 + 10 +
        // 5 = 65.
        final String expected = String.valueOf(50 + level1.getIntValue("score") + 5);
        runUntil(() -> expected.equals(coins.getText().toString()));
        assertEquals(expected, coins.getText().toString());
    }

    /** A user 5 growth below level 1 logs in; the login brings 5 growth (growth.logingrowth.once). */
    @Test
    public void aLoginThatReachesTheNextLevelShowsItsGrowthAndOpensTheLevelUpgrade() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Nearly");
        final int me = user.getIntValue("id");
        // Ends as the value of the last task typed "login", or 0 if there is none.
        int loginGrow = 0;
        for (Object t : server.store.dataArray("coin", "tasks")) {
            loginGrow = "login".equals(((JSONObject) t).getString("type")) ? ((JSONObject) t).getIntValue("value") : loginGrow;
        }
        int level1 = server.store.dataArray("coin", "levels").getJSONObject(1).getIntValue("grows");
        JSONObject earned = new JSONObject(); // coins of an earlier day: growth just below level 1
        earned.put("userId", me);
        // ctime 0 dates the entry to an earlier day, not today. Its value leaves growth exactly
        // loginGrow short of level 1, such as 50 − 5 = 45.
        earned.put("type", "picrelease");
        earned.put("value", level1 - loginGrow);
        earned.put("ctime", 0L);
        server.store.list("coinLedger").add(earned);
        // The login name is "138" followed by the 8-digit padded id.
        user.put("woName", "138" + String.format("%08d", me));
        user.put("password", "near12");
        user.put("hasProfile", 1);
        UserSession.getInstance().logout();

        final UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("near12");
        login.findViewById(R.id.tv_login).performClick();
        runUntil(login::isFinishing);
        // The session still holds level 0 when the login screen finishes, though the login's
        // growth reaches level 1.
        assertEquals(0, UserSession.getInstance().getLevel());
        // Advances the main looper by 2 seconds, so work posted with a delay of up to that long
        // runs before the started screens are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent coin = null;
        Intent upgrade = null;
        // Drains every Intent the login screen started, keeping the last one for each screen; an
        // Intent with no component matches neither screen.
        for (Intent i = shadowOf(login).getNextStartedActivity(); i != null; i = shadowOf(login).getNextStartedActivity()) {
            String screen = i.getComponent() == null ? "" : i.getComponent().getClassName();
            coin = CoinShowActivity.class.getName().equals(screen) ? i : coin;
            upgrade = LevelUpgradeActivity.class.getName().equals(screen) ? i : upgrade;
        }
        CoinShowActivity shown = Robolectric.buildActivity(CoinShowActivity.class, coin).setup().get();
        TextView grown = (TextView) shown.findViewById(R.id.tv_grow_login); // the login card's growth, with its word
        // The label is the first child of tv_grow_login's parent. Joined with a space, the two
        // must read "成长值 +" and loginGrow, such as "成长值 +5".
        assertEquals("成长值 +" + loginGrow, ((TextView) ((ViewGroup) grown.getParent()).getChildAt(0)).getText() + " " + grown.getText());
        LevelUpgradeActivity notice = Robolectric.buildActivity(LevelUpgradeActivity.class, upgrade).setup().get();
        assertEquals("LV 1", text(notice, R.id.tv_level));
    }

    /**
     * Builds the rule page from the pos and currentGrow extras; pos is the level index.
     */
    private static GrowRuleActivity rulePage(int pos, int currentGrow) {
        Bundle b = new Bundle(); // as MyGrowFragment.startGrowRuleActivity builds it
        b.putInt("pos", pos);
        b.putInt("currentGrow", currentGrow);
        return Robolectric.buildActivity(GrowRuleActivity.class, new Intent().putExtras(b)).setup().get();
    }

    /**
     * A level counts as reached when the iv_notice marker is GONE.
     */
    private static boolean reached(GrowRuleActivity page) {
        return page.findViewById(R.id.iv_notice).getVisibility() == View.GONE;
    }

    private static int progress(GrowRuleActivity page) {
        return ((SeekBar) page.findViewById(R.id.sb_seekbar_out)).getProgress();
    }

    @Test
    public void theRulePageCountsALevelReachedFromItsStartAndShowsLevel12sTopInclusive() {
        // The table holds lv1 50–199, lv2 200–499, lv3 500–999 and lv12 30000–49999; no levels
        // between 3 and 12 are given.
        UserSession.getInstance().setGrowthLevel(JSON.parseObject("{lv1:{startValue:50,endValue:199,score:10},"
                + "lv2:{startValue:200,endValue:499,score:20},lv3:{startValue:500,endValue:999,score:30},"
                + "lv12:{startValue:30000,endValue:49999,score:800}}", GrowLevel.class));

        // 199 is one below lv2's start, so the level is not reached and progress is 0.
        GrowRuleActivity below = rulePage(2, 199);
        assertEquals(false, reached(below));
        assertEquals(0, progress(below));
        // At 200, lv2's start, the level counts as reached, with progress still 0.
        GrowRuleActivity atStart = rulePage(2, 200);
        assertEquals(true, reached(atStart));
        assertEquals(0, progress(atStart));
        // At 250, progress is 250 − 200 = 50, out of a max of 499 + 1 − 200 = 300, and the end
        // shows 499.
        GrowRuleActivity inside = rulePage(2, 250);
        assertEquals(50, progress(inside));
        assertEquals(300, ((SeekBar) inside.findViewById(R.id.sb_seekbar_out)).getMax());
        assertEquals("499", text(inside, R.id.tv_end));

        // Level 0 is reached by any growth above 0: 0 is not reached, 1 is.
        assertEquals(false, reached(rulePage(0, 0)));
        assertEquals(true, reached(rulePage(0, 1)));

        // Level 12 is reached at its start, 30000, and shows its top, 49999, as the end. Its
        // description uses grow_rule12, not grow_rule1.
        GrowRuleActivity top = rulePage(12, 30000);
        assertEquals(true, reached(top));
        assertEquals("49999", text(top, R.id.tv_end));
        assertEquals(top.getString(R.string.grow_rule12, "30000~49999", "800"), text(top, R.id.tv_des));
    }
}
