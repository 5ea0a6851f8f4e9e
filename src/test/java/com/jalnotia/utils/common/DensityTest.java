/*
 * Checks the dp-to-pixel helpers at two screen densities: the xhdpi qualifier gives two pixels per
 * dp and mdpi one, so each expected value is the dp argument times that factor, compared within
 * 0.01.
 */
package com.jalnotia.utils.common;

import static org.junit.Assert.assertEquals;

import com.jalnotia.utils.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** dp sizes follow the screen density (the layouts branch on them, e.g. the splash door). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DensityTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpIsTwoPixelsOnAnXhdpiScreen() {
        assertEquals(90f, MiscUtils.dpToPx(45.0F), 0.01f);
        assertEquals(40f, MiscUtils.dpToPx(20), 0.01f);
        assertEquals(100f, DensityUtil.dip2px(50.0F), 0.01f);
        // A fractional size scales too: 1.5 dp times 2 is 3 px.
        assertEquals(3f, MiscUtils.dpToPx(1.5), 0.01f);
    }

    @Test
    @Config(qualifiers = "mdpi")
    public void dpIsOnePixelOnAnMdpiScreen() {
        assertEquals(45f, MiscUtils.dpToPx(45.0F), 0.01f);
        assertEquals(70f, DensityUtils.dipToPx(70), 0.01f);
    }
}
