package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.photohandler.StickersGetTogetherActivity;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.common.ImageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import server.StubServer;

/** The first page of the main screen and its photo lists. */
@RunWith(RobolectricTestRunner.class)
public class ShareFeedTest {

    @Test
    public void newestTabListsThePhotosPublishedBefore() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Mimi");
        ShareTestSupport.publish(server, owner, "first walk");
        ShareTestSupport.publish(server, owner, "sleeping");

        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class).setup().get();
        main.findViewById(R.id.tv_zuixin).performClick();
        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        ShareTestSupport.waitFor(() -> first.starsPetNewFragment.pageData != null
                && first.starsPetNewFragment.pageData.getList().size() >= 2);

        Fragment shown = first.getChildFragmentManager().findFragmentById(R.id.fl_root1);
        assertTrue(shown instanceof StarsPetNewFragment);
        // newest first, and the selected tab is the large one
        assertEquals("sleeping", first.starsPetNewFragment.pageData.getList().get(0).info);
        assertEquals("first walk", first.starsPetNewFragment.pageData.getList().get(1).info);
        assertEquals(18f, ((TextView) main.findViewById(R.id.tv_zuixin)).getTextSize()
                / main.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    /**
     * The publish screen, opened as the photo editor opens it, hands the photo, its text,
     * labels, stickers and share choice to the first page, which uploads it when the main screen shows
     * again, shows it newest and in its sticker's pictures, and shares it out to the target chosen (WeChat moments).
     */
    @Test
    public void aPhotoPublishedFromThePublishScreenIsUploadedShownAndShared() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Pipi");
        ShareTestSupport.signIn(me);
        File edited = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(edited)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareHelper.getInstance().picId = 0;
        ShareHelper.getInstance().shareSource = 0;
        ActivityController<ShareMainActivity> mainController = Robolectric.buildActivity(ShareMainActivity.class).setup();
        ShareMainActivity main = mainController.get();
        mainController.pause();

        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", Uri.fromFile(edited));
        bundle.putBoolean("ismytime", false);
        bundle.putString("tag", "[{\"title\":\"sleepy\",\"x\":10,\"y\":10,\"l\":1}]");
        bundle.putString("stickerIds", "[{\"id\":101,\"name\":\"皇冠\"}]"); // as the photo editor hands them on
        PublishFileActivity publish = Robolectric.buildActivity(PublishFileActivity.class,
                new Intent(main, PublishFileActivity.class).putExtras(bundle)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("my new photo");
        publish.findViewById(R.id.tv_weixinfris).performClick();
        publish.findViewById(R.id.ll_publish).performClick();
        // (a coin page the publish may open on the way is passed over)
        assertEquals(ShareMainActivity.class.getName(),
                JobSupport.started(publish, ShareMainActivity.class).getComponent().getClassName());
        mainController.resume();

        final int woid = me.getIntValue("id");
        ShareTestSupport.waitFor(() -> server.store.find("pics", "woid", woid) != null);
        JSONObject pic = server.store.find("pics", "woid", woid);
        assertEquals("my new photo", pic.getString("info"));
        assertEquals("sleepy", pic.getJSONArray("labels").getJSONObject(0).getString("title"));
        byte[] uploaded = server.store.files.get("api.petsite.example/upload/pic/" + pic.getIntValue("id") + ".jpg");
        assertTrue(Arrays.equals(Files.readAllBytes(edited.toPath()), uploaded));

        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        assertEquals(2, first.tabIndex);
        ShareTestSupport.waitFor(() -> first.starsPetNewFragment.pageData != null
                && first.starsPetNewFragment.pageData.getList().size() > 0
                && first.starsPetNewFragment.pageData.getList().get(0).id == pic.getIntValue("id")
                && ShareHelper.getInstance().picId == pic.getIntValue("id"));
        // the share choice of the publish screen goes out once the answer is in
        // (the share helper lives for the whole process: what it shared is read from it)
        assertEquals(pic.getIntValue("id"), ShareHelper.getInstance().picId);
        assertEquals(6, ShareHelper.getInstance().shareSource);

        // the sticker put on it lists it among its pictures
        StickersGetTogetherActivity sticker = Robolectric.buildActivity(StickersGetTogetherActivity.class,
                new Intent().putExtra("stickerId", 101)).setup().get();
        ShareTestSupport.waitFor(() -> sticker.pageData.getList().stream().anyMatch(p -> p.id == pic.getIntValue("id")));
        assertTrue(sticker.pageData.getList().stream().anyMatch(p -> p.id == pic.getIntValue("id")));
    }

    /** A video published from the main screen's publish panel plays in its detail. */
    @Test
    public void aVideoPublishedFromTheMainScreenPlaysInItsDetail() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Vivi");
        ShareTestSupport.signIn(me);
        com.jalnotia.utils.session.UserSession.getInstance().setPublishNoticeShown(); // no first-use notice over the screen
        com.jalnotia.utils.business.VideoUploadManager.getInstance().uploading = false;
        File clip = File.createTempFile("jump", ".mp4");
        clip.deleteOnExit();
        ActivityController<ShareMainActivity> mainController = Robolectric.buildActivity(ShareMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true)).setup();
        ShareMainActivity main = mainController.get();
        Taps.tap(main.findViewById(R.id.iv_image3));
        Taps.tap(main.findViewById(R.id.tv_video));
        Taps.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_local));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        mainController.pause();
        PublishFileActivity publish = Robolectric.buildActivity(PublishFileActivity.class,
                JobSupport.started(main, PublishFileActivity.class)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("Vivi jumps");
        Taps.tap(publish.findViewById(R.id.ll_publish));
        mainController.resume(); // the main screen shown again uploads the video and posts it

        final ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        ShareTestSupport.waitFor(() -> server.store.find("pics", "woid", me.getIntValue("id")) != null
                && first.starsPetNewFragment.pageData != null && first.starsPetNewFragment.pageData.getList().size() > 0
                && first.starsPetNewFragment.pageData.getList().get(0).id
                        == server.store.find("pics", "woid", me.getIntValue("id")).getIntValue("id"));
        Taps.tap(Taps.shown(main.getWindow().getDecorView(), R.id.iv_content));
        SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class,
                JobSupport.started(main, SharePetDetailActivity.class)).setup().get();
        ShareTestSupport.waitFor(() -> detail.topView.videoView.isShown());
        assertEquals("file://" + clip.getAbsolutePath(), detail.videoUrl);
    }

    /** The 70 px share thumbnail of a 140 px photo, which scaling alone brings to size, is not recycled. */
    @Test
    public void aShareThumbnailScaledRightToSizeStaysUsable() {
        Bitmap thumb = ImageUtils.scaleAndCropRecycling(Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888), 70, 70, true);
        assertEquals(70, thumb.getWidth());
        assertFalse(thumb.isRecycled());
    }
}
