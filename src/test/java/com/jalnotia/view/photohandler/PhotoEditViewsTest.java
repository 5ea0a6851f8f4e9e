/*
 * Drives photo-editor and scrolling views through measure, layout, touch and draw calls under
 * Robolectric, without any activity, and checks positions, listener calls and text after each
 * scripted gesture. touch sends one synthetic MotionEvent at a point and layout gives a view an
 * exact size at the origin, so views have bounds before touches arrive. Each test builds its view
 * in code and asserts only on what a user would see or a listener would receive.
 */
package com.jalnotia.view.photohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.LayerDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.controls.BounceAdvanceLayout;
import com.jalnotia.controls.DoubleSeekBar;
import com.jalnotia.controls.SeekNode;
import com.jalnotia.controls.SingleSeekBar;
import com.jalnotia.graphic.StatefulImageView;
import com.jalnotia.response.main.StoreInfo;
import com.jalnotia.response.main.StoreMKInfo;
import com.jalnotia.view.ReboundScrollView;
import com.jalnotia.view.service.StorePopInfoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The crop frame and the stickers of the photo editor, and views that no screen shows, driven by touches as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PhotoEditViewsTest {

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and event times are the same instant and the last 0 is the meta state; the event is
        // recycled after dispatch since obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void layout(View v, int w, int h) {
        // EXACTLY specs force the size whatever the view asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    @Test
    public void cropFrameMovesWithTheFingerButStaysInsideThePhoto() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        layout(view, 400, 400);
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.setImageBitmapResetBase(photo, true);
        CropOverlay overlay = new CropOverlay(view);
        // The frame starts at 100..300 on both axes inside a 0..400 image rect.
        overlay.initialize(view.getImageMatrix(), new Rect(0, 0, 400, 400), new RectF(100, 100, 300, 300), false, true);
        view.setHighLightView(overlay);

        // a drag from the centre moves the whole frame
        touch(view, MotionEvent.ACTION_DOWN, 200, 200);
        touch(view, MotionEvent.ACTION_MOVE, 250, 220);
        touch(view, MotionEvent.ACTION_UP, 250, 220);
        // A drag of +50,+20 shifts every edge: left 100+50=150, top 100+20=120, right 300+50=350,
        // bottom 300+20=320.
        assertEquals(new Rect(150, 120, 350, 320), overlay.getCropRect());

        // pushed far past the corner it stops at the photo's edge, keeping its size
        touch(view, MotionEvent.ACTION_DOWN, 250, 220);
        touch(view, MotionEvent.ACTION_MOVE, 900, 900);
        touch(view, MotionEvent.ACTION_UP, 900, 900);
        // Moving +650,+680 would carry the right and bottom edges far past 400, so the 200px frame
        // is pinned at 200..400 on both axes.
        assertEquals(new Rect(200, 200, 400, 400), overlay.getCropRect());
    }

    @Test
    public void aStickerIsMovedOnlyByTouchesOnItAndKeepsItsPlaceOnThePhoto() {
        ImageDragLayout layer = new ImageDragLayout(RuntimeEnvironment.getApplication());
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        layer.addSticker(RuntimeEnvironment.getApplication(), sticker, 100, 100, 7, "crown");
        // This null bitmap adds no view, hence the single child below.
        layer.addSticker(RuntimeEnvironment.getApplication(), null, 50, 50, 8, "not loaded");
        layout(layer, 400, 400);
        assertEquals(1, layer.getChildCount());
        MyImageView item = (MyImageView) layer.getChildAt(0);
        assertEquals(7, item.stickerId);

        // a drag that starts beside the sticker leaves it where it was
        touch(layer, MotionEvent.ACTION_DOWN, 300, 300);
        touch(layer, MotionEvent.ACTION_MOVE, 320, 320);
        touch(layer, MotionEvent.ACTION_UP, 320, 320);
        float[] at = new float[2];
        item.getStickerMatrix(0, 0).mapPoints(at);
        // The 40px sticker placed at 100,100 has its origin at 80,80, so that point is its centre;
        // the miss at 300,300 left it there.
        assertEquals(80f, at[0], 0.01f);
        assertEquals(80f, at[1], 0.01f);

        // a drag on it moves it; on a photo drawn 10px in from the left its place there is 10px less
        touch(layer, MotionEvent.ACTION_DOWN, 100, 100);
        touch(layer, MotionEvent.ACTION_MOVE, 130, 110);
        touch(layer, MotionEvent.ACTION_UP, 130, 110);
        Matrix onPhoto = item.getStickerMatrix(10, 0);
        at = new float[2];
        onPhoto.mapPoints(at);
        // Moved +30,+10 the origin is at 110,90 on the layer; a photo offset of 10 on x makes it
        // 100,90.
        assertEquals(100f, at[0], 0.01f);
        assertEquals(90f, at[1], 0.01f);
        // Affine means no perspective; not identity, since the sticker is offset.
        assertTrue(onPhoto.isAffine());
        assertFalse(onPhoto.isIdentity());
    }

    @Test
    public void aShortPullOnTheAdvanceLayoutFallsBackAndALongOneRefreshes() {
        Context c = RuntimeEnvironment.getApplication();
        LinearLayout header = new LinearLayout(c);
        header.setId(R.id.bounce_top_bar);
        ImageView arrow = new ImageView(c);
        arrow.setId(R.id.head_arrowImageView);
        // In a horizontal LinearLayout, the default, the header is as tall as its tallest child,
        // the 40px arrow.
        header.addView(arrow, 50, 40);
        View tip = new View(c);
        tip.setId(R.id.iv_content);
        header.addView(tip, 10, 10);
        BounceAdvanceLayout bounce = new BounceAdvanceLayout(c);
        bounce.addView(header);
        bounce.addView(new ScrollView(c));
        // One-element arrays let the lambdas change a captured value, since captured locals must
        // be effectively final.
        int[] refreshes = {0};
        bounce.setonRefreshListener(() -> refreshes[0]++);
        layout(bounce, 400, 800);

        // a pull of 20px, half of it less than the 40px header, falls back without a refresh
        touch(bounce, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bounce, MotionEvent.ACTION_MOVE, 100, 110);
        touch(bounce, MotionEvent.ACTION_MOVE, 100, 120);
        touch(bounce, MotionEvent.ACTION_UP, 100, 120);
        assertEquals(0, refreshes[0]);
        // Padding of -40, the header's full height, hides it again.
        assertEquals(-40, header.getPaddingTop());

        // a pull of 300px refreshes and shows the whole header
        touch(bounce, MotionEvent.ACTION_DOWN, 100, 100);
        touch(bounce, MotionEvent.ACTION_MOVE, 100, 110);
        // Half of this pull, 150px, is well over the 40px header height.
        touch(bounce, MotionEvent.ACTION_MOVE, 100, 400);
        touch(bounce, MotionEvent.ACTION_UP, 100, 400);
        assertEquals(1, refreshes[0]);
        assertEquals(0, header.getPaddingTop());
    }

    @Test
    public void draggingTheSeekBarsThumbToTheNextStopTellsItsListener() {
        SingleSeekBar bar = new SingleSeekBar(RuntimeEnvironment.getApplication());
        // Three stops with the first one, index 0, selected at the start.
        bar.setValues(Arrays.asList(new SeekNode(1, "1km"), new SeekNode(5, "5km"), new SeekNode(10, "10km")), 0);
        int[] value = {-1};
        bar.setOnValueChangedlistener(node -> value[0] = node.getValue());
        layout(bar, 300, 100);
        Canvas screen = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));

        // the thumb spans 0..50 and the stops are 125px apart
        touch(bar, MotionEvent.ACTION_DOWN, 25, 25);
        // From 25 to 150 is 125px, exactly one stop.
        touch(bar, MotionEvent.ACTION_MOVE, 150, 25);
        // Drawn after the move and after the release, as a screen would render the drag.
        bar.draw(screen);
        touch(bar, MotionEvent.ACTION_UP, 150, 25);
        bar.draw(screen);
        // Both the bar and its listener report the second stop's value, 5.
        assertEquals(5, bar.getSelectedNode().getValue());
        assertEquals(5, value[0]);
    }

    @Test
    public void draggingTheRangeBarsLowerThumbToTheNextStopTellsItsListener() {
        DoubleSeekBar bar = new DoubleSeekBar(RuntimeEnvironment.getApplication());
        // Lower thumb at index 0 and upper at index 2, so the range starts as 0..100.
        bar.setValues(Arrays.asList(new SeekNode(0, "0"), new SeekNode(50, "50"), new SeekNode(100, "100")), 0, 2);
        int[] range = {-1, -1};
        bar.setOnValueChangedlistener((start, end) -> {
            range[0] = start.getValue();
            range[1] = end.getValue();
        });
        layout(bar, 300, 100);
        Canvas screen = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888));

        // the lower thumb spans 0..50 and the stops are 125px apart
        touch(bar, MotionEvent.ACTION_DOWN, 25, 25);
        touch(bar, MotionEvent.ACTION_MOVE, 150, 25);
        bar.draw(screen);
        touch(bar, MotionEvent.ACTION_UP, 150, 25);
        bar.draw(screen);
        assertEquals(50, range[0]);
        // The listener gets both ends: the lower moved one stop to 50, the upper stayed at 100.
        assertEquals(100, range[1]);
    }

    @Test
    public void aStatefulImageMadeInCodeLaysOutDrawsAndShowsItsOverlayWhenPressed() {
        StatefulImageView image = new StatefulImageView(RuntimeEnvironment.getApplication());
        layout(image, 200, 100);
        // Drawing before any press checks the default state renders.
        image.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        image.setPressed(true);
        // Once pressed, the current state of the image's drawable is a LayerDrawable, the overlay.
        assertTrue(image.getDrawable().getCurrent() instanceof LayerDrawable);
        // The three-argument constructor with a null attribute set must lay out too.
        layout(new StatefulImageView(RuntimeEnvironment.getApplication(), null, 0), 200, 100);
    }

    @Test
    public void aPullAtTheTopAfterAScrollInTheMiddleStartsWhereTheFingerIs() {
        Context c = RuntimeEnvironment.getApplication();
        LinearLayout content = new LinearLayout(c);
        // 1200px of content in a 400px view leaves 800px to scroll.
        content.addView(new View(c), 400, 1200);
        // Subclassed in place so the protected onFinishInflate can run after the content is added,
        // as inflating from XML would.
        ReboundScrollView scroll = new ReboundScrollView(c, null) {
            {
                addView(content);
                onFinishInflate();
            }
        };
        layout(scroll, 400, 400);

        // a scroll in the middle of the content, lifted there
        scroll.scrollTo(0, 300);
        touch(scroll, MotionEvent.ACTION_DOWN, 200, 100);
        touch(scroll, MotionEvent.ACTION_MOVE, 200, 50);
        // This drag ends at y 50, 250px above where the next one starts.
        touch(scroll, MotionEvent.ACTION_UP, 200, 50);

        // then a pull at the top: its first move displaces nothing
        scroll.scrollTo(0, 0);
        touch(scroll, MotionEvent.ACTION_DOWN, 200, 300);
        touch(scroll, MotionEvent.ACTION_MOVE, 200, 310);
        assertEquals(0, content.getTop());
    }

    @Test
    public void aStoresPopupShowsItsNameAndMainService() {
        StoreInfo store = new StoreInfo();
        store.storeName = "Paw Spa";
        store.tag = "grooming";
        store.praiseRate = 40;
        StorePopInfoView pop = new StorePopInfoView(RuntimeEnvironment.getApplication()) {};
        pop.setData(new StoreMKInfo(store));
        assertEquals("Paw Spa", ((TextView) pop.findViewById(R.id.tv_name)).getText().toString());
        // The service label is the fixed prefix followed by the store's tag.
        assertEquals("主服务项: grooming", ((TextView) pop.findViewById(R.id.tv_mainservice)).getText().toString());
    }
}
