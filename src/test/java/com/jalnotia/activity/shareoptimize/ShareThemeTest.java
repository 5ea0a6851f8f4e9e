/*
 * Publishes one photo under the label "sleepy" on a fresh StubServer, then drives the themes list.
 * It waits for the list's paged data, checks that a cell's icon matches the image bytes the server
 * holds, and taps the "sleepy" cell. It then follows the started intent into TagPicActivity, whose
 * first loaded picture must carry the published text.
 */
package com.jalnotia.activity.shareoptimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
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
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/** The themes list shows each theme's icon and opens a theme's pictures, those published under its label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareThemeTest {

    @Test
    public void aThemeOpensThePicturesOfItsLabel() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Kiki");
        ShareTestSupport.publish(server, owner, "napping", "sleepy");

        final ShareZhuTiHistoryActivity themes = Robolectric.buildActivity(ShareZhuTiHistoryActivity.class).setup().get();
        // The wait is on the paged data rather than on views; at least three items are needed
        // because the published label is expected third, at index 2.
        ShareTestSupport.waitFor(() -> themes.pageData.getList().size() >= 3);
        PicTagItem third = themes.pageData.getList().get(2);
        assertEquals("sleepy", third.title);

        // the second cell of the first row ("funny", no photo under it) shows the theme's icon the stand-in serves
        ListView list = themes.listView.getRefreshableView();
        // Rows come after the list's header views, so the child at the header count is the first
        // theme row while the list is unscrolled.
        final ImageView funny = (ImageView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_content1);
        byte[] served = server.store.files.get("img.petsite.example/theme/funny.png");
        // NATIVE graphics mode makes decoding yield real pixels, so the served image's top-left
        // pixel can be compared with the bitmap the view ends up drawing.
        final int colour = BitmapFactory.decodeByteArray(served, 0, served.length).getPixel(0, 0);
        ShareTestSupport.waitFor(() -> funny.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) funny.getDrawable()).getBitmap().getPixel(0, 0) == colour);

        // the third cell of the first row
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.iv_content2).performClick();
        Intent opened = shadowOf(themes).getNextStartedActivity();
        assertEquals(TagPicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sleepy", opened.getStringExtra("title"));

        final TagPicActivity pictures = Robolectric.buildActivity(TagPicActivity.class, opened).setup().get();
        // pageData is checked for null first because the wait can begin before the screen has
        // created it.
        ShareTestSupport.waitFor(() -> pictures.pageData != null && pictures.pageData.getList().size() > 0);
        assertEquals("napping", pictures.pageData.getList().get(0).obj.info);
    }
}
