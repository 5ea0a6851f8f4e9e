/*
 * Checks AgeTextUtils output on real views: the name, age and breed line written into a TextView,
 * badge visibility, money and price formatting, phone number checks, and link spans found in post
 * text.
 */
package com.jalnotia.utils.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A pet's age and breed line, the verified badge, prices and links in post texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgeTextUtilsTest {

    private final TextView text = new TextView(RuntimeEnvironment.getApplication());

    /**
     * Runs setFamilyAgeText on the shared TextView and returns the text it wrote.
     */
    private String ageLine(String family, int months, String name) {
        AgeTextUtils.setFamilyAgeText(family, months, name, text);
        return text.getText().toString();
    }

    @Test
    public void monthsUnderAYearThenWholeYearsAndNoAgeForZero() {
        // 11 months shows as months, and 30 months shows as 2 years, so years round down. A name
        // leads the line, 0 months drops the age part, and a null breed with no age gives an empty
        // line.
        assertEquals("11个月 | 柯基", ageLine("柯基", 11, null));
        assertEquals("2岁 | 柯基", ageLine("柯基", 30, null));
        assertEquals("豆豆 | 1岁 | 柯基", ageLine("柯基", 12, "豆豆"));
        assertEquals("柯基", ageLine("柯基", 0, null));
        assertEquals("", ageLine(null, 0, null));
    }

    @Test
    public void theBadgeShowsForUserTypesAboveOne() {
        ImageView badge = new ImageView(RuntimeEnvironment.getApplication());
        // User type 2 shows the badge and type 1 hides it with GONE. The two methods, setVipIcon
        // and showWType, are checked on the same view.
        AgeTextUtils.setVipIcon(2, badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        AgeTextUtils.showWType(1, badge);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void pricesPhonesAndLinks() {
        assertEquals("12.50", AgeTextUtils.formatMoney(12.5f));
        // Prices keep two decimals after the currency sign, so 0.05 stays 0.05.
        assertEquals("¥0.05", AgeTextUtils.formatPrice(0.05f));
        assertTrue(AgeTextUtils.isPhoneNumber("13812345678"));
        // A number starting 12 is rejected, while one starting 138 passes.
        assertFalse(AgeTextUtils.isPhoneNumber("12812345678"));

        SpannableStringBuilder s = AgeTextUtils.getInstance()
                .buildSpannable("see http://www.petsite.example/a and https://b.example/x ok");
        AgeTextUtils.UrlSpan[] links = s.getSpans(0, s.length(), AgeTextUtils.UrlSpan.class);
        assertEquals(2, links.length);
        assertEquals("http://www.petsite.example/a", links[0].url);
        // Each UrlSpan keeps its url and its position among the links, counting from 0, so the
        // second link has index 1.
        assertEquals(1, links[1].index);
    }
}
