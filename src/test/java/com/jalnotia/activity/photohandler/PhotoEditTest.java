/*
 * Exercises the photo editor under Robolectric in three cases. The first adds a sticker from the
 * strip and carries it through tagging to publishing. The second makes a square crop that comes
 * back as the shown bitmap, and the third makes a crop whose file has vanished. A stub server is
 * started before each test. waitFor polls with real sleeps and main-looper idles so that
 * background loads can post back. The photos are solid-colour JPEGs written to the cache and
 * passed by file uri.
 */
package com.jalnotia.activity.photohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.view.photohandler.ImageDragLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** A sticker put on the photo, then on to tagging and publishing. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    /**
     * Polls for up to 30 seconds of wall time (30_000_000_000 ns), sleeping 25 ms and idling the
     * main looper each round. It returns without failing on timeout, so callers assert the
     * condition themselves.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Writes a 300x200 JPEG to the cache as pick.jpg and returns its file uri; every call
     * overwrites the same file.
     */
    static Uri photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF8D6E63);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return Uri.fromFile(f);
    }

    /** The photo editor on a new photo, as the main screen's publish opens it. */
    private static PhotoHandleColorOriginActivity openEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", photo());
        intent.putExtra("type", PhotoHandleColorOriginActivity.SHAREMAIN);
        return Robolectric.buildActivity(PhotoHandleColorOriginActivity.class, intent).setup().get();
    }

    @Test
    public void aStickerPickedFromTheStripGoesOnThePhotoAndOnToTagging() throws Exception {
        PhotoHandleColorOriginActivity edit = openEditor();
        ViewGroup strip = (ViewGroup) edit.findViewById(R.id.ll_sticker);
        // The stickers arrive asynchronously, so the test waits for at least four in the strip
        // before picking one.
        waitFor(() -> strip.getChildCount() >= 4);
        assertTrue(strip.getChildCount() >= 4);

        ImageDragLayout layer = (ImageDragLayout) edit.findViewById(R.id.il_imagedrag);
        // Clicking the first sticker must add exactly one child to the drag layer.
        strip.getChildAt(0).performClick();
        waitFor(() -> layer.getChildCount() > 0);
        assertEquals(1, layer.getChildCount());

        edit.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PhotoTagActivity.class.getName(), next.getComponent().getClassName());
        // stickerIds is JSON text; the check only needs an id key to appear in it.
        assertTrue(next.getStringExtra("stickerIds").contains("\"id\":"));

        // the tagging screen hands the photo and its stickers on to publishing
        PhotoTagActivity tag = Robolectric.buildActivity(PhotoTagActivity.class, next).setup().get();
        tag.findViewById(R.id.tv_next).performClick();
        Intent publish = shadowOf(tag).getNextStartedActivity();
        assertEquals(PublishFileActivity.class.getName(), publish.getComponent().getClassName());
        // The publish intent must carry the same uri and stickerIds that the tagging screen
        // received.
        assertEquals(next.getParcelableExtra("uri"), publish.getParcelableExtra("uri"));
        assertEquals(next.getStringExtra("stickerIds"), publish.getStringExtra("stickerIds"));
    }

    /**
     * NATIVE graphics mode makes bitmaps real, so decoded sizes and the crop's pixel size can be
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSquareCropComesBackToTheEditedPhoto() throws Exception {
        PhotoHandleColorOriginActivity edit = openEditor();
        ImageView shown = (ImageView) edit.findViewById(R.id.effect_image_view);
        // Before cropping, the shown bitmap has the source photo's width of 300.
        assertEquals(300, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        // the crop step opens on the photo, its square box is kept and handed back
        edit.findViewById(R.id.tv_text1).performClick();
        // The crop is started for a result, so the test builds the crop activity from that intent
        // and later feeds its result back.
        ShadowActivity.IntentForResult toCrop = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull(toCrop);
        assertEquals(PhotoHandleCropActivity.class.getName(), toCrop.intent.getComponent().getClassName());
        PhotoHandleCropActivity crop = Robolectric.buildActivity(PhotoHandleCropActivity.class, toCrop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // its box is drawn 200 ms after opening
        assertNotNull(crop.highLightView);
        crop.findViewById(R.id.tv_next).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // receiveResult hands the crop's code and intent to the editor as a returning activity
        // would. The shown bitmap is then 200x200, a square no larger than the photo's 200-pixel
        // height.
        shadowOf(edit).receiveResult(toCrop.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap cropped = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }

    /** The photo's folder gone before the crop is kept: the crop says 错误 and hands back no crop. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCropThatCannotBeWrittenSaysSoAndReturnsNoCrop() throws Exception {
        // A uniquely named folder keeps this photo apart from the pick.jpg that the other tests
        // share.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone-" + System.nanoTime());
        dir.mkdirs();
        File f = new File(dir, "pick.jpg");
        // The photo is moved into the folder, so deleting both after the crop screen opens leaves
        // nothing at the photo's path.
        new File(photo().getPath()).renameTo(f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", Uri.fromFile(f));
        intent.putExtra("type", PhotoHandleColorOriginActivity.SHAREMAIN);
        PhotoHandleColorOriginActivity edit = Robolectric.buildActivity(PhotoHandleColorOriginActivity.class, intent).setup().get();
        edit.findViewById(R.id.tv_text1).performClick();
        ShadowActivity.IntentForResult toCrop = shadowOf(edit).getNextStartedActivityForResult();
        PhotoHandleCropActivity crop = Robolectric.buildActivity(PhotoHandleCropActivity.class, toCrop.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The file goes first, because File.delete removes only an empty folder.
        f.delete();
        dir.delete();
        crop.findViewById(R.id.tv_next).performClick();
        assertEquals("错误", ShadowToast.getTextOfLatestToast());
        // The result code is only checked not to be RESULT_OK.
        assertTrue(shadowOf(crop).getResultCode() != Activity.RESULT_OK);
    }
}
