/*
 * Drives the photo editor's round trips to its filter and crop screens under Robolectric. Each
 * test writes a JPEG into the cache directory with photo() and opens an editor on that file's Uri.
 * It then clicks the button that starts a child screen for a result, builds that screen from the
 * captured intent, and hands the child's result back to the editor with receiveResult. The
 * assertions read both the file on disk and the bitmap the editor shows, so every flow depends on
 * the child screen writing over the same file the editor was given. Two tests run in native
 * graphics mode, where bitmap decoding is done by real native code.
 */
package com.jalnotia.graphic.maskfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.photohandler.PhotoHandleColorOriginActivity;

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

import server.StubServer;

/** The editor's filter button opens the filter screen, whose picture comes back. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFilterTest {

    /**
     * Writes a new solid-colour 300×200 JPEG at quality 90 into the app's cache directory and
     * returns it. The nanoTime suffix gives each call its own file, so a test that deletes or
     * overwrites its photo leaves other tests' photos alone. Width and height differ so that a
     * quarter turn shows up in the decoded size.
     */
    private static File photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "filter-" + System.nanoTime() + ".jpg");
        Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF5C6BC0);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }

    @Test
    public void aFilteredAndTurnedPictureIsWrittenBackAndShownInTheEditor() throws Exception {
        StubServer.start();
        File f = photo();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", Uri.fromFile(f));
        intent.putExtra("type", PhotoHandleColorOriginActivity.SHAREMAIN);
        PhotoHandleColorOriginActivity edit = Robolectric.buildActivity(PhotoHandleColorOriginActivity.class, intent).setup().get();
        // tv_text2 must start PhotoHandleColorActivity for a result; the class-name assertion
        // below fails early if the button starts anything else.
        edit.findViewById(R.id.tv_text2).performClick();
        // The recorded intent is kept because it is needed twice: once to build the filter screen,
        // and once more to route that screen's result back through receiveResult.
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PhotoHandleColorActivity.class.getName(), forResult.intent.getComponent().getClassName());

        // Building the filter screen from the editor's own intent gives it the same uri and type
        // extras the editor sent.
        PhotoHandleColorActivity filter = Robolectric.buildActivity(PhotoHandleColorActivity.class, forResult.intent).setup().get();
        ImageView shown = (ImageView) filter.findViewById(R.id.effect_image_view);
        // The shown bitmap is kept so the reference check below can prove the filter click put a
        // different bitmap object on screen.
        Bitmap before = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        filter.findViewById(R.id.tv_heibai).performClick();
        // Idling the main looper runs the work posted by the click, so the effect is applied
        // before currentEffect and the drawable are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C360_LightColor_Lighting0", filter.currentEffect);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap() != before);

        // Size is read from the filtered picture before the turn, as the basis for the
        // swapped-size checks. For an unscaled 300×200 picture, the file must then decode 200 wide
        // and 300 high.
        int width = ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth();
        int height = ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight();
        // One click on iv_rotate turns the picture a quarter; iv_title_right_icon confirms. The
        // confirm must finish with RESULT_OK, return the same file Uri, and have written the
        // turned picture over that file.
        filter.findViewById(R.id.iv_rotate).performClick();
        filter.findViewById(R.id.iv_title_right_icon).performClick();
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Uri.fromFile(f), result.getParcelableExtra("uri"));
        // the picture was written back turned: the former height is its width now
        assertEquals(height, BitmapFactory.decodeFile(f.getPath()).getWidth());
        assertEquals(width, BitmapFactory.decodeFile(f.getPath()).getHeight());

        // The filter screen's result is delivered to the editor as onActivityResult would receive
        // it. The editor must reload from the returned uri, which shows in its bitmap now having
        // the swapped size.
        shadowOf(edit).receiveResult(forResult.intent, Activity.RESULT_OK, result);
        Bitmap edited = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.effect_image_view)).getDrawable()).getBitmap();
        assertEquals(height, edited.getWidth());
        assertEquals(width, edited.getHeight());
    }

    /** The event editor (opened by the gate's event screen) crops square and shows the crop. */
    @Test
    public void theEventEditorsSquareCropIsWrittenBackAndShown() throws Exception {
        // isEvent true selects the editor's event mode, in which tv_text1 starts
        // PhotoHandleCropActivity; eventId is passed along but nothing here checks it.
        File f = photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", Uri.fromFile(f));
        intent.putExtra("isEvent", true);
        intent.putExtra("eventId", 7);
        com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity edit = Robolectric.buildActivity(
                com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class, intent).setup().get();
        edit.findViewById(R.id.tv_text1).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PhotoHandleCropActivity.class.getName(), forResult.intent.getComponent().getClassName());

        PhotoHandleCropActivity crop = Robolectric.buildActivity(PhotoHandleCropActivity.class, forResult.intent).setup().get();
        // Idling first runs whatever the crop screen posted during setup, so the confirm click
        // acts on a fully prepared screen.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.iv_sure).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Only squareness is required of the written file: width must equal height, whatever the
        // side.
        Bitmap written = BitmapFactory.decodeFile(f.getPath());
        assertEquals(written.getWidth(), written.getHeight());

        // Result code and intent are taken from the crop screen itself, so the editor receives
        // exactly what the crop returned.
        shadowOf(edit).receiveResult(forResult.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.effect_image_view)).getDrawable()).getBitmap();
        assertEquals(written.getWidth(), shown.getWidth());
        assertEquals(written.getHeight(), shown.getHeight());
    }

    /** A picture gone before the crop screen opens closes that screen instead of leaving it empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCropScreenWhosePictureIsGoneCloses() throws Exception {
        File f = photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", Uri.fromFile(f));
        intent.putExtra("isEvent", true);
        com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity edit = Robolectric.buildActivity(
                com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class, intent).setup().get();
        // The file is deleted after the editor has loaded it but before the crop screen is built,
        // so only the crop screen meets the missing file, and its setup alone must finish it.
        f.delete();
        edit.findViewById(R.id.tv_text1).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        PhotoHandleCropActivity crop = Robolectric.buildActivity(PhotoHandleCropActivity.class, forResult.intent).setup().get();
        assertTrue(crop.isFinishing());
    }

    /** The picture's folder gone before confirming: the crop says 错误 and hands back no crop. */
    @Test
    public void aCropThatCannotBeWrittenSaysSoAndReturnsNoCrop() throws Exception {
        // The photo is moved into a folder of its own so that deleting that folder later makes the
        // write-back impossible, not merely leaves the file gone.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone-" + System.nanoTime());
        dir.mkdirs();
        File f = new File(dir, "pick.jpg");
        photo().renameTo(f);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", Uri.fromFile(f));
        intent.putExtra("isEvent", true);
        com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity edit = Robolectric.buildActivity(
                com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class, intent).setup().get();
        edit.findViewById(R.id.tv_text1).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        PhotoHandleCropActivity crop = Robolectric.buildActivity(PhotoHandleCropActivity.class, forResult.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // File and folder are removed after the crop screen has loaded the picture, so the failure
        // happens at the write on confirm. The folder delete succeeds only because its one file
        // has been deleted first.
        f.delete();
        dir.delete();
        crop.findViewById(R.id.iv_sure).performClick();
        assertEquals("错误", ShadowToast.getTextOfLatestToast());
        // Any code other than RESULT_OK passes, so both RESULT_CANCELED and a result never set
        // satisfy the check.
        assertTrue(shadowOf(crop).getResultCode() != Activity.RESULT_OK);
    }

    /** A crop that left no picture behind: the event editor keeps showing the one it had. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCropResultThatCannotBeReadKeepsTheEditorsPicture() throws Exception {
        File f = photo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class);
        intent.putExtra("uri", Uri.fromFile(f));
        intent.putExtra("isEvent", true);
        com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity edit = Robolectric.buildActivity(
                com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity.class, intent).setup().get();
        edit.findViewById(R.id.tv_text1).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        ImageView shown = (ImageView) edit.findViewById(R.id.effect_image_view);
        Bitmap before = ((BitmapDrawable) shown.getDrawable()).getBitmap();

        // A zero-byte file in the same folder gives a Uri that exists but cannot be decoded to a
        // bitmap. The editor receives it with RESULT_OK, as if the crop had succeeded.
        File empty = new File(f.getParent(), "crop-" + System.nanoTime() + ".jpg");
        empty.createNewFile();
        shadowOf(edit).receiveResult(forResult.intent, Activity.RESULT_OK, new Intent().putExtra("uri", Uri.fromFile(empty)));
        // Reference equality is checked, so the editor must keep its original bitmap object, not
        // replace it even with an equal copy.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap() == before);
    }
}
