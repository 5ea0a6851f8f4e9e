/*
 * Opens QueryDialogActivity with a key and topicId through OlderGroupScreensTest.open, after a
 * @Before step that starts StubServer and logs a user in. It then waits for a group name to
 * appear, taps the row holding it, and checks that the started GroupDetailActivity carries that
 * group's id.
 */
package com.jalnotia.activity.expertquery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.group.OlderGroupScreensTest;
import com.jalnotia.activity.search.JobSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/** The older expert screens: the group list dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class OlderExpertScreensTest {

    private StubServer server;

    @Before
    public void signIn() {
        server = StubServer.start();
        JobSupport.login(server, "Dou Dou");
    }

    @Test
    public void theGroupDialogListsTheStandInsGroupsAndOpensOne() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("key", "推荐小组");
        extras.putInt("topicId", 1);
        Activity a = OlderGroupScreensTest.open(QueryDialogActivity.class, extras);
        // shown returns null until a view with the text exists under the decor view, so the poll
        // ends once the list has loaded.
        JobSupport.runUntil(() -> OlderGroupScreensTest.shown(a.getWindow().getDecorView(), "北京铲屎官") != null);
        View row = OlderGroupScreensTest.shown(a.getWindow().getDecorView(), "北京铲屎官");
        while (!row.isClickable()) { // the tap on the name goes up to the row that takes it
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = JobSupport.started(a, GroupDetailActivity.class);
        // 301 is the expected id of that group; 0, the default, would mean the extra was missing.
        assertEquals(301, detail.getIntExtra("groupId", 0));
    }
}
