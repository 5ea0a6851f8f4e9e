/*
 * Runs an anniversary diary entry through four pages. The timeline is set up and paused first so
 * that it sits behind the other pages. The anniversary page's category grid opens the publish
 * page, and publishing starts an intent back to the timeline. Delivering that intent to the paused
 * timeline and resuming it is what sends the entry to the server. The test then checks the stored
 * fields, waits for the entry to head the timeline, and opens its detail page from the adapter's
 * click listener.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.adapter.mytimelist.MyTimeListAdapter;
import com.jalnotia.response.main.MyTimeListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Diary: an anniversary ("生日", chosen on the anniversary page) is written on the publish
 * page, the timeline sends it when it comes back and lists it, and its entry opens the detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class DiaryPublishJobTest {

    @Test
    public void anAnniversaryIsPublishedListedAndOpened() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Diarist");
        ActivityController<MyTimeListActivity> timelineCtl = Robolectric.buildActivity(MyTimeListActivity.class).setup();
        final MyTimeListActivity timeline = timelineCtl.get();
        // Pausing first lets newIntent later reach an existing timeline instance, which is how the
        // real back navigation arrives.
        timelineCtl.pause();

        final MyTimePubJiNianRiActivity kinds = Robolectric.buildActivity(MyTimePubJiNianRiActivity.class).setup().get();
        final GridView grid = (GridView) kinds.findViewById(R.id.gv_groups);
        runUntil(() -> grid.getAdapter() != null);
        // Position 1 in the grid is picked; the stored entry is later expected to have cateid 401
        // and title "生日" (birthday).
        grid.performItemClick(null, 1, 1); // the first category after "custom"
        MyTimePublishActivity publish = Robolectric
                .buildActivity(MyTimePublishActivity.class, shadowOf(kinds).getNextStartedActivity()).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Two years old today");
        // ll_right2 is the publish page's send control. It starts the timeline intent rather than
        // sending anything to the server itself.
        publish.findViewById(R.id.ll_right2).performClick();
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertEquals(MyTimeListActivity.class.getName(), back.getComponent().getClassName());

        // This step sends the entry: entry() stays null until the resumed timeline has posted it.
        timelineCtl.newIntent(back).resume();
        runUntil(() -> entry(server, user) != null);
        JSONObject sent = entry(server, user);
        // An anniversary is stored with ecode 4; the medication and vaccine tests expect 2 and 3
        // for their kinds.
        assertEquals(4, sent.getIntValue("ecode"));
        assertEquals(401, sent.getIntValue("cateid"));
        assertEquals("生日", sent.getString("title"));
        assertEquals("Two years old today", sent.getString("content"));

        // The list may first show older content, so the wait is for the new entry's id to be in
        // position 0, not just for a non-empty list.
        runUntil(() -> timeline.pageData.getList().get(0).entity.id == sent.getIntValue("id"));
        MyTimeListItem first = timeline.pageData.getList().get(0);
        assertEquals(sent.getIntValue("id"), first.entity.id);
        ((MyTimeListAdapter) timeline.listAdapter).onItemClickListener.onItemClick(0);
        final MyTimeDetailActivity detail = Robolectric
                .buildActivity(MyTimeDetailActivity.class, JobSupport.started(timeline, MyTimeDetailActivity.class)).setup().get();
        final TextView words = (TextView) detail.findViewById(R.id.tv_des);
        runUntil(() -> "Two years old today".equals(words.getText().toString())); // not the layout's "Tv des"
        assertEquals("Two years old today", words.getText().toString());
    }

    /**
     * Returns the first diaryEntities record whose createrid is this user's id, or null while none
     * exists. The test waits on this helper and then reads the record through it.
     */
    private static JSONObject entry(StubServer server, JSONObject user) {
        return server.store.list("diaryEntities").stream()
                .filter(e -> e.getIntValue("createrid") == user.getIntValue("id")).findFirst().orElse(null);
    }
}
