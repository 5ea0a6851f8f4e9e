/*
 * Exercises mall orders from the "my orders" screen to an order's detail against a stub server.
 * Static helpers place an order through the app's own requests (cart line, address, cart token,
 * order), find the list fragment now shown, poll its row count, tap its first row to open the
 * detail, and wait for the detail to show the order's sn; GoodsReviewJobTest reuses them. One test
 * tries both payment ways, which leave the order pendingPayment, and then cancels it; another
 * confirms receipt of a shipped order; the last sets each status in turn and checks what the list
 * row and the detail offer. Status is read and written on the record placeOrder returns, which is
 * the store's own record.
 */
package com.jalnotia.activity.onlinemall;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.adapter.onlinemall.OrderListAdapter;
import com.jalnotia.params.ParamMall;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.StubServer;

/**
 * Mall (online shop), from "my orders" to an order's detail by the app's own buttons:
 * paying an unpaid order by WeChat and by Alipay leaves it unpaid (both stand-ins answer unpaid),
 * and its cancel closes it; a shipped order's receipt is confirmed. The stand-in changes each
 * order's state from what was sent, and the list and the detail show it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class OrderDetailJobTest {

    /** Puts one of a product in the cart, adds an address (in the region picker's 上海市 上海 浦东新区) and checks
     *  out, through the app's requests. */
    static JSONObject placeOrder(StubServer server, BaseActivity from, JSONObject user, int productId) throws Exception {
        // The user's id is both the tid the requests send and the userId that first matches in
        // each list.
        final int tid = user.getIntValue("id");
        final String token = user.getString("token");
        // The cart and address requests go out without waiting between them; the wait below checks
        // that both records exist.
        from.startStringRequest(ServiceMap.SHOPING_CART_ADD, RequestFactory.buildCartAddParam(tid, token, productId, 1), 0);
        from.startStringRequest(ServiceMap.SHOPING_ADDRESS_ADD,
                RequestFactory.addShoppingAddress(tid, token, 0, 302, "Li Lei", "1 Pet Road", "13800000000", true), 0);
        // The cart token is asked for only after both records exist, since the order needs that
        // token and the address id read back from the store.
        runUntil(() -> first(server, "cartItems", tid) != null && first(server, "shopAddresses", tid) != null);
        ParamMall checkout = new ParamMall();
        checkout.tid = tid;
        checkout.token = token;
        checkout.cartItemIds = "";
        from.startStringRequest(ServiceMap.CREATE_CARTTOKEN, checkout, 0);
        runUntil(() -> first(server, "cartTokens", tid) != null);
        ParamMall create = new ParamMall();
        create.tid = tid;
        create.token = token;
        create.cartToken = first(server, "cartTokens", tid).getString("token");
        // The order is tied to the address just added, which is why the first test's detail shows
        // its street after the region text.
        create.receiverId = first(server, "shopAddresses", tid).getLongValue("id");
        from.startStringRequest(ServiceMap.CREATE_MALL_ORDER, create, 0);
        // The returned object is the store's record itself, so status changes made by the server
        // or by a test are seen through it.
        runUntil(() -> first(server, "shopOrders", tid) != null);
        return first(server, "shopOrders", tid);
    }

    static JSONObject first(StubServer server, String list, int userId) {
        // Gives the first record of the user in store order, or null while none exists, so callers
        // can poll on it.
        return server.store.list(list).stream().filter(r -> r.getIntValue("userId") == userId).findFirst().orElse(null);
    }

    /** The list fragment "my orders" shows now. */
    static MyOrderListFragment shown(MyOrderActivity orders) {
        // Each tab puts its own fragment into lay_content, so the fragment is looked up afresh on
        // every call.
        return (MyOrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.lay_content);
    }

    /**
     * The check is returned as a Callable so that runUntil can evaluate it again and again;
     * fragment, page data and adapter appear at different times, so each is null-checked first,
     * and a count of 0 passes only after a page has loaded.
     */
    static Callable<Boolean> lists(MyOrderActivity orders, int count) {
        return () -> {
            MyOrderListFragment list = shown(orders);
            return list != null && list.pageData != null && list.listAdapter != null
                    && list.pageData.getList().size() == count;
        };
    }

    /** Taps the order's row in the list shown and opens the detail it starts. */
    static ActivityController<MyOrderDetailActivity> openDetail(MyOrderActivity orders) {
        ListView rows = shown(orders).listView.getRefreshableView();
        // Positions count header views first, so the first order row sits right after them.
        int row = rows.getHeaderViewsCount();
        rows.performItemClick(null, row, row);
        return Robolectric.buildActivity(MyOrderDetailActivity.class, started(orders, MyOrderDetailActivity.class)).setup();
    }

    /** Runs until the detail shows the order it asked for. */
    static void loaded(MyOrderDetailActivity detail, JSONObject order) throws Exception {
        final TextView number = (TextView) detail.findViewById(R.id.tv_orderid);
        runUntil(() -> number.getText().toString().contains(order.getString("sn")));
        assertTrue(number.getText().toString().contains(order.getString("sn")));
    }

    static boolean shows(BaseActivity screen, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void payingLeavesTheOrderUnpaidAndItIsCancelledFromItsDetail() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Payer");
        final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final JSONObject order = placeOrder(server, orders, user, 80011);

        // layout2 switches to the "unpaid" tab, whose list should hold just the new order.
        orders.findViewById(R.id.layout2).performClick(); // the "unpaid" tab
        runUntil(lists(orders, 1));
        assertEquals(order.getString("sn"), shown(orders).pageData.getList().get(0).sn);
        final MyOrderDetailActivity detail = openDetail(orders).get();
        loaded(detail, order);
        assertEquals("收货地址: 上海市 上海 浦东新区 1 Pet Road", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        // An unpaid order's detail shows the pay row and neither the confirm button nor the state
        // text.
        assertTrue(shows(detail, R.id.lay_pay) && !shows(detail, R.id.tv_sure) && !shows(detail, R.id.tv_status));

        // WeChat, the way chosen first: its stand-in answers unpaid.
        detail.findViewById(R.id.lay_pay).performClick();
        // The controller is kept so that the payment result can be delivered to this same instance
        // as a new intent.
        ActivityController<GoComputeActivity> computeCtl = Robolectric
                .buildActivity(GoComputeActivity.class, started(detail, GoComputeActivity.class)).setup();
        final GoComputeActivity compute = computeCtl.get();
        compute.findViewById(R.id.lay_pay).performClick();
        // payRecord is set once the server answers the pay request; only then is the payment entry
        // activity built.
        runUntil(() -> compute.payRecord != null);
        WXPayEntryActivity answer = Robolectric
                .buildActivity(WXPayEntryActivity.class, started(compute, WXPayEntryActivity.class)).setup().get();
        // The result comes back as a new intent to the existing compute screen, which then shows a
        // dialog whose content is pay_title2.
        computeCtl.newIntent(started(answer, GoComputeActivity.class));
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(compute.getString(R.string.pay_title2),
                ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        // Tapping the dialog's "确定" button closes it, and the store record keeps its
        // pendingPayment status.
        Taps.tap(Taps.text(notice.getWindow().getDecorView(), "确定"));
        assertFalse(notice.isShowing());
        assertEquals("pendingPayment", order.getString("status"));

        // Back on the detail, still unpaid; then Alipay, whose stand-in answers unpaid too.
        final MyOrderDetailActivity again = Robolectric
                .buildActivity(MyOrderDetailActivity.class, started(compute, MyOrderDetailActivity.class)).setup().get();
        loaded(again, order);
        again.findViewById(R.id.lay_pay).performClick();
        final GoComputeActivity alipay = Robolectric
                .buildActivity(GoComputeActivity.class, started(again, GoComputeActivity.class)).setup().get();
        // lay_zhifubao changes the chosen way before paying; the "alipaymobile" flag in the answer
        // shows that the choice took effect.
        alipay.findViewById(R.id.lay_zhifubao).performClick();
        final View pay = alipay.findViewById(R.id.lay_pay);
        pay.performClick();
        // The test waits for both the answer and the pay button being enabled again, so it knows
        // the request has finished.
        runUntil(() -> alipay.payRecord != null && pay.isEnabled());
        assertEquals("alipaymobile", alipay.payRecord.data.flag);
        assertTrue(pay.isEnabled());
        assertEquals("pendingPayment", order.getString("status"));

        // Cancel, confirmed in its dialog: the stand-in closes the order, the detail shows it
        // closed and the unpaid list drops it.
        alipay.findViewById(R.id.tv_cancel).performClick();
        // The cancel asks for confirmation first; the newest dialog's tv_sure button sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        runUntil(() -> "canceled".equals(order.getString("status")));
        assertEquals("canceled", order.getString("status"));
        final MyOrderDetailActivity closed = Robolectric
                .buildActivity(MyOrderDetailActivity.class, started(alipay, MyOrderDetailActivity.class)).setup().get();
        loaded(closed, order);
        assertEquals(closed.getString(R.string.order_title6),
                ((TextView) closed.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(!shows(closed, R.id.lay_pay) && !shows(closed, R.id.tv_sure));
        // The orders screen was not rebuilt, so its unpaid list reaching 0 rows means the app
        // refreshed the list itself.
        runUntil(lists(orders, 0));
        assertEquals(0, shown(orders).pageData.getList().size());
    }

    @Test
    public void aShippedOrdersReceiptIsConfirmedFromItsDetail() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Receiver");
        ActivityController<MyOrderActivity> ordersCtl = Robolectric.buildActivity(MyOrderActivity.class).setup();
        final MyOrderActivity orders = ordersCtl.get();
        final JSONObject order = placeOrder(server, orders, user, 80021);
        // The status is set straight on the store record, with no request, so the next fetch sees
        // an order that is shipped.
        order.put("status", "shipped"); // the shop sends it off

        orders.findViewById(R.id.layout4).performClick(); // the "shipped" tab
        runUntil(lists(orders, 1));
        final MyOrderDetailActivity detail = openDetail(orders).get();
        // The confirm view is taken before the click, so the same view can later be checked as
        // GONE.
        final View confirm = detail.findViewById(R.id.tv_sure);
        loaded(detail, order);
        assertTrue(shows(detail, R.id.tv_sure) && !shows(detail, R.id.lay_pay));
        confirm.performClick();
        // The server moves the order to pendingEvaluate on confirm; the detail then hides the
        // button, and the test waits for each change in turn.
        runUntil(() -> "pendingEvaluate".equals(order.getString("status")));
        runUntil(() -> confirm.getVisibility() == View.GONE);
        assertEquals("pendingEvaluate", order.getString("status"));
        assertTrue(shows(detail, R.id.tv_look2) && !shows(detail, R.id.tv_look));

        // layout5 is the "to review" tab, which now lists the confirmed order.
        orders.findViewById(R.id.layout5).performClick(); // "to review" lists it now
        runUntil(lists(orders, 1));
        assertEquals(order.getString("sn"), shown(orders).pageData.getList().get(0).sn);
    }

    /** The steps each state allows: the list row's one action, and the detail's pay row, confirm
     *  button, logistics buttons and state text. */
    @Test
    public void eachStateShowsOnlyTheStepsItAllows() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = JobSupport.login(server, "Watcher");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // One order is reused for every case; only its status changes between rounds.
        final JSONObject order = placeOrder(server, orders, user, 80011);
        // state, list action, then shown in the detail: pay row, confirm, logistics, logistics 2, state text
        Object[][] cases = {
                {"pendingPayment", R.string.mall_order_pay, true, false, false, false, null},
                {"pendingShipment", null, false, false, false, false, R.string.order_title4},
                {"shipped", R.string.mall_order_confirm, false, true, true, false, null},
                {"completed", null, false, false, false, true, null},
                {"canceled", null, false, false, false, false, R.string.order_title6},
                {"refund", null, false, false, false, false, R.string.order_title8},
        };
        // For each case the status is written to the store record, a MallOrder parsed from its
        // JSON feeds a one-row adapter, and a new detail is built from an intent that carries only
        // sn.
        for (Object[] c : cases) {
            order.put("status", c[0]);
            MallOrder listed = JSON.parseObject(order.toJSONString(), MallOrder.class);
            OrderListAdapter rows = new OrderListAdapter(orders, java.util.Collections.singletonList(listed), "t");
            TextView action = (TextView) rows.getView(0, null, new FrameLayout(orders)).findViewById(R.id.tv_action);
            // A hidden action counts as empty text, the same as a case whose expected action is
            // null.
            assertEquals(c[0] + " action", c[1] == null ? "" : orders.getString((Integer) c[1]),
                    action.getVisibility() == View.VISIBLE ? action.getText().toString() : "");

            MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                    new Intent().putExtra("sn", order.getString("sn"))).setup().get();
            loaded(detail, order);
            // Builds five space-separated values; for shipped, the expected string is "false true
            // true false null", because a hidden tv_status gives null and the concatenation turns
            // it into "null".
            String seen = shows(detail, R.id.lay_pay) + " " + shows(detail, R.id.tv_sure) + " "
                    + shows(detail, R.id.tv_look) + " " + shows(detail, R.id.tv_look2) + " "
                    + (shows(detail, R.id.tv_status) ? ((TextView) detail.findViewById(R.id.tv_status)).getText() : null);
            assertEquals(c[0] + " detail", c[2] + " " + c[3] + " " + c[4] + " " + c[5] + " "
                    + (c[6] == null ? null : orders.getString((Integer) c[6])), seen);
        }
    }
}
