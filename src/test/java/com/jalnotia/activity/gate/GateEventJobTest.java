/*
 * Two Robolectric tests drive the gate event flow against a StubServer started per test and a user
 * logged in through JobSupport. The first goes from the main screen's carousel to
 * GateMainActivity, checks its replay list, opens GateHuDongActivity for event 95, and publishes a
 * photo through the photo editor and EventPublishFileActivity. The second opens GateHuDongActivity
 * directly and publishes a video file instead. In both tests the publish page's returned intent
 * goes back to the same paused event screen through newIntent and resume. Each test then polls
 * until the server's "pics" list holds the user's entry and the screen's eventPics list shows it,
 * using the shared lookups posted and listed.
 */
package com.jalnotia.activity.gate;

import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.graphic.maskfilter.PhotoHandleColorOriginActivity;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * More (gate events): the main screen's gate banner opens the gates' main screen, which opens its replays and its event; a photo taken there goes
 * through the photo editor and the event's publish page back to the event, which uploads it to
 * the stand-in under the event and lists it; a video chosen there is uploaded and published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class GateEventJobTest {

    @Test
    public void aPhotoTakenForTheEventIsPublishedIntoItsList() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Joiner");
        // The session's publishPending flag is set false before any screen starts, so each test
        // begins from the same value.
        UserSession.getInstance().publishPending = false;
        AppConfig.isMobileLoggedIn = false; // the handshake that brings the coin state, as on a fresh start (an earlier test leaves it true)
        // The main screen's first-page banner of the kind "8" opens the gates' main screen.
        ShareMainActivity home = Robolectric.buildActivity(ShareMainActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true)).setup().get();
        // The carousel's adapter exists only once the banner data has arrived, so the loop below
        // must wait for this poll.
        final ViewFlow banners = (ViewFlow) home.findViewById(R.id.sh_carousel_image);
        runUntil(() -> banners.getAdapter() != null);
        // Walks the server's stored "share"/"banners" array to the first entry whose def1 is "8";
        // gate ends as that index, e.g. 2 when the third stored banner is the gate one. With no
        // such entry, get runs past the end and throws.
        int gate = 0;
        while (!"8".equals(((JSONObject) server.store.dataArray("share", "banners").get(gate)).getString("def1"))) {
            gate++;
        }
        // Moves the selection forward by gate places from wherever the carousel stands, and the
        // click below hits child 0, the view then shown.
        banners.setSelection(banners.getSelectedItemPosition() + gate); // swiped on to the gates' banner
        banners.getChildAt(0).performClick();
        // The intent the banner click started for GateMainActivity becomes the gate screen's
        // launch intent, so it sees whatever extras the banner set.
        Intent gates = JobSupport.started(home, GateMainActivity.class);
        assertNotNull(gates);
        GateMainActivity main = Robolectric.buildActivity(GateMainActivity.class, gates).setup().get();
        final TextView entry = (TextView) main.findViewById(R.id.tv_title1);
        // The title is filled from a server answer, so it is polled before the assertion.
        runUntil(() -> "晒出你家的萌宠".equals(entry.getText().toString()));
        assertEquals("晒出你家的萌宠", entry.getText().toString());
        main.findViewById(R.id.rl_layout3).performClick(); // the replays of the column's shows
        GateHuiFangActivity replays = Robolectric.buildActivity(GateHuiFangActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The count is read straight after setup with no poll, so the replay list must already
        // hold its one row by then.
        assertEquals(1, ((ListView) replays.findViewById(R.id.listview)).getAdapter().getCount());
        main.findViewById(R.id.rl_layout1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The event tile must pass eventId 95; a missing extra reads as the default 0 and fails
        // here.
        assertEquals(95, open.getIntExtra("eventId", 0));

        // The controller is kept, not just the activity, because the same instance is later paused
        // and given a new intent.
        ActivityController<GateHuDongActivity> ctl = Robolectric.buildActivity(GateHuDongActivity.class, open).setup();
        final GateHuDongActivity event = ctl.get();
        // titleRight is read by reflection through JobSupport.field, and its listener is set only
        // after the event loads, hence the hasOnClickListeners poll.
        final View join = (View) JobSupport.field(event, "titleRight");
        runUntil(join::hasOnClickListeners);
        join.performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(0).performClick();
        // After the dialog's first option, JobSupport.photoTaken hands the event screen a photo
        // result; the next step expects that result to have started the photo editor.
        JobSupport.photoTaken(event);

        PhotoHandleColorOriginActivity editor = Robolectric.buildActivity(PhotoHandleColorOriginActivity.class,
                JobSupport.started(event, PhotoHandleColorOriginActivity.class)).setup().get();
        editor.findViewById(R.id.iv_sure).performClick();
        Intent publish = JobSupport.started(editor, EventPublishFileActivity.class);
        // The event screen is paused while the publish page runs, so the later newIntent and
        // resume follow a pause as on a device.
        ctl.pause();
        EventPublishFileActivity page = Robolectric.buildActivity(EventPublishFileActivity.class, publish).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("Doudou joins");
        // Publishing starts GateHuDongActivity again with an intent instead of finishing, and that
        // intent is checked and reused below.
        page.findViewById(R.id.iv_title_right_icon).performClick();
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(GateHuDongActivity.class.getName(), back.getComponent().getClassName());

        // The upload is awaited only after the event instance receives that intent and resumes,
        // since the event screen, not the publish page, posts the picture.
        ctl.newIntent(back).resume();
        // The server record appears asynchronously, so posted is read again on each poll. The loop
        // ends only when the record exists and its id is in the screen's list.
        runUntil(() -> posted(server, user) != null && listed(event, posted(server, user)));
        JSONObject pic = posted(server, user);
        assertNotNull(pic);
        assertEquals(95, pic.getIntValue("eventId"));
        assertEquals("Doudou joins", pic.getString("info"));
        assertEquals(true, listed(event, pic));
        // The coin toast can follow the post, so it is polled; its "+5" is read from the custom
        // view's tv_coin_get.
        runUntil(() -> ShadowToast.getLatestToast() != null); // the post's coins
        assertEquals("+5", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_coin_get)).getText().toString());
    }

    /** A video chosen for the event goes up to the video host from the event page, and the
     *  event page then publishes it (its frame as the picture) to the stand-in, under the event. */
    @Test
    public void aVideoChosenForTheEventIsUploadedAndPublished() throws Exception {
        final StubServer server = StubServer.start();
        final JSONObject user = JobSupport.login(server, "Filmer");
        UserSession.getInstance().publishPending = false;
        // Only eventId 95 is given, so this test skips the banner path and starts on the event
        // screen directly.
        Bundle event95 = new Bundle();
        event95.putInt("eventId", 95);
        ActivityController<GateHuDongActivity> ctl = Robolectric.buildActivity(GateHuDongActivity.class,
                new Intent().putExtras(event95)).setup();
        final GateHuDongActivity event = ctl.get();
        final View join = (View) JobSupport.field(event, "titleRight");
        runUntil(join::hasOnClickListeners);
        join.performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_options)).getChildAt(3).performClick();
        // Option index 3 of the join dialog starts an activity for result; its intent is what
        // receiveResult must answer below.
        Intent pick = shadowOf(event).getNextStartedActivityForResult().intent;
        // The temp file gets eight bytes: a box size of 24 followed by the MP4 "ftyp" tag, the
        // start of an MP4 header.
        File video = File.createTempFile("walk", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // Answers the picker with RESULT_OK and the file's URI, which is expected to start the
        // publish page with type "video".
        shadowOf(event).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent publish = JobSupport.started(event, EventPublishFileActivity.class);
        assertEquals("video", publish.getStringExtra("type"));
        ctl.pause();
        EventPublishFileActivity page = Robolectric.buildActivity(EventPublishFileActivity.class, publish).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("Evening walk");
        page.findViewById(R.id.iv_title_right_icon).performClick();

        // As in the photo test, the publish page's intent goes back to the same event instance
        // before the upload is awaited.
        ctl.newIntent(shadowOf(page).getNextStartedActivity()).resume();
        runUntil(() -> posted(server, user) != null && listed(event, posted(server, user)));
        JSONObject pic = posted(server, user);
        assertEquals("video", pic.getString("itemtype"));
        assertEquals(95, pic.getIntValue("eventId"));
        assertEquals("Evening walk", pic.getString("info"));
        // Only checks that itemurl is non-empty, since its value comes from the upload.
        assertTrue(pic.getString("itemurl").length() > 0);
    }

    /**
     * Returns the record store.find gives for woid equal to the user's id; the polls treat a null
     * result as not yet posted.
     */
    private static JSONObject posted(StubServer server, JSONObject user) {
        return server.store.find("pics", "woid", user.getIntValue("id"));
    }

    /**
     * A linear scan of the screen's eventPics items comparing each PicInfo id to the record's id;
     * an empty list gives false, and items that are not PicInfo would throw on the cast.
     */
    private static boolean listed(GateHuDongActivity event, JSONObject pic) {
        for (Object item : event.eventPics.data.items) {
            if (((PicInfo) item).id == pic.getIntValue("id")) {
                return true;
            }
        }
        return false;
    }
}
