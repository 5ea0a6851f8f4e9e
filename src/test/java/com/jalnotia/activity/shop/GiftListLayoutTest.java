/*
 * Drives the coin shop against a StubServer. The first test reaches a gift's detail by tapping its
 * name and opens the exchange form. With 50 coins in the session, neither count button moves the
 * count from 1, and sending the form spends 30 of the 65 coins the server holds. The second test
 * checks that the last, half-filled row shows nothing in a slot reused from a full row, and that
 * the slot starts nothing. The tap helper finds the clickable ancestor a real touch would reach.
 */
package com.jalnotia.activity.shop;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import server.CoinHandlers;
import server.StubServer;

/** A gift's name in the coin shop opens it, and the exchange's count starts at 1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GiftListLayoutTest {

    /** A tap on what the user sees goes to the innermost clickable view that holds it. */
    static void tap(View seen) {
        // A hidden or detached view fails the test here instead of receiving a click.
        assertTrue(seen.isShown());
        View v = seen;
        // A view that is itself clickable gets the click directly; otherwise the walk needs a
        // clickable ancestor within the view tree, because the cast fails once it passes the root.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aGiftsNameOpensItAndTheCountButtonsChangeTheExchange() throws Exception {
        final StubServer server = StubServer.start();
        final int me = JobSupport.login(server, "Mao Mao").getIntValue("id");
        JobSupport.earned(server, me, "login", 5, System.currentTimeMillis()); // today's login, booked before any handshake can book it
        final Activity list = Robolectric.buildActivity(ShopListMainActivity.class, new Intent()).setup().visible().get();
        // Calls the app's own startStringRequest by reflection, so the score request goes out the
        // way the screens send it.
        list.getClass().getMethod("startStringRequest", ServiceMap.class, com.jalnotia.params.AbsParam.class, int[].class)
                .invoke(list, ServiceMap.USCOREADD, ParamFactory.createScoreType("regist"), new int[] {0});
        runUntil(() -> CoinHandlers.balance(server.store, me) == 65); // the login's 5, 50 and level 1's 10
        // The form's own checks read the session's coin count, so this 50, not the 65 on the
        // server, decides what the count buttons allow.
        UserSession.getInstance().coin = 50;

        final ListView rows = (ListView) list.findViewById(R.id.listview);
        final ArrayList<View> names = new ArrayList<>();
        // findViewsWithText appends matches on every pass, so the list may hold duplicates; only
        // emptiness is checked, and the first match is tapped.
        runUntil(() -> {
            rows.findViewsWithText(names, "猫咪逗猫棒", View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty();
        });
        tap(names.get(0));
        Activity detail = Robolectric.buildActivity(ShopDetailAcivity.class,
                started(list, ShopDetailAcivity.class)).setup().visible().get();
        final TextView price = (TextView) detail.findViewById(R.id.tv_coin);
        runUntil(() -> "30".equals(price.getText().toString()));
        tap(detail.findViewById(R.id.tv_duihuan));

        final Activity form = Robolectric.buildActivity(ShopDuiHuanActivity.class,
                started(detail, ShopDuiHuanActivity.class)).setup().visible().get();
        EditText num = (EditText) form.findViewById(R.id.et_num);
        assertEquals("1", num.getText().toString());
        tap(form.findViewById(R.id.v_add));
        assertEquals("1", num.getText().toString()); // 2 x 30 is more than the 50 coins
        // With the count still at 1, v_plus leaves it at 1 as well.
        tap(form.findViewById(R.id.v_plus));
        assertEquals("1", num.getText().toString());
        ((EditText) form.findViewById(R.id.et_name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.et_address)).setText("1 Pet Road");
        form.findViewById(R.id.iv_title_right_icon).performClick();
        // The exchange takes the gift's 30 coins from 65, leaving 35; the wait ends only once the
        // server has booked it.
        runUntil(() -> CoinHandlers.balance(server.store, me) == 35);
        assertEquals(35, CoinHandlers.balance(server.store, me));
    }

    @Test
    public void theLastRowShowsAndOpensNoGiftInItsEmptySlots() throws Exception {
        final StubServer server = StubServer.start();
        JobSupport.login(server, "Mao Mao");
        final Activity list = Robolectric.buildActivity(ShopListMainActivity.class, new Intent()).setup().visible().get();
        final ListView rows = (ListView) list.findViewById(R.id.listview);
        // More than two children means the adapter is set and child 1 is a laid-out gift row,
        // ready to be passed back for reuse.
        runUntil(() -> rows.getAdapter() != null && rows.getChildCount() > 2);
        // The wrapped adapter counts gift rows only, so header views do not affect the expected 2.
        android.widget.ListAdapter gifts = ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        assertEquals(2, gifts.getCount()); // four gifts: a full row, then one gift
        // scrolled on, the list hands the full first row back for the last one
        View last = gifts.getView(1, rows.getChildAt(1), rows);
        assertEquals("", ((TextView) last.findViewById(R.id.tv_name3)).getText().toString());
        last.findViewById(R.id.iv_content3).performClick();
        assertEquals(null, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
    }
}
