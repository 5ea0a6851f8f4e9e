/*
 * Tests StickerExpandableAdapter, which shows a sticker group three to a row and reports a pick
 * through a listener, and checks that a ViewPager shows the first fragment of
 * MyFragmentPagerAdapter. setUp starts a StubServer and sets up the image loader singleton the
 * adapter loads icons through. The sticker test checks the row count and the slots of a short last
 * row. It then waits until the first icon is in the disk cache before clicking it, and checks the
 * id and name passed to the listener.
 */
package com.jalnotia.adapter.sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnotia.R;
import com.jalnotia.response.tag.StickerGroupItem;
import com.jalnotia.response.tag.StickerItem;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.StubServer;

/** Photo job 4: a sticker group shown three to a row, a sticker picked once its picture is in. */
@RunWith(RobolectricTestRunner.class)
public class StickerListTest {

    @Before
    public void setUp() {
        // The server reference is not kept; it only needs to answer the icon requests.
        StubServer.start();
        // the set-up of JalnoTiaApp.onCreate
        DisplayImageOptions defaults = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_icon).showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication()).threadPriority(Thread.MIN_PRIORITY + 1).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8))).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaults).build());
    }

    /**
     * The icon URL ends with the id, so id 101 gives a path ending in /sticker/img/101.png.
     */
    private static StickerItem sticker(int id, String name) {
        StickerItem s = new StickerItem();
        s.id = id;
        s.name = name;
        s.icon = "http://api.petsite.example/sticker/img/" + id + ".png";
        return s;
    }

    @Test
    public void fourStickersTakeTwoRowsAndALoadedOneIsPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StickerGroupItem group = new StickerGroupItem();
        group.title = "穿戴";
        group.stickers.add(sticker(101, "皇冠"));
        group.stickers.add(sticker(102, "墨镜"));
        group.stickers.add(sticker(103, "爱心"));
        group.stickers.add(sticker(104, "骨头"));
        ArrayList<StickerGroupItem> groups = new ArrayList<StickerGroupItem>();
        groups.add(group);
        StickerExpandableAdapter adapter = new StickerExpandableAdapter(app, 300);
        adapter.setGroups(groups);
        // The listener fills the slots in order: path, id, name.
        final String[] picked = new String[3];
        adapter.setListener((path, id, name) -> {
            picked[0] = path;
            picked[1] = id;
            picked[2] = name;
        });
        // Four stickers at three per row take two rows.
        assertEquals(2, adapter.getChildrenCount(0));

        FrameLayout parent = new FrameLayout(app);
        // The second row holds only the fourth sticker: slot 1 is visible and slot 2 is INVISIBLE,
        // which keeps its space.
        View last = adapter.getChildView(0, 1, true, null, parent);
        assertEquals(View.VISIBLE, last.findViewById(R.id.rl_sticker1).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.rl_sticker2).getVisibility());

        ImageLoader.getInstance().resume(); // loading goes on (a list scrolled in an earlier test may have paused it)
        View first = adapter.getChildView(0, 0, false, null, parent);
        // Polls for up to 30 seconds until the first sticker's icon is in the disk cache, because
        // a pick counts once its picture is in.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && DiskCacheUtils.findInCache(group.stickers.get(0).icon, ImageLoader.getInstance().getDiskCache()) == null; ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        first.findViewById(R.id.rl_sticker1).performClick();
        // The id reaches the listener as a String.
        assertEquals("101", picked[1]);
        assertEquals("皇冠", picked[2]);
    }

    /** A pager given this adapter shows its first fragment. */
    @Test
    public void thePagerShowsTheFirstFragment() {
        android.support.v4.app.FragmentActivity activity = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = new android.support.v4.view.ViewPager(activity);
        // A FragmentPagerAdapter places fragments in the pager's container by id, so the pager
        // needs a real id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(activity.getSupportFragmentManager());
        // The adapter's fragments list is set directly with one plain fragment.
        adapter.fragments = new ArrayList<android.support.v4.app.Fragment>();
        adapter.fragments.add(new android.support.v4.app.Fragment());
        pager.setAdapter(adapter);
        // Idling lets the pager's fragment transaction run, after which the fragment counts as
        // added.
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(adapter.fragments.get(0).isAdded());
    }
}
