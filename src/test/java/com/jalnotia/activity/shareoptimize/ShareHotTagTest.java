/*
 * Opens ShareMainActivity on a stub server, switches to the newest tab, and waits until the first
 * page shows a StarsPetNewFragment whose view has the tag button. The ranking and theme buttons
 * are checked with opened, which clicks a button and reads the class of the next activity the
 * application started. The tag button's intent then builds TagHotActivity, and both its header and
 * its list must open TagPicListActivity with the tag's name and id.
 */
package com.jalnotia.activity.shareoptimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnotia.R;
import com.jalnotia.activity.photohandler.TagPicListActivity;
import com.jalnotia.activity.share.ShareFirstPageFragment;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.activity.share.StarsPetNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * From the main screen: the newest tab's header opens the ranking, the themes and the hot
 * tags; a hot tag, in the header or in the list, opens the pictures of that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHotTagTest {

    /**
     * Only the application's queue is read, and a click that starts nothing leaves it empty, so
     * the chained call then throws a NullPointerException.
     */
    private static String opened(View button) {
        button.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** The view of the fragment that the first page shows (the newest tab). */
    private static View newest(ShareFirstPageFragment first) {
        // fl_root1 holds the first page's current child, and anything other than the newest tab
        // counts as not ready.
        Fragment shown = first.getChildFragmentManager().findFragmentById(R.id.fl_root1);
        return shown instanceof StarsPetNewFragment ? shown.getView() : null;
    }

    @Test
    public void theNewestHeaderOpensRankingThemesAndHotTags() throws Exception {
        StubServer.start();
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.tv_zuixin).performClick();
        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        // The tag button is also awaited because the header is filled in after the fragment
        // appears.
        ShareTestSupport.waitFor(() -> newest(first) != null && newest(first).findViewById(R.id.tv_tag) != null);
        View header = newest(first);
        assertEquals(SharePaiHangActivity.class.getName(), opened(header.findViewById(R.id.tv_paihang)));
        assertEquals(ShareZhuTiHistoryActivity.class.getName(), opened(header.findViewById(R.id.tv_newzhuti)));
        header.findViewById(R.id.tv_tag).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TagHotActivity.class.getName(), open.getComponent().getClassName());

        final TagHotActivity hot = Robolectric.buildActivity(TagHotActivity.class, open).setup().get();
        final TextView firstRandom = (TextView) hot.findViewById(R.id.tv_tag1);
        // Waits for both the header text and the five list entries, which are filled by separate
        // answers.
        ShareTestSupport.waitFor(() -> firstRandom.getText().toString().startsWith("#") && hot.tagList.data.list.size() == 5);
        // the header's tags come wrapped in '#'
        assertEquals("#cute#", firstRandom.getText().toString());
        firstRandom.performClick();
        Intent tag = shadowOf(hot).getNextStartedActivity();
        assertEquals(TagPicListActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("cute", tag.getStringExtra("tag"));
        // The id comes through as an int extra, and the default of 0 keeps a missing extra from
        // passing.
        assertEquals(1, tag.getIntExtra("tagId", 0));

        // the list's rows start after the two headers: the second row is the second tag
        ListView list = ((PullToRefreshListView) hot.findViewById(R.id.listview)).getRefreshableView();
        // With two headers at positions 0 and 1, the rows start at 2, so position 3 is the second
        // tag: 3 - 2 = 1, which is "funny" with id 2.
        list.performItemClick(null, 3, 3);
        tag = shadowOf(hot).getNextStartedActivity();
        assertEquals("funny", tag.getStringExtra("tag"));
        assertEquals(2, tag.getIntExtra("tagId", 0));
    }
}
