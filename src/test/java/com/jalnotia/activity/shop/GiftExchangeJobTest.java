package com.jalnotia.activity.shop;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.params.AbsParam;
import com.jalnotia.params.shop.ParamShopDuiHuan;
import com.jalnotia.response.shop.ShopDetail;
import com.jalnotia.wxapi.WXPayEntryActivity;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Answers;
import server.CoinHandlers;
import server.StubServer;

/**
 * Coins: a coin task adds its coins at the stand-in, and the gift exchange
 * (ShopDuiHuanActivity, opened by the gift detail's exchange button) takes them and lists the
 * gift in my gifts, not shipped yet; an exchange costing more coins than the user holds is
 * refused and the page stays. A gift with a money part goes through the WeChat pay screen, whose
 * payment the stand-in leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GiftExchangeJobTest {

    /** The gift exchanges the user made (other tests make theirs). */
    private static long exchanges(StubServer server, int woid) {
        return server.store.list("giftExchanges").stream().filter(x -> x.getIntValue("woid") == woid).count();
    }

    /** The app's own request: BaseActivity.startStringRequest, as the screens send it. */
    private static void send(Activity from, ServiceMap service, AbsParam param) throws Exception {
        from.getClass().getMethod("startStringRequest", ServiceMap.class, AbsParam.class, int[].class)
                .invoke(from, service, param, new int[] {0});
    }

    /** The gift's detail as the shop list opens it (GiftClickListener), then its exchange button. */
    private static Activity exchange(int giftId, final String price, int num) throws Exception {
        Bundle b = new Bundle();
        b.putInt("giftId", giftId);
        final Activity detail = Robolectric.buildActivity(ShopDetailAcivity.class,
                new Intent().putExtras(b)).setup().get();
        final android.widget.TextView coins = (android.widget.TextView) detail.findViewById(R.id.tv_coin);
        runUntil(() -> price.equals(coins.getText().toString()));
        detail.findViewById(R.id.tv_duihuan).performClick();
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDuiHuanActivity.class.getName(), form.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ShopDuiHuanActivity.class, form).setup().get();
        ((EditText) page.findViewById(R.id.et_num)).setText(String.valueOf(num));
        ((EditText) page.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) page.findViewById(R.id.et_address)).setText("1 Pet Road");
        return page;
    }

    @Test
    public void coinTasksAddCoinsAndAnExchangeBeyondThemIsRefused() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("name", "Mao Mao");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);
        final int me = user.getIntValue("id");

        Activity list = Robolectric.buildActivity(ShopListMainActivity.class).setup().get();
        send(list, ServiceMap.USCOREADD, ParamFactory.createScoreType("regist"));
        runUntil(() -> CoinHandlers.balance(server.store, me) == 60); // 50 and level 1's 10
        assertEquals(60, CoinHandlers.balance(server.store, me));

        // The page's own check uses the session's coins; the stand-in holds the real ones.
        UserSession.getInstance().coin = 1000;
        Activity first = exchange(901, "50", 1);
        first.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> CoinHandlers.balance(server.store, me) == 10 && first.isFinishing());
        assertEquals(10, CoinHandlers.balance(server.store, me));
        assertEquals(1, exchanges(server, me));
        assertTrue(first.isFinishing());
        // my gifts, which the exchange opens: the gift just exchanged is not shipped yet
        Activity mine = Robolectric.buildActivity(ShopMyLiPinActivity.class,
                JobSupport.started(first, ShopMyLiPinActivity.class)).setup().get();
        final ListView rows = (ListView) mine.findViewById(R.id.listview);
        runUntil(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("宠物磨牙棒", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(mine.getString(R.string.shop_my_status_no), ((TextView) row.findViewById(R.id.tv_state)).getText().toString());

        final Activity second = exchange(902, "30", 1);
        second.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> ((BaseActivity) second).progressDialog == null); // the refusal is in
        assertEquals(10, CoinHandlers.balance(server.store, me));
        assertEquals(1, exchanges(server, me));
        assertFalse(second.isFinishing());

        // a gift of level 2 is beyond the user's level 1 (50 growth): its detail refuses the exchange
        Bundle b = new Bundle();
        b.putInt("giftId", 903);
        final Activity detail = Robolectric.buildActivity(ShopDetailAcivity.class, new Intent().putExtras(b)).setup().get();
        final android.widget.TextView coins = (android.widget.TextView) detail.findViewById(R.id.tv_coin);
        runUntil(() -> "200".equals(coins.getText().toString()));
        detail.findViewById(R.id.tv_duihuan).performClick();
        assertEquals("等级不足，达到2级才能兑换", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWeChatPayScreenTakesTheCoinsButThePaymentStaysUnpaid() throws Exception {
        final StubServer server = StubServer.start();
        com.tencent.mm.sdk.f.c.testPayCode = null;
        final JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("name", "Pay Pay");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);
        final int me = user.getIntValue("id");
        Activity list = Robolectric.buildActivity(ShopListMainActivity.class).setup().get();
        send(list, ServiceMap.USCOREADD, ParamFactory.createScoreType("regist"));
        runUntil(() -> CoinHandlers.balance(server.store, me) == 60); // 50 and level 1's 10

        ShopDetail gift = new ShopDetail();
        gift.data.id = 904;
        gift.data.price = 20;
        gift.data.realprice = 19.9f;
        gift.data.title = "grooming";
        ParamShopDuiHuan param = new ParamShopDuiHuan(); // WeiXinPayActivity reads it back with getSerializable
        param.giftId = 904;
        param.num = 1;
        param.expname = "Li Lei";
        param.expphone = "13800000000";
        param.expaddress = "1 Pet Road";
        param.token = UserSession.getInstance().getToken();
        Bundle b = new Bundle();
        b.putSerializable("shopDetail", gift);
        b.putSerializable("duihuanParam", param);
        b.putInt("num", 1);
        ActivityController<WeiXinPayActivity> controller = Robolectric.buildActivity(WeiXinPayActivity.class,
                new Intent().putExtras(b)).setup();
        final WeiXinPayActivity pay = controller.get();
        pay.findViewById(R.id.tv_pay).performClick();
        final Intent[] wechat = new Intent[1];
        runUntil(() -> (wechat[0] = shadowOf(pay).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), wechat[0].getComponent().getClassName());
        assertEquals(40, CoinHandlers.balance(server.store, me));

        // WeChat answers through the app's WXPayEntryActivity, which goes back to the pay screen.
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, wechat[0]).setup().get();
        Intent back = shadowOf(answer).getNextStartedActivity();
        assertEquals(WeiXinPayActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        runUntil(() -> pay.progressDialog == null); // an answer the unpaid payment might have asked for
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        List<JSONObject> exchanges = server.store.list("giftExchanges");
        JSONObject mine = null;
        for (JSONObject x : exchanges) {
            if (x.getIntValue("woid") == me) {
                mine = x;
            }
        }
        assertEquals(904, mine.getIntValue("giftid"));
        assertEquals(0, mine.getIntValue("status"));
    }
}
