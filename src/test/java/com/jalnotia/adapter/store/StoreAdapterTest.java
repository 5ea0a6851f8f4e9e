/*
 * Checks how StoreAdapter binds one row of the service list. The store helper builds a StoreInfo
 * with fixed name and address, and three rows cover the cases: a certified nearby store with a
 * price and two tags, a farther uncertified store with price 0, and one with distance 0 and no
 * tags.
 */
package com.jalnotia.adapter.store;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.response.main.StoreInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The rules of a row of the service list: distance, price, certified mark, tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class StoreAdapterTest {

    /**
     * Only distance, price, isAuth and tags vary between rows.
     */
    private static StoreInfo store(int distance, int price, int isAuth, String tags) {
        StoreInfo s = new StoreInfo();
        s.storeName = "store";
        s.address = "street 1";
        s.distance = distance;
        s.price = price;
        s.isAuth = isAuth;
        s.tags = tags;
        return s;
    }

    @Test
    public void rowShowsDistanceInMetresOrKilometresAndHidesMissingPrice() {
        List<StoreInfo> items = new ArrayList<>();
        items.add(store(850, 120, 1, "a,b"));
        items.add(store(2500, 0, 0, "c"));
        items.add(store(0, 50, 0, null));
        StoreAdapter adapter = new StoreAdapter(RuntimeEnvironment.getApplication(), items, true, "");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View near = adapter.getView(0, null, parent);
        // Below a kilometre the distance shows in metres, so 850 gives "850m".
        assertEquals("850m", ((TextView) near.findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("120", ((TextView) near.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, near.findViewById(R.id.iv_confirm).getVisibility());
        // The tags "a,b" are split on commas, and each is followed by two spaces.
        assertEquals("a  b  ", ((TextView) near.findViewById(R.id.tv_types)).getText().toString());

        View far = adapter.getView(1, null, parent);
        // 2500 metres shows as "2km", so the kilometre figure drops the fraction.
        assertEquals("2km", ((TextView) far.findViewById(R.id.tv_distance)).getText().toString());
        // A price of 0 hides the price, and isAuth 0 hides the certified mark.
        assertEquals(View.GONE, far.findViewById(R.id.tv_price).getVisibility());
        assertEquals(View.GONE, far.findViewById(R.id.iv_confirm).getVisibility());

        View unknown = adapter.getView(2, null, parent);
        // A distance of 0 hides the whole location block, and null tags still bind.
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_location).getVisibility());
    }
}
