/*
 * Runs slide-menu destinations end to end against StubServer. Tests log in through the real login
 * screen, seed the server's store with coins, gate tasks or adoptions, then open a screen as the
 * main screen's menu does and read its views. loginWith50Coins books coins in the store before
 * logging in. fromMenu builds ShareMainActivity as the door opens it, opens the menu and clicks a
 * row by position. runUntil waits for conditions that background answers fulfil. UserSession and
 * ShareHelper are singletons shared across tests, so tests reset what they rely on, and the @After
 * hook clears the WeChat auth code.
 */
package com.jalnotia.menu;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.coin.CoinRuleActivity;
import com.jalnotia.activity.coin.CoinShowActivity;
import com.jalnotia.activity.coin.MyCoinActivity;
import com.jalnotia.activity.gate.GateBiPinActivity;
import com.jalnotia.activity.gate.GateQuestionActivity;
import com.jalnotia.activity.lingyang.LingYangMainActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.setting.SettingNoUserMainActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.shop.ShopDetailAcivity;
import com.jalnotia.activity.shop.ShopDuiHuanActivity;
import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.activity.shop.ShopMyLiPinActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.shop.GiftShareDialog;
import com.jalnotia.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.CoinHandlers;
import server.StubServer;

/**
 * Joins of the slide menu's screens: the coins a login brings show in My coins, less a gift exchanged, and its rule rows
 * open, and a right gate answer shows the gate's egg coins; WeChat's sign-in answer reaches the login screen; signed out, Settings opens the page
 * for no user; Adoption opens with the adoptions of the user's own city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MenuJoinsTest {

    @After
    public void noWeChatAnswer() {
        // testAuthCode is static, so a code set by the WeChat test would otherwise stay set for
        // every later test.
        com.tencent.mm.sdk.f.c.testAuthCode = null;
    }

    /**
     * Reads the text of the view with this id; it throws ClassCastException if that view is not a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The main screen as the door opens it, its slide menu's row tapped; the screen it opens. */
    private static <T extends Activity> T fromMenu(int row, Class<T> screen) {
        // The fromdoor extra opens the main screen the way the door screen opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        // rl_left1 opens the slide menu, and the row is clicked by position, so indexes follow the
        // menu's item order: 2 opens My coins and 8 opens the no-user Settings in these tests.
        main.findViewById(R.id.rl_left1).performClick();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu, row, row);
        // The started intent is read from the application and its target is checked before the
        // screen is built from it, so a row opening the wrong screen fails here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A user of the stand-in with 55 coins (5 of them today's login) logs in by the login screen. */
    private static JSONObject loginWith55Coins(StubServer server, String name) throws Exception {
        // 55 is the earlier day's 50 plus today's login 5.
        return loginWith50Coins(server, name, true);
    }

    /** A user of the stand-in with 50 coins of an earlier day, and today's login's 5 if booked, logs in by the login screen. */
    private static JSONObject loginWith50Coins(StubServer server, String name, boolean todaysLogin) throws Exception {
        // The coins are booked in the store under the new user's id. The 50 carry timestamp 0, so
        // they count as an earlier day's; the 5 carry the current time, so they count as today's.
        JSONObject user = JobSupport.login(server, name);
        int me = user.getIntValue("id");
        JobSupport.earned(server, me, "picrelease", 50, 0L); // an earlier day's
        if (todaysLogin) {
            JobSupport.earned(server, me, "login", 5, System.currentTimeMillis());
        }
        // The login name is 139 followed by the id padded to eight digits, so each user gets a
        // distinct 11-digit name; for example, id 42 gives 13900000042.
        user.put("woName", "139" + String.format("%08d", me));
        user.put("password", "rich12");
        user.put("hasProfile", 1);
        // Logging out first makes the login screen start from a signed-out session rather than a
        // user left over from an earlier test.
        UserSession.getInstance().logout();
        UserCenterLoginActivity login = Robolectric.buildActivity(UserCenterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user.getString("woName"));
        ((EditText) login.findViewById(R.id.et_password)).setText("rich12");
        login.findViewById(R.id.tv_login).performClick();
        // The login answer arrives in the background, and the screen finishes only after it;
        // waiting on isFinishing keeps the returned user valid for the caller's next steps.
        runUntil(login::isFinishing);
        return user;
    }

    /** The day's first login: the login coins that the app books after the login answer show in My coins. */
    @Test
    public void theDaysLoginCoinsBookedAfterTheLoginShowInMyCoins() throws Exception {
        StubServer server = StubServer.start();
        int me = loginWith50Coins(server, "Daily", false).getIntValue("id");
        // Today's login was not booked, so the balance reaches 50 + 5 = 55 only once the app books
        // the login coins after the answer; waiting on the store proves that booking happened.
        runUntil(() -> CoinHandlers.balance(server.store, me) == 55);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the login's coin card
        MyCoinActivity coins = fromMenu(2, MyCoinActivity.class);
        assertEquals(String.format(coins.getString(R.string.coin_can_use), 55), text(coins, R.id.tv_coin_added));
    }

    /** The coins of a login (55, today's 5) show in My coins; a 30-coin gift exchanged from there leaves 25, in its dialog and in My coins. */
    @Test
    public void theCoinsOfALoginShowInMyCoinsAndAnExchangeTakesItsPrice() throws Exception {
        loginWith55Coins(StubServer.start(), "Rich");
        MyCoinActivity coins = fromMenu(2, MyCoinActivity.class);
        assertEquals(String.format(coins.getString(R.string.coin_can_use), 55), text(coins, R.id.tv_coin_added));
        assertEquals("5", text(coins, R.id.tv_coin_get)); // today's: the login's 5
        String plusFive = String.format(coins.getString(R.string.coin_add_notice), 5);
        assertEquals(plusFive, ((TextView) coins.findViewById(R.id.ci_login).findViewById(R.id.tv_coin_one)).getText().toString());
        assertEquals(plusFive, ((TextView) coins.findViewById(R.id.ci_publish).findViewById(R.id.tv_coin_one)).getText().toString());
        assertEquals("25", ((TextView) coins.findViewById(R.id.ci_publish).findViewById(R.id.tv_coin_all)).getText().toString());

        // The shop, gift and form screens are each built from the intent their predecessor
        // started, read through JobSupport.started, so the flow follows the app's own navigation.
        Taps.tap(coins.findViewById(R.id.tv_mycoin_shop));
        Activity shop = Robolectric.buildActivity(ShopListMainActivity.class, JobSupport.started(coins, ShopListMainActivity.class)).setup().get();
        runUntil(() -> Taps.text(shop.getWindow().getDecorView(), "猫咪逗猫棒") != null);
        Taps.tap(Taps.text(shop.getWindow().getDecorView(), "猫咪逗猫棒")); // 30 coins
        Activity gift = Robolectric.buildActivity(ShopDetailAcivity.class, JobSupport.started(shop, ShopDetailAcivity.class)).setup().get();
        // The gift's price must have loaded before the exchange button is tapped.
        runUntil(() -> "30".equals(text(gift, R.id.tv_coin)));
        Taps.tap(gift.findViewById(R.id.tv_duihuan));
        Activity form = Robolectric.buildActivity(ShopDuiHuanActivity.class, JobSupport.started(gift, ShopDuiHuanActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_address)).setText("1 Pet Road");
        Taps.tap(form.findViewById(R.id.iv_title_right_icon));
        // Building the gift list screen that the form started lets the exchange dialog appear. Its
        // text and the later My coins balance both expect 55 − 30 = 25.
        Robolectric.buildActivity(ShopMyLiPinActivity.class, JobSupport.started(form, ShopMyLiPinActivity.class)).setup();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof GiftShareDialog);
        assertEquals("兑换成功，剩余25闻闻币", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin_notice)).getText().toString());
        MyCoinActivity again = fromMenu(2, MyCoinActivity.class);
        assertEquals(String.format(again.getString(R.string.coin_can_use), 25), text(again, R.id.tv_coin_added));
    }

    @Test
    public void aRightGateAnswerShowsTheGatesEggCoins() throws Exception {
        StubServer server = StubServer.start();
        loginWith55Coins(server, "Player");
        int eggs = 0;
        // The expected reward is read from the store's coin tasks rather than fixed here. If
        // several gateeggs tasks exist, the last one wins; if there are none, eggs stays 0.
        for (Object t : server.store.dataArray("coin", "tasks")) {
            eggs = "gateeggs".equals(((JSONObject) t).getString("type")) ? ((JSONObject) t).getIntValue("value") : eggs;
        }
        GateBiPinActivity gates = Robolectric.buildActivity(GateBiPinActivity.class).setup().get();
        GridView grid = (GridView) gates.findViewById(R.id.gv_gridview);
        runUntil(() -> grid.getAdapter() != null);
        // A null view with position 0 is enough for the grid's listener to start the first gate's
        // question screen.
        grid.performItemClick(null, 0, 0);
        GateQuestionActivity play = Robolectric.buildActivity(GateQuestionActivity.class,
                shadowOf(gates).getNextStartedActivity()).setup().get();
        // Waiting until the loaded question contains this text makes sure the answer click lands
        // on the intended question.
        runUntil(() -> ((TextView) play.findViewById(R.id.tv_question)).getText().toString().contains("幼犬"));
        play.findViewById(R.id.tv_answerc).performClick(); // right: 3 to 4 feeds
        CoinShowActivity card = Robolectric.buildActivity(CoinShowActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        assertEquals(String.format(card.getString(R.string.coin_add_notice), eggs), text(card, R.id.tv_coin_added));
    }

    @Test
    public void aRuleRowOfMyCoinsOpensItsRule() {
        StubServer.start();
        // Signed out, My coins must still show its shop and claim rows, and the login rule row
        // must open CoinRuleActivity titled with the login rule.
        UserSession.getInstance().logout();
        MyCoinActivity coins = fromMenu(2, MyCoinActivity.class);
        View screen = coins.getWindow().getDecorView();
        assertTrue(Taps.text(screen, "闻闻币商城") != null && Taps.text(screen, "领取闻闻币") != null);
        coins.findViewById(R.id.ci_login).performClick();
        Intent rule = shadowOf(coins).getNextStartedActivity();
        assertEquals(CoinRuleActivity.class.getName(), rule.getComponent().getClassName());
        CoinRuleActivity page = Robolectric.buildActivity(CoinRuleActivity.class, rule).setup().get();
        assertEquals(page.getString(R.string.coin_login_title), text(page, R.id.tv_top));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the sign-in row shows below the login form
    public void weChatsSignInAnswerReachesTheLoginScreen() {
        StubServer.start();
        UserSession.getInstance().logout();
        // The code set here must reach UserSession's accessTokenUrl through WXEntryActivity.
        com.tencent.mm.sdk.f.c.testAuthCode = "wx-code-7";
        // no share of an earlier test still waits for WeChat's answer (it would take this one)
        ShareHelper.getInstance().picId = 0;
        ShareHelper.getInstance().topicId = 0;
        ShareHelper.getInstance().shareFlagB = 0;
        // The controller is kept so the login screen can be paused while WXEntryActivity handles
        // the answer and resumed afterwards, the same order as a return from WeChat.
        ActivityController<UserCenterLoginActivity> screen = Robolectric.buildActivity(UserCenterLoginActivity.class).setup();
        UserCenterLoginActivity login = screen.get();
        Taps.tap(login.findViewById(R.id.lay_weixin));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        screen.pause();
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertTrue(UserSession.getInstance().accessTokenUrl.contains("code=wx-code-7"));
        screen.resume(); // back on the login screen, which asks WeChat for the token with the code
        assertTrue(login.findViewById(R.id.lay_weixin).isShown());
    }

    @Test
    public void signedOutTheSettingsRowOpensThePageForNoUser() {
        StubServer.start();
        UserSession.getInstance().logout();
        // Nothing further is asserted: fromMenu already fails unless row 8 opens
        // SettingNoUserMainActivity.
        fromMenu(8, SettingNoUserMainActivity.class);
    }

    @Test
    public void theAdoptionRowOpensTheAdoptionsOfTheUsersCity() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Hu");
        user.put("cityId", 3); // the login answer's city of the user: 上海
        user.put("cityname", "上海");
        UserSession.getInstance().setUser(user);
        // One adoption is added in city 2 and one in city 3. Only the user's city 3 entry may
        // appear on the adoption screen.
        for (int city = 2; city <= 3; city++) {
            JSONObject pet = new JSONObject();
            pet.put("id", server.store.nextId());
            pet.put("name", city == 2 ? "Jingjing" : "Huhu");
            pet.put("cityid", city);
            server.store.list("adoptions").add(pet);
        }
        UserSession.getInstance().setPublishNoticeShown();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        Taps.tap(main.findViewById(R.id.rl_left1));
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        // The row is clicked by its text rather than by position, after it is scrolled into view
        // and the looper is idled so the list lays it out.
        menu.setSelection(5); // scrolled down to the row
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(Taps.text(menu, main.getResources().getStringArray(R.array.ui_menu_items)[5]));
        LingYangMainActivity adoption = Robolectric.buildActivity(LingYangMainActivity.class,
                JobSupport.started(main, LingYangMainActivity.class)).setup().get();
        assertEquals("上海", text(adoption, R.id.tv_title1));
        // The list loads in the background, so the test waits for Huhu before checking that
        // Jingjing, of the other city, is absent.
        runUntil(() -> Taps.text(adoption.getWindow().getDecorView(), "Huhu") != null);
        assertNotNull(Taps.text(adoption.getWindow().getDecorView(), "Huhu"));
        assertNull(Taps.text(adoption.getWindow().getDecorView(), "Jingjing"));
    }
}
