package com.jalnotia.activity.shareoptimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.response.main.PicDetail;
import com.jalnotia.response.shareoptimize.PicTagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Job 4: the themes list opens a theme's pictures, those published under its label. */
@RunWith(RobolectricTestRunner.class)
public class ShareThemeTest {

    @Test
    public void aThemeOpensThePicturesOfItsLabel() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Kiki");
        ShareTestSupport.publish(server, owner, "napping", "sleepy");

        final ShareZhuTiHistoryActivity themes = Robolectric.buildActivity(ShareZhuTiHistoryActivity.class).setup().get();
        ShareTestSupport.waitFor(() -> themes.pageData.getList().size() >= 3);
        PicTagItem third = (PicTagItem) themes.pageData.getList().get(2);
        assertEquals("sleepy", third.title);

        // the third cell of the first row
        ListView list = (ListView) themes.listView.getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_content2).performClick();
        Intent opened = shadowOf(themes).getNextStartedActivity();
        assertEquals(TagPicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sleepy", opened.getStringExtra("title"));

        final TagPicActivity pictures = Robolectric.buildActivity(TagPicActivity.class, opened).setup().get();
        ShareTestSupport.waitFor(() -> pictures.pageData != null && pictures.pageData.getList().size() > 0);
        assertEquals("napping", ((PicDetail) pictures.pageData.getList().get(0)).obj.info);
    }
}
