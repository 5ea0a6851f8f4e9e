package com.jalnotia.activity.onlinemall;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.params.AbsParam;
import com.jalnotia.params.ParamMall;
import com.jalnotia.request.RequestFactory;
import com.jalnotia.response.BasePageData;
import com.jalnotia.response.onlinemall.MallOrder;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import server.Answers;
import server.StubServer;

/**
 * Mall (online shop), through the app's own requests and its order screen: a cart line
 * over the product's limit is refused; within it the goods go in the cart, an address is added,
 * checkout makes an order and empties the cart, and "my orders" lists it unpaid. (Paying and
 * cancelling by the order's own buttons: OrderDetailJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class OnlineShopJobTest {

    private static void send(Activity from, ServiceMap service, AbsParam param) throws Exception {
        from.getClass().getMethod("startStringRequest", ServiceMap.class, AbsParam.class, int[].class)
                .invoke(from, service, param, new int[] {0});
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The records of one user in a list of the stand-in (other tests leave theirs there too). */
    private static java.util.List<JSONObject> mine(StubServer server, String list, int userId) {
        java.util.List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject record : server.store.list(list)) {
            if (record.getIntValue("userId") == userId) {
                out.add(record);
            }
        }
        return out;
    }

    @Test
    public void anOrderIsPlacedAndListedUnpaid() throws Exception {
        final StubServer server = StubServer.start();
        JSONObject user = new JSONObject();
        user.put("id", server.store.nextId());
        user.put("name", "Xiao Bai");
        server.store.list("users").add(user);
        Answers.login(server.store, user);
        UserSession.getInstance().setUser(user);
        final int tid = UserSession.getTid();
        final String token = UserSession.getToken();

        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // Product 80011 may be bought 5 at a time: 6 is refused, 2 go in the cart.
        // (Had the 6 gone in, the 2 would pass the limit and the line would hold 6.)
        send(orders, ServiceMap.SHOPING_CART_ADD, RequestFactory.buildCartAddParam(tid, token, 80011, 6));
        send(orders, ServiceMap.SHOPING_CART_ADD, RequestFactory.buildCartAddParam(tid, token, 80011, 2));
        runUntil(() -> mine(server, "cartItems", tid).size() == 1);
        assertEquals(2, mine(server, "cartItems", tid).get(0).getIntValue("quantity"));

        send(orders, ServiceMap.SHOPING_ADDRESS_ADD,
                RequestFactory.addShoppingAddress(tid, token, 0, 110101, "Li Lei", "1 Pet Road", "13800000000", true));
        runUntil(() -> mine(server, "shopAddresses", tid).size() == 1);

        ParamMall checkout = new ParamMall();
        checkout.tid = tid;
        checkout.token = token;
        checkout.cartItemIds = "";
        send(orders, ServiceMap.CREATE_CARTTOKEN, checkout);
        runUntil(() -> mine(server, "cartTokens", tid).size() == 1);

        ParamMall create = new ParamMall();
        create.tid = tid;
        create.token = token;
        create.cartToken = mine(server, "cartTokens", tid).get(0).getString("token");
        create.cartItemIds = "";
        create.receiverId = mine(server, "shopAddresses", tid).get(0).getLongValue("id");
        send(orders, ServiceMap.CREATE_MALL_ORDER, create);
        runUntil(() -> mine(server, "shopOrders", tid).size() == 1);
        final JSONObject order = mine(server, "shopOrders", tid).get(0);
        assertEquals(0, mine(server, "cartItems", tid).size());
        assertEquals("pendingPayment", order.getString("status"));

        // "My orders" lists it, unpaid, on its first (all orders) tab.
        final Activity again = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final Object all = field(again, "allOrdersFragment");
        runUntil(() -> {
            Object page = field(all, "pageData");
            return page != null && ((BasePageData<?>) page).getList().size() == 1;
        });
        MallOrder listed = (MallOrder) ((BasePageData<?>) field(all, "pageData")).getList().get(0);
        assertEquals(order.getString("sn"), listed.sn);
        assertEquals("pendingPayment", listed.status);
    }
}
