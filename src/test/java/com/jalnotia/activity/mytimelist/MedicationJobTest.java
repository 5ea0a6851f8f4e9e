/*
 * Records a medication through the timeline's record menu. The test waits for the timeline header,
 * opens the record dialog, and picks medication, then pauses the timeline so that it can later
 * take the publish page's return intent. On the medicine page a child row of the first group opens
 * the publish page, and sending from there starts the timeline intent. Resuming the timeline with
 * that intent makes it send the entry. The stored record must carry ecode 2, the medicine's
 * category 2011, its name and the typed content.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Diary: the timeline's record menu offers medication; a medicine picked there is written
 * down and the timeline sends it as a medication entry (ecode 2) of that medicine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MedicationJobTest {

    @Test
    public void aMedicineIsRecorded() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Dosed");
        ActivityController<MyTimeListActivity> timelineCtl = Robolectric.buildActivity(MyTimeListActivity.class).setup();
        final MyTimeListActivity timeline = timelineCtl.get();
        // the header (its "record" button) shows once the timeline's first page is in; the
        // list of the small test screen lays out no row, so the header is never on screen
        runUntil(() -> timeline.headerView.getVisibility() == View.VISIBLE);
        // Asserting after the wait states outright that the header showed before its button is
        // clicked.
        assertEquals(View.VISIBLE, timeline.headerView.getVisibility());
        timeline.findViewById(R.id.v_tojilu).performClick();
        // ll_yongyao is the medication entry inside the dialog that v_tojilu opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yongyao).performClick();
        // Paused only after the dialog tap has started the medicine page, so newIntent below
        // reaches this timeline.
        timelineCtl.pause();

        final MyTimeYongYaoActivity medicines = Robolectric
                .buildActivity(MyTimeYongYaoActivity.class, started(timeline, MyTimeYongYaoActivity.class)).setup().get();
        final ExpandableListView list = (ExpandableListView) medicines.findViewById(R.id.eblv_yao_choice);
        runUntil(() -> list.getExpandableListAdapter() != null);
        list.expandGroup(0);
        // With group 0 expanded, flat position 0 is its header and 1 its first child, so this
        // picks the first medicine of the first group.
        list.performItemClick(null, 1, 0); // 驱虫药 > 体内驱虫
        MyTimePublishActivity publish = Robolectric
                .buildActivity(MyTimePublishActivity.class, started(medicines, MyTimePublishActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Half a tablet");
        publish.findViewById(R.id.ll_right2).performClick();
        // The entry is sent only when the timeline resumes with the publish page's intent; until
        // then entry() returns null.
        timelineCtl.newIntent(started(publish, MyTimeListActivity.class)).resume();
        runUntil(() -> entry(server, user) != null);

        JSONObject sent = entry(server, user);
        assertEquals(2, sent.getIntValue("ecode"));
        // 2011 is the category the test expects for the first medicine under the first group.
        assertEquals(2011, sent.getIntValue("cateid"));
        assertEquals("体内驱虫", sent.getString("title"));
        assertEquals("Half a tablet", sent.getString("content"));
    }

    /**
     * Finds this user's first diaryEntities record by createrid, or returns null when there is
     * none yet.
     */
    private static JSONObject entry(StubServer server, JSONObject user) {
        return server.store.list("diaryEntities").stream()
                .filter(e -> e.getIntValue("createrid") == user.getIntValue("id")).findFirst().orElse(null);
    }
}
