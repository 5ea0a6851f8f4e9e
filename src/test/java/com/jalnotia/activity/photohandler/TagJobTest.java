/*
 * Drives photo tagging under Robolectric against the stub server. A touch on the photo container
 * shows the tag-type buttons, and the brand button starts TagAddActivity for a result. A
 * suggestion row is picked in that screen and its result is fed back to the tagging screen through
 * the shadow, after which Next starts PublishFileActivity with a tag extra. The second test
 * repeats the flow, taps Next twice and checks that the tag extra parses to a one-element JSON
 * array. The third publishes a photo labelled "cute", opens TagPicListActivity for that label, and
 * checks its rows and header counts against the store's records.
 */
package com.jalnotia.activity.photohandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.share.PublishFileActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.response.main.PicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/** A tag put on the photo from the tag screen, and a tag's picture list. */
@RunWith(RobolectricTestRunner.class)
public class TagJobTest {

    /**
     * Only an ACTION_DOWN at (40, 50) is sent, with no UP, so the button layer must appear on the
     * down event alone.
     */
    @Test
    public void aHotTagPickedAtTheTappedPointGoesOnToPublishing() throws Exception {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoTagActivity.class);
        intent.putExtra("uri", PhotoEditTest.photo());
        // setup() runs the activity through create, start and resume, so its views exist when they
        // are looked up next.
        PhotoTagActivity tagging = Robolectric.buildActivity(PhotoTagActivity.class, intent).setup().get();
        View photo = tagging.findViewById(R.id.rl_tag_container);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 50, 0));
        assertEquals(View.VISIBLE, tagging.findViewById(R.id.tag_buttons_layer).getVisibility());

        tagging.findViewById(R.id.btn_tag_brand).performClick();
        // Robolectric does not launch started activities, so the picker is built by hand from the
        // intent the shadow recorded.
        ShadowActivity.IntentForResult pick = shadowOf(tagging).getNextStartedActivityForResult();
        assertEquals(TagAddActivity.class.getName(), pick.intent.getComponent().getClassName());
        TagAddActivity add = Robolectric.buildActivity(TagAddActivity.class, pick.intent).setup().get();
        ListView suggestions = (ListView) add.findViewById(R.id.lv_suggest);
        // the server's hot tags come after the tags used before
        ShareTestSupport.waitFor(() -> position(suggestions, "cute") >= 0);
        // Looked up again after the wait, which guarantees a non-negative index for the click
        // below.
        int at = position(suggestions, "cute");
        // performItemClick needs a row view, so one is made from the adapter; the position is
        // passed as the id too.
        suggestions.performItemClick(suggestions.getAdapter().getView(at, null, suggestions), at, at);
        assertTrue(add.isFinishing());
        // Results are not passed between activities on their own; the picker's code and intent are
        // delivered here, and only after that is the layer expected to be GONE.
        shadowOf(tagging).receiveResult(pick.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(View.GONE, tagging.findViewById(R.id.tag_buttons_layer).getVisibility());

        tagging.findViewById(R.id.tv_next).performClick();
        Intent publish = shadowOf(tagging).getNextStartedActivity();
        assertEquals(PublishFileActivity.class.getName(), publish.getComponent().getClassName());
        // The extra doubles as the failure message, so a failing run prints the tag text that was
        // sent.
        assertTrue(publish.getStringExtra("tag"), publish.getStringExtra("tag").contains("cute"));
    }

    /** Back from publishing, Next again: the photo still carries its one tag, not two. */
    @Test
    public void aTagIsSentOnceWhenNextIsTappedAgain() throws Exception {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoTagActivity.class);
        intent.putExtra("uri", PhotoEditTest.photo());
        PhotoTagActivity tagging = Robolectric.buildActivity(PhotoTagActivity.class, intent).setup().get();
        long now = SystemClock.uptimeMillis();
        tagging.findViewById(R.id.rl_tag_container).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 50, 0));
        tagging.findViewById(R.id.btn_tag_brand).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(tagging).getNextStartedActivityForResult();
        TagAddActivity add = Robolectric.buildActivity(TagAddActivity.class, pick.intent).setup().get();
        ListView suggestions = (ListView) add.findViewById(R.id.lv_suggest);
        ShareTestSupport.waitFor(() -> position(suggestions, "cute") >= 0);
        int at = position(suggestions, "cute");
        suggestions.performItemClick(suggestions.getAdapter().getView(at, null, suggestions), at, at);
        shadowOf(tagging).receiveResult(pick.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());

        tagging.findViewById(R.id.tv_next).performClick();
        // The intent from the first Next is drained, so the next call returns the one started by
        // the second tap.
        shadowOf(tagging).getNextStartedActivity();
        tagging.findViewById(R.id.tv_next).performClick();
        Intent publish = shadowOf(tagging).getNextStartedActivity();
        // The tag extra is parsed as a JSON array; a size of 1 means the second Next did not add
        // the same tag again.
        assertEquals(publish.getStringExtra("tag"), 1, com.alibaba.fastjson.JSON.parseArray(publish.getStringExtra("tag")).size());
    }

    /**
     * Returns the first index whose item, turned to a string by String.valueOf, equals title, or
     * -1 if none does; a null item compares as the text "null".
     */
    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aTagsPictureListShowsThePhotosPublishedUnderItsLabel() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Doudou");
        // nanoTime makes the info text unique, so only the photo published here can match in the
        // scan below.
        String info = "tagged " + System.nanoTime();
        ShareTestSupport.publish(server, owner, info, "cute");

        // as a label of a photo's detail opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagPicListActivity.class);
        // The id 1 put here is the id that the labelViews records are filtered by further down.
        intent.putExtra("tagId", 1);
        intent.putExtra("tag", "cute");
        TagPicListActivity list = Robolectric.buildActivity(TagPicListActivity.class, intent).setup().get();
        // pageData is read directly from the activity; the wait ends once its first page holds any
        // item.
        ShareTestSupport.waitFor(() -> list.pageData.getList().size() > 0);
        boolean found = false;
        for (Object p : list.pageData.getList()) {
            // The |= keeps scanning past a match; found ends true if any row's info equals the
            // published text.
            found |= info.equals(((PicInfo) p).info);
        }
        assertTrue(found);
        // the head counts the page's views, this one among them, and the label's photos
        long photos = server.store.list("pics").stream().filter(p -> p.getJSONArray("labels").stream()
                .anyMatch(l -> "cute".equals(((JSONObject) l).getString("title")))).count();
        // Views are counted only after the page has loaded, so the records made by this screen's
        // own visit are included.
        long views = server.store.list("labelViews").stream().filter(v -> v.getIntValue("id") == 1).count();
        assertTrue(views > 0);
        String shown = ShareTestSupport.texts(list.getWindow().getDecorView());
        // For example, with 3 view records and 2 labelled pictures the header must contain "浏览 3 ·
        // 图片 2", spaces and middle dot included.
        assertTrue(shown, shown.contains("浏览 " + views + " · 图片 " + photos));
        assertTrue(com.jalnotia.Taps.text(list.getWindow().getDecorView(), "参加") != null); // the button that joins the tag
    }
}
