/*
 * Checks the "my time" publish path end to end. The timeline activity is built and then paused.
 * PublishFileActivity is then opened with a PNG, ismytime set to true and a tag JSON, and its
 * publish click starts the timeline again. Resuming the timeline with that started intent leads to
 * the upload. The test then polls the StubServer for a pic owned by the logged-in user, and polls
 * the timeline's pageData until a "pic" item with that id appears.
 */
package com.jalnotia.activity.share;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.mytimelist.MyTimeListActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.main.MyTimeListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The publish screen opened for "my time" hands the photo, its words and labels to the
 * diary timeline, which uploads it when it shows again and lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class MyTimePublishTest {

    @Test
    public void aPhotoPublishedForMyTimeShowsOnMyTimeline() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject me = JobSupport.login(server, "Dou Dou");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mytime.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×6 PNG written to the cache gives a real file URI; the server is later expected
            // to record the suffix "png".
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<MyTimeListActivity> timelineCtl = Robolectric.buildActivity(MyTimeListActivity.class).setup();
        final MyTimeListActivity timeline = timelineCtl.get();
        // Pausing here lets the later newIntent and resume replay the return to the timeline.
        timelineCtl.pause();

        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", Uri.fromFile(photo));
        bundle.putBoolean("ismytime", true);
        // The tag JSON holds one label, and only its title "napping" is checked on the server.
        bundle.putString("tag", "[{\"title\":\"napping\",\"x\":10,\"y\":10,\"l\":1}]");
        PublishFileActivity publish = Robolectric.buildActivity(PublishFileActivity.class,
                new android.content.Intent(timeline, PublishFileActivity.class).putExtras(bundle)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("asleep on the sofa");
        publish.findViewById(R.id.ll_publish).performClick();
        // started() takes the intent the publish screen launched for MyTimeListActivity;
        // delivering it and resuming is what sets off the upload.
        timelineCtl.newIntent(started(publish, MyTimeListActivity.class)).resume();

        final int woid = me.getIntValue("id");
        // woid is the logged-in user's id, so the new pic is found by its owner.
        runUntil(() -> server.store.find("pics", "woid", woid) != null);
        JSONObject pic = server.store.find("pics", "woid", woid);
        assertEquals("asleep on the sofa", pic.getString("info"));
        assertEquals("png", pic.getString("suffix"));
        assertEquals("napping", pic.getJSONArray("labels").getJSONObject(0).getString("title"));
        // The timeline can hold items of other types, so the wait is for one whose type is "pic".
        runUntil(() -> timeline.pageData != null && timeline.pageData.getList().stream()
                .anyMatch(i -> "pic".equals(i.type)));
        MyTimeListItem shown = timeline.pageData.getList().stream()
                .filter(i -> "pic".equals(i.type)).findFirst().get();
        // The listed item must be the very pic the server stored.
        assertEquals(pic.getIntValue("id"), shown.pic.id);
    }
}
