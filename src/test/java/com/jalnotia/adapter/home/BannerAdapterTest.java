/*
 * Checks that BannerAdapter loads a banner's picture through Universal Image Loader from the
 * StubServer's file store. setUp starts the server, configures the loader singleton and resumes
 * it. bind makes a one-banner adapter and returns its ImageView, and awaitBitmap polls until that
 * view holds a BitmapDrawable. The native graphics mode gives real bitmap pixels, so the test can
 * check the width and colour of the decoded picture. A path the store lacks must leave the
 * default_icon placeholder in place.
 */
package com.jalnotia.adapter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.response.main.BannerInfo;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import server.StubServer;

/** Banners load through the image loader from the (stand-in) image host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerAdapterTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // the set-up of JalnoTiaApp.onCreate
        DisplayImageOptions defaults = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_icon).showImageForEmptyUri(R.drawable.default_icon)
                .showImageOnFail(R.drawable.default_icon).cacheInMemory(true).considerExifParams(true).cacheOnDisk(true).build();
        // The memory cache gets an eighth of the maximum heap, and queued loads run newest first.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).threadPriority(Thread.MIN_PRIORITY + 1).denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache((int) (Runtime.getRuntime().maxMemory() / 8))).diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).defaultDisplayImageOptions(defaults).build());
        ImageLoader.getInstance().resume(); // loading goes on (a list scrolled in an earlier test may have paused it)
    }

    /**
     * A fresh adapter holds one banner with this path; getView with a null convertView builds a
     * new ImageView for position 0.
     */
    private static ImageView bind(String path) {
        BannerInfo banner = new BannerInfo();
        banner.path = path;
        ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();
        banners.add(banner);
        BannerAdapter adapter = new BannerAdapter(RuntimeEnvironment.getApplication(), banners, 512);
        return (ImageView) adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    /**
     * Polls for up to 30 seconds, sleeping 20 ms and draining the main looper, where the loader
     * posts finished bitmaps. It stops early once the drawable is a BitmapDrawable and otherwise
     * returns whatever is shown.
     */
    private static Drawable awaitBitmap(ImageView view) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !(view.getDrawable() instanceof BitmapDrawable); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    @Test
    public void showsTheBannerPictureFromItsHost() throws Exception {
        // A 64 by 25 solid red PNG is stored under the host and path without the scheme, matching
        // the URL bound next.
        Bitmap picture = Bitmap.createBitmap(64, 25, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store.files.put("img.petsite.example/banner/red.png", png.toByteArray());

        Drawable shown = awaitBitmap(bind("http://img.petsite.example/banner/red.png"));

        assertTrue(shown instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // The width and a sample pixel show the served picture itself was decoded, not a
        // placeholder.
        assertEquals(64, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
    }

    @Test
    public void aMissingPictureLeavesThePlaceholder() throws Exception {
        ImageView view = bind("http://img.petsite.example/banner/none.png");
        // With nothing to wait for, a fixed 50 rounds of 20 ms, about one second, give the failed
        // load time to settle.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drawable must still be the one created from default_icon.
        assertEquals(R.drawable.default_icon, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
