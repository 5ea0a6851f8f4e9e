/*
 * Walks from the share main screen to the search screen, and through a shop result to that shop's
 * detail, with taps that behave like a finger. tap asserts that the seen view is shown, then
 * climbs its parents to the nearest clickable view and clicks that. Each next screen is built from
 * the intent that JobSupport.started waits for. runUntil waits for the shop section to show before
 * its text is checked.
 */
package com.jalnotia.activity.search;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.service.StoreDetailActivity;
import com.jalnotia.activity.share.ShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The All tab's sections hold their items; a shop found opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class SearchAllLayoutTest {

    /** A tap on what the user sees goes to the innermost clickable view that holds it. */
    static void tap(View seen) {
        // isShown requires this view and each ancestor to be visible and attached, so a tap on
        // hidden content fails here instead of clicking.
        assertTrue(seen.isShown());
        View v = seen;
        // Stops at the seen view itself when it is clickable; a clickable view must lie on the
        // path to the root.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aShopFoundInTheAllTabOpensItsDetail() throws Exception {
        StubServer.start();
        // The fromdoor extra is set to true, the extra the test puts when it opens the main
        // screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The search entry sits in the fragment hosted in starsPetFrameLayout, so it is looked up
        // in that fragment's view.
        tap(main.getSupportFragmentManager().findFragmentById(R.id.starsPetFrameLayout).getView().findViewById(R.id.ll_right2));
        // visible() attaches the window, which isShown needs before tap will accept any view on
        // this screen.
        final SearchMainActivity search = Robolectric.buildActivity(SearchMainActivity.class,
                started(main, SearchMainActivity.class)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.et_search)).setText("宠物医院");
        tap(search.findViewById(R.id.ll_search));

        // The shop section showing marks the answer as arrived; for this keyword the video section
        // must stay GONE.
        runUntil(() -> search.findViewById(R.id.rl_search_shop).isShown());
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_video).getVisibility());
        TextView shop = (TextView) search.findViewById(R.id.tv_shop_name1);
        assertTrue(shop.getText().toString().contains("宠物医院"));
        tap(shop);
        assertEquals(StoreDetailActivity.class.getName(),
                started(search, StoreDetailActivity.class).getComponent().getClassName());
    }
}
