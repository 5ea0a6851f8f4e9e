/*
 * Drives the app from sign-in to a person's timeline against a stub server. The test logs a user
 * in, gives that user sex and familyId values, posts one diary entry through the main screen's
 * request method, and waits until the server's diaryEntities list holds an entry created by that
 * user. It then opens the slide menu, clicks the personal-centre header and builds
 * PersonTimeListActivity from the intent that click started. It checks that the title shows the
 * user's name, that the page text holds the sex and pet line, and that the first list item carries
 * the posted title.
 */
package com.jalnotia.activity.mytimelist;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.main.MyTimeListItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StubServer;

/**
 * Diary: the personal centre's header opens the person's timeline (PersonTimeListActivity),
 * whose first page titles it with the person's name and lists the entry the person wrote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class PersonTimelineJobTest {

    @Test
    public void theTimelineShowsItsOwnerAndEntry() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject me = JobSupport.login(server, "Neighbour");
        // Both values go on the JSON record that login returned, before any screen is built; the
        // text check further down expects the line these two values produce.
        me.put("sex", 1);
        me.put("familyId", 103); // 哈士奇
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        // The request goes out through the main activity with the session's token and user id; the
        // wait then polls the server's store rather than a screen, so the entry exists before the
        // timeline fetches its first page.
        main.startStringRequest(ServiceMap.MYTIMEADD1, ParamFactory.myTimeAdd(1, 1, "Vet visit", "All fine", "",
                "2", "0", System.currentTimeMillis(), UserSession.getToken(), UserSession.getUserId(), null, null), 0);
        runUntil(() -> server.store.list("diaryEntities").stream()
                .anyMatch(e -> e.getIntValue("createrid") == me.getIntValue("id")));

        // rl_left1 opens the slide menu and lay_login is its header; Robolectric records the
        // activity started by the click instead of launching it, so its intent is read back from
        // the shadow application.
        main.findViewById(R.id.rl_left1).performClick();
        main.findViewById(R.id.lay_login).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final PersonTimeListActivity page = Robolectric.buildActivity(PersonTimeListActivity.class, opened).setup().get();
        final TextView title = (TextView) page.findViewById(R.id.tv_title);
        // The title is filled only once the page's answer arrives, so the test polls before it
        // asserts.
        runUntil(() -> "Neighbour".equals(title.getText().toString()));
        assertEquals("Neighbour", title.getText().toString());
        // the owner's pet under the name
        runUntil(() -> com.jalnotia.activity.share.ShareTestSupport.texts(page.getWindow().getDecorView()).contains("男 · 哈士奇 · "));
        // The item is read from the page's loaded data rather than from a row view; the entry
        // posted above must come first.
        MyTimeListItem first = page.pageData.getList().get(0);
        assertEquals("Vet visit", first.entity.title);
    }
}
