/*
 * Checks how StoreCommentAdapter binds a row of a store's comment list: star rating, collapsing of
 * long text, and the click on the commenter. The comment helper builds each entry, with
 * isArrorShow marking an entry as collapsed. One long and one short comment cover both branches,
 * and a listener records what a click on the row's top part reports.
 */
package com.jalnotia.adapter.store;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnotia.JalnoTiaApp;
import com.jalnotia.R;
import com.jalnotia.response.main.StoreCommentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The rules of a row of a store's comment list: stars, long text, commenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JalnoTiaApp.class)
public class StoreCommentAdapterTest {

    private static StoreCommentInfo comment(int cwoid, int rate, String content, boolean collapsed) {
        StoreCommentInfo c = new StoreCommentInfo();
        c.cwoid = cwoid;
        c.rate = rate;
        c.content = content;
        c.username = "u" + cwoid;
        // createtime is a fixed millisecond string.
        c.createtime = "1400000000000";
        c.isArrorShow = collapsed;
        return c;
    }

    @Test
    public void starsAreTheRateOverTenAndALongCommentOpensOnItsArrow() {
        StringBuilder longText = new StringBuilder();
        // Ten characters thirteen times gives 130, more than the 120 shown while collapsed.
        for (int i = 0; i < 13; i++) {
            longText.append("0123456789");
        }
        List<StoreCommentInfo> items = new ArrayList<>();
        items.add(comment(7, 35, longText.toString(), true));
        items.add(comment(8, 40, "short", false));
        StoreCommentAdapter adapter = new StoreCommentAdapter(RuntimeEnvironment.getApplication(), items);
        final int[] clicked = {0};
        adapter.setOnItemClickListener(new com.jalnotia.callback.ItemClickListener() {
            @Override
            public void onItemClick(int which) {
                clicked[0] = which;
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View row = adapter.getView(0, null, parent);
        // The star rating is the rate divided by ten without the fraction, so 35 gives 3 stars.
        assertEquals(3f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0f);
        TextView text = (TextView) row.findViewById(R.id.tv_comment);
        // Collapsed, the text shows its first 120 characters plus "..."; the arrow expands it to
        // the full text and then hides itself.
        assertEquals(longText.substring(0, 120) + "...", text.getText().toString());
        row.findViewById(R.id.iv_pulldown).performClick();
        assertEquals(longText.toString(), text.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_pulldown).getVisibility());

        View shortRow = adapter.getView(1, null, parent);
        assertEquals(4f, ((RatingBar) shortRow.findViewById(R.id.ratingbar)).getRating(), 0f);
        // An entry that is not collapsed shows no arrow.
        assertEquals(View.GONE, shortRow.findViewById(R.id.iv_pulldown).getVisibility());
        // the row reports the commenter, not the position
        shortRow.findViewById(R.id.rl_top).performClick();
        // clicked starts at 0, so 8 can only come from the listener receiving cwoid.
        assertEquals(8, clicked[0]);
    }
}
