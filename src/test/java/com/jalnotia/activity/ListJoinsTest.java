/*
 * Checks that paged list fragments still show rows after the user switches to another tab and
 * back, and that an adoption list left empty still opens its filter. Data is put into StubServer
 * first. ShareMainActivity is opened with the "fromdoor" extra, and each list is reached by
 * clicking tabs and menu items. ShareTestSupport.waitFor then polls until rows arrive. The rows
 * helper counts only data rows, so a list showing its empty row or only headers and footers counts
 * as zero.
 */
package com.jalnotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.group.GroupJingXuanFragment;
import com.jalnotia.activity.group.GroupMainFragment;
import com.jalnotia.activity.lingyang.LingYangMainActivity;
import com.jalnotia.activity.share.ShareFirstPageFragment;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Joins of the paged lists: a tab of the first page or of the groups, left and taken again,
 * shows its rows; an adoption list with no adoptions still filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class ListJoinsTest {

    private static ShareMainActivity main() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        return Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
    }

    /** The rows a list shows, its headers and footers left out (none while it shows its empty row). */
    private static int rows(BasePageFragment<?> page) {
        // The ListView's adapter may wrap headers and footers, so they are subtracted: 1 header +
        // 3 rows + 1 footer gives 3. A null on either adapter, including the fragment's own
        // listAdapter, counts as nothing loaded.
        ListView list = page.listView.getRefreshableView();
        ListAdapter shown = list.getAdapter();
        return shown == null || page.listAdapter == null ? 0 : shown.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theNewestTabTakenAgainShowsItsPhotos() throws Exception {
        StubServer server = StubServer.start();
        // One published share, so the newest tab has at least one row to show.
        ShareTestSupport.publish(server, ShareTestSupport.user(server, "Lulu"), "in the park");
        ShareMainActivity main = main();
        main.findViewById(R.id.tv_zuixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        // The newest tab sits in fl_root1 of ShareFirstPageFragment's child fragment manager, not
        // the activity's.
        BasePageFragment<?> newest = (BasePageFragment<?>) first.getChildFragmentManager().findFragmentById(R.id.fl_root1);
        assertTrue(newest instanceof com.jalnotia.activity.share.StarsPetNewFragment);
        // The same fragment instance is checked after leaving for tv_daren and coming back, so
        // rows dropped on the switch fail the last assertion.
        ShareTestSupport.waitFor(() -> rows(newest) > 0);
        main.findViewById(R.id.tv_daren).performClick();
        main.findViewById(R.id.tv_zuixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(newest) > 0);
    }

    @Test
    public void theGroupsBestTabTakenAgainShowsItsPosts() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = ShareTestSupport.user(server, "Poster");
        JSONObject post = new JSONObject();
        post.put("token", user.getString("token"));
        post.put("groupId", 305);
        post.put("content", "金毛今天学会了握手");
        // Creates the topic through the app's API path on StubServer and reads its id from the
        // answer's topic object.
        int id = JSONObject.parseObject(ShareTestSupport.post(server, "/api/v01/topic/add", post)).getJSONObject("topic").getIntValue("id");
        server.store.find("topics", "id", id).put("isbest", 1); // featured, as the site's editors mark it
        ShareMainActivity main = main();
        main.findViewById(R.id.ll_layout4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GroupMainFragment groups = (GroupMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.starsPetFrameLayout);
        View tabs = groups.getView();
        // A one-element array lets the lambda store the fragment it finds, as a lambda may only
        // capture effectively final locals.
        Fragment[] best = new Fragment[1];
        // The fragment in fl_root4 may not exist yet, so its presence and its rows are polled
        // together; the && skips rows() while it is null.
        ShareTestSupport.waitFor(() -> (best[0] = groups.getChildFragmentManager().findFragmentById(R.id.fl_root4)) != null
                && rows((GroupJingXuanFragment) best[0]) > 0);
        tabs.findViewById(R.id.tv_dongtai).performClick();
        tabs.findViewById(R.id.tv_jingxuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows((GroupJingXuanFragment) best[0]) > 0);
    }

    @Test
    public void anEmptyAdoptionListOpensItsFilter() throws Exception {
        StubServer.start().store.list("adoptions").clear(); // other tests' adoptions taken back
        ShareMainActivity main = main();
        main.findViewById(R.id.rl_left1).performClick();
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu, 5, 5); // Adoption: nothing released in the city
        LingYangMainActivity adoption = Robolectric.buildActivity(LingYangMainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // JobSupport.field reads the private emptyAdapter; once it is set, the list has reached
        // its empty state, the state the filter must work from.
        ShareTestSupport.waitFor(() -> com.jalnotia.activity.search.JobSupport.field(adoption, "emptyAdapter") != null);
        adoption.findViewById(R.id.tv_filter).performClick();
        Intent filter = shadowOf(adoption).getNextStartedActivity();
        // Only the started Intent's target class is checked; the filter screen itself is not
        // built.
        assertEquals(com.jalnotia.activity.lingyang.LingYangFilterActivity.class.getName(), filter.getComponent().getClassName());
    }
}
