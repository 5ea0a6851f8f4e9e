/*
 * Checks that GroupMemberActivity fetches its group's members from StubServer in pages. With 25
 * members stored, the first load brings 20 rows and a next-page value of 1. A scroll to the last
 * row then fetches the remaining 5 and sets the value to 0. The await helper polls a condition
 * while draining the main looper, so answers posted back to the UI thread get handled; the test
 * calls it once per page. Setting AppConfig.isMobileLoggedIn before the activity is built keeps
 * the server traffic to the page requests.
 */
package com.jalnotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.activity.group.GroupMemberActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.view.LoadingDialog;

import com.jalnotia.JalnoTiaApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import server.StubServer;

/** A paged screen asks the stand-in page by page, with the progress box while it waits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class BasePageActivityTest {

    /**
     * Polls done every 20 ms for up to 30 seconds (30_000_000_000 ns), idling the main looper
     * after each sleep so work posted from other threads runs; the closing assertTrue fails the
     * test on timeout instead of returning quietly.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.call(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void loadsTheFirstPageWithProgressThenTheNextOnScrollingToTheEnd() throws Exception {
        StubServer server = StubServer.start();
        AppConfig.isMobileLoggedIn = true; // no start-up handshake beside the page requests
        // Twenty-five members of group 77, ids 1001 to 1025 in insertion order, so one request
        // cannot return them all and a second page is needed.
        for (int i = 1; i <= 25; i++) {
            JSONObject member = new JSONObject();
            member.put("id", 1000 + i);
            member.put("groupid", 77);
            member.put("name", "member " + i);
            server.store.list("groupMembers").add(member);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class)
                .putExtra("groupId", 77);
        final GroupMemberActivity screen = Robolectric.buildActivity(GroupMemberActivity.class, intent)
                .setup().get();

        // The first load starts after the refresh delay, with the loading box up until it is in.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Twenty rows after the first request is what fixes the first page at 20 of the 25
        // members.
        await(() -> screen.loadedCount == 20);
        // The latest dialog is the LoadingDialog shown during the request; by now it is dismissed
        // and the activity has dropped its reference.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LoadingDialog);
        assertFalse(progress.isShowing());
        assertNull(screen.progressDialog);
        // A next-page value of 1 with id 1001 first shows the rows came in stored order and more
        // remain.
        assertEquals(1, screen.pageData.getNextpage());
        assertEquals(1001, screen.pageData.getList().get(0).id);

        // Scrolling to the last row asks for the rest, from row 20.
        ListView list = screen.listView.getRefreshableView();
        // onScroll(view, first=1, visible=20, total=21): 1 + 20 reaches the total of 21, so the
        // last row is in view and the next request starts; isLoading must already be true before
        // any looper idling.
        screen.listView.onScroll(list, 1, 20, 21);
        assertTrue(((BasePageActivity<?>) screen).isLoading);
        // After the second page the adapter holds 25 rows ending at 1025, so the new rows were
        // appended to the first page rather than replacing it.
        await(() -> screen.loadedCount == 25);
        assertEquals(0, screen.pageData.getNextpage());
        assertEquals(1025, screen.pageData.getList().get(24).id);
        assertFalse(((BasePageActivity<?>) screen).isLoading);
        assertEquals(25, screen.listAdapter.getCount());
    }
}
