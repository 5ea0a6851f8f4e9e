package com.jalnotia.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.params.AbsParam;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.shop.ShopDetail;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import server.Answers;
import server.CoinHandlers;
import server.StubServer;

/**
 * Coins, jobs 1 and 2: a coin task adds its coins at the stand-in, and the gift exchange
 * (ShopDuiHuanActivity) takes them; an exchange costing more coins than the user holds is refused
 * and the page stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GiftExchangeJobTest {

    private static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /** The app's own request: BaseActivity.startStringRequest, as the screens send it. */
    private static void send(Activity from, ServiceMap service, AbsParam param) throws Exception {
        from.getClass().getMethod("startStringRequest", ServiceMap.class, AbsParam.class, int[].class)
                .invoke(from, service, param, new int[] {0});
    }

    private static Activity exchange(int giftId, int price, int num) {
        ShopDetail detail = new ShopDetail();
        detail.data.id = giftId;
        detail.data.price = price;
        detail.data.title = "gift " + giftId;
        Bundle b = new Bundle();
        b.putSerializable("shopDetail", detail);
        Activity page = Robolectric.buildActivity(ShopDuiHuanActivity.class,
                new Intent().putExtras(b)).setup().get();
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
        final int exchanges = server.store.list("giftExchanges").size();

        Activity list = Robolectric.buildActivity(ShopListMainActivity.class).setup().get();
        send(list, ServiceMap.USCOREADD, ParamFactory.createScoreType("regist"));
        runUntil(() -> CoinHandlers.balance(server.store, me) == 50);
        assertEquals(50, CoinHandlers.balance(server.store, me));

        // The page's own check uses the session's coins; the stand-in holds the real ones.
        UserSession.getInstance().coin = 1000;
        Activity first = exchange(902, 30, 1);
        first.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> CoinHandlers.balance(server.store, me) == 20 && first.isFinishing());
        assertEquals(20, CoinHandlers.balance(server.store, me));
        assertEquals(exchanges + 1, server.store.list("giftExchanges").size());
        assertTrue(first.isFinishing());

        final Activity second = exchange(902, 30, 1);
        second.findViewById(R.id.iv_title_right_icon).performClick();
        runUntil(() -> false);
        assertEquals(20, CoinHandlers.balance(server.store, me));
        assertEquals(exchanges + 1, server.store.list("giftExchanges").size());
        assertFalse(second.isFinishing());
    }
}
