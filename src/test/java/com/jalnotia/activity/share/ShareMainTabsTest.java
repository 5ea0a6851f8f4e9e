package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * The main screen as the door opens it: the first-page tab shows first, the tabs switch
 * their fragments, the avatar opens the slide menu (the personal center above a list) and its
 * entries open their screens, and the publish button opens the publish panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMainTabsTest {

    private static String shown(FragmentActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.starsPetFrameLayout);
        return f == null ? null : f.getClass().getSimpleName();
    }

    @Test
    public void theTabsSwitchTheMenuOpensItsScreensAndPublishOpensThePanel() {
        StubServer.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        assertEquals("ShareFirstPageFragment", shown(main));

        main.findViewById(R.id.ll_layout4).performClick();
        assertEquals("GroupMainFragment", shown(main));
        main.findViewById(R.id.iv_image2).performClick();
        assertEquals("ExpertQueryMainFragment", shown(main));
        main.findViewById(R.id.ll_layout5).performClick();
        assertEquals("LocalMainFragment", shown(main));
        main.findViewById(R.id.iv_image1).performClick();
        assertEquals("ShareFirstPageFragment", shown(main));

        // The first page's avatar opens the slide menu; its entries open their screens.
        main.findViewById(R.id.rl_left1).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());
        ListView menu = (ListView) main.findViewById(R.id.lv_menu);
        menu.performItemClick(menu, 2, 2);
        assertEquals("com.jalnotia.activity.coin.MyCoinActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the personal center above the list: my orders
        main.findViewById(R.id.layout02).performClick();
        assertEquals("com.jalnotia.activity.onlinemall.MyOrderActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.iv_image3).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_publish).getVisibility());
        main.findViewById(R.id.rl_publish).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_publish).getVisibility());
    }
}
