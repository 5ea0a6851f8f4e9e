package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.shareoptimize.ShareZhuTiActivity;
import com.jalnotia.activity.shareoptimize.UserInfoListActivity;
import com.jalnotia.activity.shareoptimize.WeekDarenActivity;
import com.jalnotia.net.response.shareoptimize.WeekDarenItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The older screens of the photo feed, each opened as its caller opens it, show the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ShareOlderScreensTest {

    /** The themes screen shows the hot tags; its "more stars" opens the user list, which lists the users. */
    @Test
    public void themesScreenOpensTheUserList() throws Exception {
        StubServer server = StubServer.start();
        ShareTestSupport.user(server, "Lulu");
        ShareZhuTiActivity themes = Robolectric.buildActivity(ShareZhuTiActivity.class).setup().get();
        ShareTestSupport.waitFor(() -> themes.findViewById(R.id.iv_image5).hasOnClickListeners());

        themes.findViewById(R.id.tv_more_star).performClick();
        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(UserInfoListActivity.class.getName(), next.getComponent().getClassName());
        UserInfoListActivity users = Robolectric.buildActivity(UserInfoListActivity.class, next).setup().get();
        ListView list = (ListView) users.findViewById(R.id.listview);
        ShareTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Lulu", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The week stars list the author of the most praised photo. */
    @Test
    public void weekStarsListTheAuthors() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Dudu");
        ShareTestSupport.publish(server, owner, "on the sofa");
        WeekDarenActivity stars = Robolectric.buildActivity(WeekDarenActivity.class).setup().get();
        ListView list = (ListView) stars.findViewById(R.id.listview);
        ShareTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(owner.getIntValue("woid"), ((WeekDarenItem) list.getAdapter().getItem(0)).woid);
    }
}
