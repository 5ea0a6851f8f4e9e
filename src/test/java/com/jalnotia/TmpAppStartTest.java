package com.jalnotia;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class TmpAppStartTest {
    @Test
    public void appStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JalnoTiaApp);
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertTrue(JalnoTiaApp.getImageCache() != null);
    }
}
