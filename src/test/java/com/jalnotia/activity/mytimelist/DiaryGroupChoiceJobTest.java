/*
 * Runs the timeline's "share to a group" choice page twice. The first instance only sends a
 * GROUPADD request so that the logged-in user joins group 303, and the test waits until the
 * server's groupMembers list records it. A second instance, built after the membership exists,
 * loads the joined groups. The test inflates its first row, checks the group's title, and clicks
 * it. It expects the started post page to carry group 303 and the "ismytime" flag passed in at the
 * start.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.group.TieziPublishActivity;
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
 * Diary: "share to a group" from the timeline lists the groups the user joined; picking
 * one opens the post page for that group, marked as coming from the timeline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class DiaryGroupChoiceJobTest {

    @Test
    public void aJoinedGroupIsOfferedAndOpensThePostPage() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Joiner");
        Bundle fromTimeline = new Bundle();
        // Both instances get "ismytime" set to true, and the flag is expected to pass through to
        // the post page's intent.
        fromTimeline.putBoolean("ismytime", true);
        MyTimeGroupChoiceActivity first = Robolectric
                .buildActivity(MyTimeGroupChoiceActivity.class, new Intent().putExtras(fromTimeline)).setup().get();
        // This instance serves only to send the join request; its own list was loaded before the
        // membership existed.
        first.startStringRequest(ServiceMap.GROUPADD, ParamFactory.groupAdd(user.getIntValue("id"), 303), 0);
        // A membership counts only when both groupid is 303 and the member id is this user's.
        runUntil(() -> server.store.list("groupMembers").stream().anyMatch(m -> m.getIntValue("groupid") == 303
                && m.getIntValue("id") == user.getIntValue("id")));

        MyTimeGroupChoiceActivity choice = Robolectric
                .buildActivity(MyTimeGroupChoiceActivity.class, new Intent().putExtras(fromTimeline)).setup().get();
        final ListView list = (ListView) choice.findViewById(R.id.listview);
        runUntil(() -> list.getAdapter() != null);
        // The row is inflated through the adapter into a throwaway FrameLayout parent, so the test
        // does not depend on the ListView laying out rows on the small test screen.
        View row = list.getAdapter().getView(0, null, new FrameLayout(choice));
        TextView title = (TextView) row.findViewById(R.id.tv_group1);
        // "英短蓝猫" is the title that group 303 is expected to have in the server's group data.
        assertEquals("英短蓝猫", title.getText().toString());
        // The click target is the row's ll_layout1 view, not the row itself.
        row.findViewById(R.id.ll_layout1).performClick();
        Intent post = shadowOf(choice).getNextStartedActivity();
        assertEquals(TieziPublishActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(303, post.getIntExtra("groupId", 0));
        assertTrue(post.getBooleanExtra("ismytime", false));
    }
}
