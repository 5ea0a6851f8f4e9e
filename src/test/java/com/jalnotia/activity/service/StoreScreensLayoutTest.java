/*
 * Reaches the local tab's store screens the way a user does: the main screen is opened, its local
 * tab clicked, and each further screen is built by hand from the intent the previous one started,
 * because Robolectric records started activities without creating them. A tap helper routes each
 * tap to the nearest clickable ancestor, so tests tap the text the user sees rather than the row
 * or button that handles it. The stub server is started first in each test so the list screens
 * have stores to load.
 */
package com.jalnotia.activity.service;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.activity.share.ShareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The local tab's store screens, from the main screen's local tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class StoreScreensLayoutTest {

    /** The main screen with its local tab shown. */
    static ShareMainActivity localTab() {
        // The main screen is opened with the same fromdoor extra that the other screen tests use.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        // Idling the main looper after the click runs the work the tab switch posted, so the local
        // tab's views exist before a test looks them up.
        main.findViewById(R.id.ll_layout5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A tap on what the user sees goes to the innermost clickable view that holds it. */
    static void tap(View seen) {
        // A tap on a view that is hidden, by itself or by any ancestor, fails here instead of
        // clicking something the user could not reach.
        assertTrue(seen.isShown());
        View v = seen;
        // The climb goes up the parent chain; if no ancestor is clickable it runs past the view
        // tree and ends in an exception rather than a silent no-op.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void moreOpensTheWheelAndItsSuggestButtonOpensTheSuggestion() {
        StubServer.start();
        ShareMainActivity main = localTab();
        tap(main.findViewById(R.id.tv_gengduo));
        // The wheel is built from the intent the main screen started, so it gets whatever extras
        // the main screen put on it.
        Activity wheel = Robolectric.buildActivity(ServiceMainSlideActivity.class,
                started(main, ServiceMainSlideActivity.class)).setup().get();
        tap(wheel.findViewById(R.id.ib_suggest));
        assertEquals(AddSuggestActivity.class.getName(),
                started(wheel, AddSuggestActivity.class).getComponent().getClassName());
    }

    @Test
    public void aTypeShowsItsStoresWhoseRowsOpenTheStoreAndThePopupsWaitForTheirButtons() throws Exception {
        StubServer.start();
        ShareMainActivity main = localTab();
        tap(main.findViewById(R.id.tv_meirong));
        final Activity list = Robolectric.buildActivity(ServiceListActivity.class,
                started(main, ServiceListActivity.class)).setup().visible().get();
        // Each of the four popups must start hidden (GONE), so none of them covers the list before
        // its button is tapped.
        for (int pop : new int[] {R.id.ll_typechoice_pop, R.id.ll_sort_pop, R.id.ll_price_pop, R.id.ll_distance_pop}) {
            assertEquals(View.GONE, list.findViewById(pop).getVisibility());
        }
        final ListView rows = (ListView) list.findViewById(android.R.id.list);
        // The rows arrive from the stub server after the screen opens, so the test waits for a
        // first child; the height check then shows the list was given room on screen.
        runUntil(() -> rows.getChildCount() > 0);
        assertTrue(rows.getHeight() > 0);

        // The row's name text is tapped, and the tap helper carries the click up to the clickable
        // row that holds it.
        tap(rows.getChildAt(0).findViewById(R.id.tv_name));
        assertEquals(StoreDetailActivity.class.getName(),
                started(list, StoreDetailActivity.class).getComponent().getClassName());

        // The type button opens its popup; choosing "all" must close the popup again and put the
        // all-types label on the button.
        tap(list.findViewById(R.id.tv_type_choice));
        assertTrue(list.findViewById(R.id.ll_typechoice_pop).isShown());
        tap(list.findViewById(R.id.tv_type_all));
        assertEquals(View.GONE, list.findViewById(R.id.ll_typechoice_pop).getVisibility());
        assertEquals(list.getString(R.string.service_type_all),
                ((TextView) list.findViewById(R.id.tv_type_choice)).getText().toString());
    }
}
