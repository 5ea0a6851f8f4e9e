package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.response.main.PicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Job 1: the first page of the main screen and its photo lists. */
@RunWith(RobolectricTestRunner.class)
public class ShareFeedTest {

    @Test
    public void newestTabListsThePhotosPublishedBefore() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Mimi");
        ShareTestSupport.publish(server, owner, "first walk");
        ShareTestSupport.publish(server, owner, "sleeping");

        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.tv_zuixin).performClick();
        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        ShareTestSupport.waitFor(() -> first.starsPetNewFragment.pageData != null
                && first.starsPetNewFragment.pageData.getList().size() >= 2);

        Fragment shown = first.getChildFragmentManager().findFragmentById(R.id.fl_root1);
        assertTrue(shown instanceof StarsPetNewFragment);
        // newest first, and the selected tab is the large one
        assertEquals("sleeping", ((PicInfo) first.starsPetNewFragment.pageData.getList().get(0)).info);
        assertEquals("first walk", ((PicInfo) first.starsPetNewFragment.pageData.getList().get(1)).info);
        assertEquals(18f, ((TextView) main.findViewById(R.id.tv_zuixin)).getTextSize()
                / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }
}
