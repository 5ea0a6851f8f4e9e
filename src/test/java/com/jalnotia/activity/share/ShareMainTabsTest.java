package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnotia.R;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Job 2, the main screen: the four tabs switch their fragments and the publish button opens the
 * publish panel. The screen comes into the build with its four tab fragments, so the test looks
 * it up by name and is skipped until then.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMainTabsTest {

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> mainScreen() {
        try {
            return (Class<? extends Activity>) Class.forName("com.jalnotia.activity.share.ShareMainActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue("ShareMainActivity is not in the build yet", false);
            return null;
        }
    }

    private static String shown(FragmentActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.starsPetFrameLayout);
        return f == null ? null : f.getClass().getSimpleName();
    }

    @Test
    public void theTabsSwitchTheirFragmentsAndPublishOpensThePanel() {
        StubServer.start();
        // Opened on the group tab, the way a push or an ad asks for a tab ("currentTab").
        Intent open = new Intent(RuntimeEnvironment.getApplication(), mainScreen()).putExtra("currentTab", 1);
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(mainScreen(), open).setup().get();
        assertEquals("GroupMainFragment", shown(main));

        main.findViewById(R.id.iv_image2).performClick();
        assertEquals("ExpertQueryMainFragment", shown(main));
        main.findViewById(R.id.ll_layout5).performClick();
        assertEquals("LocalMainFragment", shown(main));
        main.findViewById(R.id.ll_layout4).performClick();
        assertEquals("GroupMainFragment", shown(main));

        main.findViewById(R.id.iv_image3).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_publish).getVisibility());
        main.findViewById(R.id.rl_publish).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_publish).getVisibility());
    }
}
