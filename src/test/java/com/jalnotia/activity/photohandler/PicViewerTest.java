/*
 * Opens the picture viewer on two PicInfo entries at position 1 and checks that the page counter
 * text follows the pager, then that a click on the picture view finishes the activity.
 */
package com.jalnotia.activity.photohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.view.photohandler.ViewPagerFixed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import server.StubServer;

/** The picture viewer counts its pages and closes on a tap on the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class PicViewerTest {

    @Test
    public void theViewerOpensAtThePictureGivenAndClosesOnATap() {
        StubServer.start();
        ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
        for (String text : new String[] {"first", "second"}) {
            PicInfo p = new PicInfo();
            p.info = text;
            p.path = "http://api.petsite.example/upload/none.jpg";
            pics.add(p);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicViewPageActivity.class);
        intent.putExtra("pics", pics);
        // The position is zero-based while the counter is one-based: position 1 of two shows 2 /
        // 2.
        intent.putExtra("position", 1);
        PicViewPageActivity viewer = Robolectric.buildActivity(PicViewPageActivity.class, intent).setup().get();
        assertEquals("2 / 2", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        ViewPagerFixed pager = (ViewPagerFixed) viewer.findViewById(R.id.gl_photo);
        // Moving the pager to item 0 must update the counter to 1 / 2 at once, with no looper
        // idling in between.
        pager.setCurrentItem(0);
        assertEquals("1 / 2", ((TextView) viewer.findViewById(R.id.tv_count)).getText().toString());
        viewer.findViewById(R.id.iv_small).performClick();
        assertTrue(viewer.isFinishing());
    }
}
