/*
 * Checks the groups page shown for a given user. A MyTimeGroupChoiceActivity instance only serves
 * to send a GROUPADD request that joins the logged-in user to group 302, and the test waits until
 * the server's groupMembers list shows it. HisGroupsActivity is then opened with that user's woId.
 * It must list exactly that one group under the title held in the server's group data, and a row
 * click must open GroupDetailActivity for group 302.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.group.GroupDetailActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Diary: a user's groups (HisGroupsActivity, opened with his woId) list the group he joined,
 * and a row opens that group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class HisGroupsJobTest {

    @Test
    public void hisJoinedGroupIsListedAndOpens() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject him = JobSupport.login(server, "Group fan");
        // Any activity that can send requests will do here; its own screen is not checked.
        MyTimeGroupChoiceActivity any = Robolectric.buildActivity(MyTimeGroupChoiceActivity.class).setup().get();
        any.startStringRequest(ServiceMap.GROUPADD, ParamFactory.groupAdd(him.getIntValue("id"), 302), 0);
        // The wait requires both groupid 302 and this user's id, so an unrelated membership does
        // not end it.
        runUntil(() -> server.store.list("groupMembers").stream().anyMatch(m -> m.getIntValue("groupid") == 302
                && m.getIntValue("id") == him.getIntValue("id")));

        Bundle who = new Bundle();
        // The page receives whose groups to show through the "woId" extra, set here to the joined
        // user's id.
        who.putInt("woId", him.getIntValue("id"));
        HisGroupsActivity groups = Robolectric
                .buildActivity(HisGroupsActivity.class, new Intent().putExtras(who)).setup().get();
        final ListView list = (ListView) groups.findViewById(android.R.id.list);
        runUntil(() -> list.getAdapter() != null);
        // Exactly one row is expected, because the user joined only group 302.
        assertEquals(1, groups.groupAdapter.getCount());
        android.view.View row = groups.groupAdapter.getView(0, null, new FrameLayout(groups));
        // The expected title is read from the server's own "groups" data at index 1, which this
        // test expects to be group 302's entry, so the test repeats no fixed string.
        assertEquals(server.store.data("groups").getJSONArray("groups").getJSONObject(1).getString("title"),
                ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(302, opened.getIntExtra("groupId", 0));
    }
}
