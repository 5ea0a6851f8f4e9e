/*
 * Opens the shop's product popup on a goods item with three products and clicks through it as a
 * user would. The test expects one row per product with the sold-out row disabled, a count capped
 * by the chosen product's limit and never below 1, and the select callback to run on confirm only
 * while one is set.
 */
package com.jalnotia.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.shop.GoodDetailItem;
import com.jalnotia.response.shop.ProductItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The product popup of the online shop: choosing a product, the count and its buy limit, sold-out rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductSelectPopupTest {

    /**
     * Each product gets one spec and a price text derived from its id; limitnum and isOutOfStock
     * are what the popup's cap and disabled row are checked against.
     */
    private static ProductItem product(int id, String spec, int limit, boolean soldOut) {
        ProductItem p = new ProductItem();
        p.id = id;
        p.specifications.add(spec);
        p.limitnum = limit;
        p.isOutOfStock = soldOut;
        p.priceStr = "¥" + id;
        return p;
    }

    @Test
    public void confirmHandsOnTheChosenProductWithItsCountCappedAtTheLimit() {
        // setup() takes the activity through create, start and resume, giving the popup a running
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodDetailItem goods = new GoodDetailItem();
        goods.name = "freeze-dried chicken";
        goods.products.add(product(1, "100g", 0, false));
        goods.products.add(product(2, "250g", 2, false));
        goods.products.add(product(3, "1kg", 0, true));
        goods.defaultProduct = goods.products.get(0);

        final List<Object> chosen = new ArrayList<>();
        ProductSelectPopup popup = new ProductSelectPopup(activity);
        popup.setSelectCallback(new ProductSelectPopup.OnSelectCallback() {
            @Override
            public void onSelect(ProductItem product, int count) {
                chosen.add(product.id);
                chosen.add(count);
            }
        });
        popup.setData(goods);
        LinearLayout rows = (LinearLayout) popup.getContentView().findViewById(R.id.ll_products);
        assertEquals(3, rows.getChildCount());
        assertFalse(rows.getChildAt(2).isEnabled());

        // Picks the 250g product, whose limit is 2.
        rows.getChildAt(1).performClick();
        // Four presses would take the count past 2; the label stays at 2.
        for (int i = 0; i < 4; i++) {
            popup.getContentView().findViewById(R.id.tv_plus).performClick();
        }
        assertEquals("2", ((TextView) popup.getContentView().findViewById(R.id.tv_count)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_minus).performClick();
        popup.getContentView().findViewById(R.id.tv_minus).performClick();
        // Two presses from 2 would reach 0, but the count stops at 1.
        assertEquals("1", ((TextView) popup.getContentView().findViewById(R.id.tv_count)).getText().toString());
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals(2, chosen.get(0));
        assertEquals(1, chosen.get(1));

        chosen.clear();
        // With the callback cleared, confirm calls nothing and doesn't fail.
        popup.setSelectCallback(null);
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals(0, chosen.size());
    }
}
