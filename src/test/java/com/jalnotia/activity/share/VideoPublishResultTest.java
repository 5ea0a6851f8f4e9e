/*
 * Drives a video publish from one's own timeline to a refused post, then covers both exits of the
 * fail screen. refusedVideoPost answers the album request with a temp file, fills in and submits
 * the publish page, and logs out. It then resumes the timeline, whose upload and post fail, and
 * startedFromApp finds the fail screen among the application's started intents. ownTimeline first
 * clears the VideoSizeHolder and VideoUploadManager singletons so that no earlier test's video or
 * upload flag remains. One test signs back in, sends again, and checks the topic, the timeline and
 * the success screen. The other test presses back and checks that the video is dropped.
 */
package com.jalnotia.activity.share;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static com.jalnotia.activity.search.JobSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.group.PublishPageActivity;
import com.jalnotia.activity.mytimelist.PersonTimeListActivity;
import com.jalnotia.activity.photohandler.AlbumVideoActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.response.main.MyTimeListItem;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.VideoSizeHolder;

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
 * A video published from one's own timeline (PersonTimeListActivity) is uploaded and then
 * posted. A post that the server refuses (the user logged out meanwhile) opens the fail screen,
 * whose "send" posts the uploaded video again and whose back key drops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class VideoPublishResultTest {

    /** From the timeline's video button to the post being refused; answers the fail screen's intent. */
    private static Intent refusedVideoPost(StubServer server, JSONObject me,
            ActivityController<PersonTimeListActivity> timelineCtl) throws Exception {
        PersonTimeListActivity timeline = timelineCtl.get();
        timeline.findViewById(R.id.tv_video).performClick();
        // The album intent is kept so that receiveResult can answer that exact request.
        Intent album = started(timeline, AlbumVideoActivity.class);
        // A temp file with a few bytes in it, so the path handed back names an existing, non-empty
        // file.
        File clip = File.createTempFile("walk", ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        shadowOf(timeline).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("value", clip.getPath()));
        // Pausing the timeline here lets the resume below act as a return to it once the publish
        // page is done.
        timelineCtl.pause();
        PublishPageActivity page = Robolectric
                .buildActivity(PublishPageActivity.class, started(timeline, PublishPageActivity.class)).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("evening walk");
        // The title bar's right button submits the page with the typed content.
        page.findViewById(R.id.include_titlebar_lay_right).performClick();
        // Logging out after submitting but before the timeline resumes is what makes the server
        // refuse the post.
        UserSession.getInstance().logout();
        timelineCtl.resume(); // the timeline shown again uploads and posts what the publish page left
        final Intent[] fail = new Intent[1];
        // The result screens are started from the application context, so they are looked for on
        // the application's shadow, not the timeline's.
        runUntil(() -> (fail[0] = startedFromApp(PublishFailActivity.class)) != null);
        assertNotNull(fail[0]);
        return fail[0];
    }

    private static ActivityController<PersonTimeListActivity> ownTimeline(JSONObject me) {
        // Both singletons outlive a test, so a publish or upload left from an earlier run is
        // cleared before the timeline is built.
        VideoSizeHolder.getInstance().cancelPublish();
        VideoUploadManager.getInstance().uploading = false;
        return Robolectric.buildActivity(PersonTimeListActivity.class,
                new Intent().putExtra("woId", me.getIntValue("id"))).setup();
    }

    /** The next screen of the kind started from the application (the publish result screens). */
    private static Intent startedFromApp(Class<?> screen) {
        // Drains the started-intent queue: intents for other screens are consumed and dropped
        // along the way, and null means none has started yet, so runUntil polls again.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void aRefusedVideoPostIsSentAgainFromTheFailScreen() throws Exception {
        StubServer server = StubServer.start();
        final JSONObject me = JobSupport.login(server, "Lucky");
        ActivityController<PersonTimeListActivity> timelineCtl = ownTimeline(me);
        Intent fail = refusedVideoPost(server, me, timelineCtl);
        // Masking with the flag checks only the FLAG_ACTIVITY_NEW_TASK bit, which a start from
        // outside an activity needs.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, fail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        // No topic by this user yet shows that the refused post created nothing.
        assertEquals(null, server.store.find("topics", "createrid", me.getIntValue("id")));

        // The user is signed back in so that the resend is accepted.
        UserSession.getInstance().setUser(me);
        PublishFailActivity screen = Robolectric.buildActivity(PublishFailActivity.class, fail).setup().get();
        screen.findViewById(R.id.tv_send).performClick();
        runUntil(() -> server.store.find("topics", "createrid", me.getIntValue("id")) != null);
        JSONObject topic = server.store.find("topics", "createrid", me.getIntValue("id"));
        assertNotNull(topic);
        // The resent topic carries the URL already held in VideoSizeHolder, so the video is posted
        // without a second upload.
        assertEquals(VideoSizeHolder.getInstance().videoUrl, topic.getJSONArray("pics").getJSONObject(0).getString("itemurl"));
        final PersonTimeListActivity timeline = timelineCtl.get();
        // Both the topic showing in the timeline and the upload count returning to 0 are awaited,
        // because they may complete at different times.
        runUntil(() -> timeline.pageData.getList().stream().anyMatch(i -> i.topic.id == topic.getIntValue("id"))
                && VideoSizeHolder.getInstance().uploadingCount == 0);
        assertEquals(0, VideoSizeHolder.getInstance().uploadingCount);
        assertTrue(timeline.pageData.getList().stream().anyMatch(i -> i.topic.id == topic.getIntValue("id")));
        final Intent[] suc = new Intent[1];
        runUntil(() -> (suc[0] = startedFromApp(PublishSucActivity.class)) != null);
        PublishSucActivity shown = Robolectric.buildActivity(PublishSucActivity.class, suc[0]).setup().get();
        assertEquals(false, shown.isFinishing());
        shown.findViewById(R.id.rl_weixin_fri).performClick(); // share the post to WeChat moments
        // Tapping the share row finishes the success screen.
        assertTrue(shown.isFinishing());
    }

    @Test
    public void backOnTheFailScreenDropsTheVideo() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = JobSupport.login(server, "Bobo");
        ActivityController<PersonTimeListActivity> timelineCtl = ownTimeline(me);
        PublishFailActivity screen = Robolectric
                .buildActivity(PublishFailActivity.class, refusedVideoPost(server, me, timelineCtl)).setup().get();
        // the refused video is kept for the retry until the screen is left
        assertNotNull(VideoSizeHolder.getInstance().videoUrl);
        // The single refused upload is still counted while the fail screen is open.
        assertEquals(1, VideoSizeHolder.getInstance().uploadingCount);

        // The back key is sent straight to onKeyDown rather than through the activity's key
        // dispatch.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The local videoPath is cleared, whereas videoUrl was the field checked as kept above.
        assertNull(VideoSizeHolder.getInstance().videoPath);
        assertEquals(0, VideoSizeHolder.getInstance().uploadingCount);
        // a new video can be chosen again
        timelineCtl.get().findViewById(R.id.tv_video).performClick();
        assertNotNull(started(timelineCtl.get(), AlbumVideoActivity.class));
    }
}
