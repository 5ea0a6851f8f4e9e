/*
 * Drives the offline-activity screens under Robolectric against a StubServer. One test walks from
 * ShareMainActivity's slide menu into OfflineActivityActivity, then PublishPageActivity and
 * ActivityNeedFillActivity; it checks that no shown text looks like a view id and that tapped
 * words start the screens they name. The other test seeds three events in the server store and
 * checks each list row's state label. Each screen is built from the Intent the previous tap
 * started, fetched with JobSupport.started, so the taps must run in this order. Both tests log in
 * and mark the publish notice as shown before any screen opens.
 */
package com.jalnotia.activity.group;

import static com.jalnotia.Taps.text;
import static com.jalnotia.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.shop.ProvinceChoiceActivity;
import com.jalnotia.activity.usercenter.CitySortListActivity;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The offline activities' list and their fill-in page show words, not view names, and their words open what they name. */
@RunWith(RobolectricTestRunner.class)
public class OfflineScreensJobTest {

    /** The shown texts that are a view id's name or its last words ("lay_left", "name"). */
    private static List<String> idLikeTexts(View v, List<String> out) {
        // Only shown TextViews count. Their text is lower-cased and spaces become underscores, so
        // a shown "Lay Left" becomes "lay_left". Any other view gives an empty string, which skips
        // the id search below.
        String t = v instanceof TextView && v.isShown() ? ((TextView) v).getText().toString().toLowerCase().replace(' ', '_') : "";
        // The public fields of R.id are the view id names. An empty text yields an empty array, so
        // nothing is searched.
        for (java.lang.reflect.Field id : t.isEmpty() ? new java.lang.reflect.Field[0] : R.id.class.getFields()) {
            // A text matches when it equals an id name or forms its last underscore-separated
            // words: "name" matches "et_user_name" but not "username".
            if (id.getName().equals(t) || id.getName().endsWith("_" + t)) {
                out.add(t);
                // One match is enough; the break keeps a text from being added once for each id it
                // matches.
                break;
            }
        }
        // Every child is walked, depth first, so matches are listed in tree order. TextViews under
        // a hidden group fail isShown and so add nothing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                idLikeTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        // The same list is passed down and returned, so callers start with an empty list and
        // compare the result with an empty list.
        return out;
    }

    @Test
    public void theListAndTheFillInPageShowWordsThatOpenTheirPages() throws Exception {
        StubServer server = StubServer.start();
        JobSupport.login(server, "Dou Dou");
        // Marked before the main screen opens, so no first-use publish notice covers the views the
        // test clicks.
        UserSession.getInstance().setPublishNoticeShown();
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        Activity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        // rl_left1 opens the slide menu, and lay_activity in it starts the offline-activity list.
        main.findViewById(R.id.rl_left1).performClick();
        main.findViewById(R.id.lay_activity).performClick();
        // The list is built from the Intent the menu tap started, so it gets the extras the app
        // passes.
        Activity list = Robolectric.buildActivity(OfflineActivityActivity.class,
                JobSupport.started(main, OfflineActivityActivity.class)).setup().get();
        // An empty result means no shown text on the list is a raw id name.
        assertEquals(new ArrayList<String>(), idLikeTexts(list.getWindow().getDecorView(), new ArrayList<>()));
        assertEquals(View.GONE, list.findViewById(R.id.ll_seekbar).getVisibility());

        // The city is found by its shown words. getIntExtra defaults to 0, so a missing "from"
        // extra fails the check for 1.
        tap(text(list.getWindow().getDecorView(), list.getString(R.string.local_beijing))); // the city shown
        assertEquals(1, JobSupport.started(list, CitySortListActivity.class).getIntExtra("from", 0));
        // The find_title12 words start PublishPageActivity, which is then built from that Intent.
        tap(text(list.getWindow().getDecorView(), list.getString(R.string.find_title12))); // publish
        Activity page = Robolectric.buildActivity(PublishPageActivity.class,
                JobSupport.started(list, PublishPageActivity.class)).setup().get();
        // lay_need on the publish page starts the fill-in page, ActivityNeedFillActivity.
        page.findViewById(R.id.lay_need).performClick();
        Activity fill = Robolectric.buildActivity(ActivityNeedFillActivity.class,
                JobSupport.started(page, ActivityNeedFillActivity.class)).setup().get();
        assertEquals(new ArrayList<String>(), idLikeTexts(fill.getWindow().getDecorView(), new ArrayList<>()));
        // The city field is found by its shown words, not its id, so this also checks that the
        // fill-in page shows them.
        tap(text(fill.getWindow().getDecorView(), "城市"));
        assertTrue(JobSupport.started(fill, ProvinceChoiceActivity.class) != null);
    }

    /** Each row's state reads as the activity's detail page reads it: open for sign-up, under way, over. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a tall phone: the three rows show at once
    public void theListLabelsEachActivityByItsState() throws Exception {
        StubServer server = StubServer.start();
        JobSupport.login(server, "Mao Mao");
        UserSession.getInstance().setPublishNoticeShown();
        // day is 86,400,000 ms (24 hours). Starts are set relative to now, so each event falls in
        // a different state.
        long now = System.currentTimeMillis(), day = 86400000L;
        String[] titles = {"湖边野餐", "草地运动会", "夏日泳池"};
        // The first event starts in two days. The second started half a day ago and ends half a
        // day from now. The third started three days ago and ended two days ago.
        long[] starts = {now + 2 * day, now - day / 2, now - 3 * day}; // a day after each start it ends
        for (int i = 0; i < 3; i++) {
            JSONObject e = new JSONObject();
            // nextId gives each seeded event its own id.
            e.put("id", server.store.nextId());
            e.put("title", titles[i]);
            e.put("cityid", 2);
            e.put("stime", starts[i]);
            e.put("etime", starts[i] + day);
            // endtime is a quarter day (6 hours) before the start. Only the first event's endtime,
            // now + 2 days − 6 hours, is still ahead of now.
            e.put("endtime", starts[i] - day / 4); // sign-up closes a few hours before the start
            server.store.list("events").add(e);
        }
        Intent door = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        Activity main = Robolectric.buildActivity(ShareMainActivity.class, door).setup().get();
        tap(main.findViewById(R.id.rl_left1));
        tap(main.findViewById(R.id.lay_activity));
        Activity list = Robolectric.buildActivity(OfflineActivityActivity.class,
                JobSupport.started(main, OfflineActivityActivity.class)).setup().get();
        // Expected labels, in the same order as titles and starts.
        String[] states = {"我要报名", "进行中", "已结束"};
        for (int i = 0; i < 3; i++) {
            String title = titles[i];
            // Rows arrive with the server's answer, so each title is waited for before its row is
            // read.
            JobSupport.runUntil(() -> text(list.getWindow().getDecorView(), title) != null);
            // The title's grandparent is taken as the row holding tv_event_state; a layout that
            // nests the title differently breaks this lookup.
            View row = (View) text(list.getWindow().getDecorView(), title).getParent().getParent();
            assertEquals(states[i], ((TextView) row.findViewById(R.id.tv_event_state)).getText().toString());
        }
        // With the three rows listed, the together_notice13 text must not show.
        assertNull(text(list.getWindow().getDecorView(), list.getString(R.string.together_notice13)));
    }
}
