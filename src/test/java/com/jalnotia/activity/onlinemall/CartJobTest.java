/*
 * Walks the shop cart end to end against a stub server. From an empty ShoppingCartActivity, lay_f3
 * starts MoreGoodsListActivity; clicking the row of goods 8002 opens GoodsDetailMainActivity, and
 * its tv_activity button adds the goods to the cart. The same cart controller then gets a new
 * intent, which brings the line into cart.pageData. The row's add button raises the count to 2,
 * both on the app's item and in the server's cartItems record, and its delete button removes the
 * line from both. Each later activity is built from the intent that JobSupport.started returns for
 * the screen before it.
 */
package com.jalnotia.activity.onlinemall;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.shop.GoodDetailItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Mall (online shop): from the empty cart to "more goods", a goods' detail puts it in the
 * cart; the cart lists it, its plus button makes two of it and its delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class CartJobTest {

    @Test
    public void goodsGoInTheCartChangeCountAndLeave() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Shopper");
        ActivityController<ShoppingCartActivity> cartCtl = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        final ShoppingCartActivity cart = cartCtl.get();
        cart.findViewById(R.id.lay_f3).performClick();
        final MoreGoodsListActivity more = Robolectric
                .buildActivity(MoreGoodsListActivity.class, started(cart, MoreGoodsListActivity.class)).setup().get();
        // The goods page loads asynchronously; the scan below starts only once it holds three
        // items.
        runUntil(() -> more.pageData != null && more.pageData.getList().size() == 3);
        ListView goods = more.listView.getRefreshableView();
        // Adapter positions count header views first, so the scan starts after them and
        // performItemClick gets the same position; 8002 must be on this page or the scan runs off
        // the end.
        int row = goods.getHeaderViewsCount();
        while (((GoodDetailItem) goods.getAdapter().getItem(row)).id != 8002) {
            row++; // the water fountain, sold in one kind only
        }
        goods.performItemClick(null, row, row);

        final GoodsDetailMainActivity detail = Robolectric
                .buildActivity(GoodsDetailMainActivity.class, started(more, GoodsDetailMainActivity.class)).setup().get();
        final View buy = detail.findViewById(R.id.tv_activity);
        // The buy button gets its listener only after the detail has loaded, so the test waits on
        // hasOnClickListeners before it clicks.
        runUntil(buy::hasOnClickListeners);
        buy.performClick();
        runUntil(() -> cartSize(server, user) == 1);

        // newIntent goes to the existing cart instance, so cart and its pageData stay the objects
        // held above while the cart reloads.
        cartCtl.newIntent(new Intent(detail, ShoppingCartActivity.class));
        runUntil(() -> cart.pageData.getList().size() == 1);
        final GoodDetailItem item = cart.pageData.getList().get(0);
        assertEquals(1, item.quantity);
        // A null convertView makes the adapter inflate a fresh row; the FrameLayout only serves as
        // the row's parent.
        View line = cart.listAdapter.getView(0, null, new FrameLayout(cart));
        assertEquals("1", ((TextView) line.findViewById(R.id.tv_num)).getText().toString());
        line.findViewById(R.id.iv_add).performClick();
        // The wait reads the item taken before the click, so it passes only if the new count is
        // written onto that same object.
        runUntil(() -> item.quantity == 2);
        assertEquals(2, server.store.list("cartItems").stream()
                .filter(c -> c.getIntValue("userId") == user.getIntValue("id")).findFirst().get().getIntValue("quantity"));

        // A freshly inflated row is used for delete, rather than the one built before the count
        // changed.
        cart.listAdapter.getView(0, null, new FrameLayout(cart)).findViewById(R.id.tv_del).performClick();
        runUntil(() -> cart.pageData.getList().isEmpty());
        assertTrue(cart.pageData.getList().isEmpty());
        assertEquals(0, cartSize(server, user));
    }

    /**
     * Counts this user's lines by matching userId against the login record's id, so lines of other
     * users in cartItems are left out.
     */
    private static long cartSize(StubServer server, JSONObject user) {
        return server.store.list("cartItems").stream().filter(c -> c.getIntValue("userId") == user.getIntValue("id")).count();
    }
}
