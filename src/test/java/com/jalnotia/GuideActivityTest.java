/*
 * Builds GuideActivity with a plain Application, so the app's own start-up does not run, moves its
 * four-page pager to the last page and taps skip, then replays the started intent into
 * MainActivity, which must in turn start ShareMainActivity and finish.
 */
package com.jalnotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-run guide pages through and its last page opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideActivityTest {

    @Test
    public void theLastPageEntersTheAppThroughMainActivity() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        assertEquals(4, pager.getAdapter().getCount());

        // Without smooth scrolling the page change happens at once, so pageIndex is expected to
        // read 3 right after the call.
        pager.setCurrentItem(3, false);
        assertEquals(3, guide.pageIndex);
        guide.findViewById(R.id.iv_skip).performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The guide's intent is replayed to build MainActivity, and its next started activity is
        // compared by class name as a string.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("com.jalnotia.activity.share.ShareMainActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
