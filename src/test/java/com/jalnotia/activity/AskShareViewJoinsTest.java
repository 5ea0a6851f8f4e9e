/*
 * Three joined tests against StubServer, each driving activities under Robolectric and checking
 * the outcome in the server's store, the started intents or the shown bitmap. The first goes from
 * the main screen's online-asking entry to the publish screen, picks a family and breed through
 * dialogs, answers three questions with answerYes and waits for the user's question in the store.
 * The second publishes a topic through the API, opens its detail, shares to Weibo and plays the
 * intent that comes back into SinaShareCallBackActivity. The third writes a wide PNG to a temp
 * file and opens it in the picture viewer.
 */
package com.jalnotia.activity;

import static com.jalnotia.activity.search.JobSupport.pickInLatestDialog;
import static com.jalnotia.activity.search.JobSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.activity.onlineqa.OnlineQAPublishActivity;
import com.jalnotia.activity.photohandler.PicViewPageActivity;
import com.jalnotia.activity.search.JobSupport;
import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.share.ShareTestSupport;
import com.jalnotia.activity.sinashare.SinaShareCallBackActivity;
import com.jalnotia.response.main.PicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import server.StubServer;

/**
 * Joins of asking, sharing and viewing: a doctor's question whose breed and health answers are
 * picked is accepted; Weibo's answer to a share reaches the app; a very large picture is shown at
 * a reduced size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.jalnotia.JalnoTiaApp.class)
public class AskShareViewJoinsTest {

    /**
     * Taps a question row, then tv_yes in the most recent dialog, which the tap is expected to
     * have opened.
     */
    private static void answerYes(Activity ask, int row) {
        ask.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
    }

    @Test
    public void aDoctorsQuestionWithItsBreedAndAnswersPickedIsAccepted() throws Exception {
        StubServer server = StubServer.start();
        // The logged-in user's id is kept so the question can be found by its createrid field in
        // the store.
        int me = JobSupport.login(server, "Asker").getIntValue("id");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        main.findViewById(R.id.iv_image3).performClick();
        main.findViewById(R.id.tv_online).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_layout1).performClick(); // the vet
        // The publish screen is built from the intent main started, as Robolectric does not launch
        // started activities by itself.
        Activity ask = Robolectric.buildActivity(OnlineQAPublishActivity.class,
                JobSupport.started(main, OnlineQAPublishActivity.class)).setup().get();
        ask.findViewById(R.id.lay_family).performClick();
        pickInLatestDialog(0); // 狗狗
        pickInLatestDialog(0); // its first breed
        answerYes(ask, R.id.lay_quchong);
        answerYes(ask, R.id.lay_yimiao);
        answerYes(ask, R.id.lay_jueyu);
        ((EditText) ask.findViewById(R.id.et_content)).setText("狗狗这两天总是咳嗽还不爱吃饭");
        ask.findViewById(R.id.ll_publish).performClick();
        // The store is polled through runUntil for a question created by this user before its
        // content is checked against the typed text.
        runUntil(() -> server.store.find("questions", "createrid", me) != null);
        assertTrue(server.store.find("questions", "createrid", me).getString("content").contains("总是咳嗽"));
    }

    @Test
    public void weibosAnswerToASharedPostReachesTheApp() throws Exception {
        StubServer server = StubServer.start();
        JSONObject user = ShareTestSupport.user(server, "Sharer");
        ShareTestSupport.signIn(user);
        JSONObject post = new JSONObject();
        post.put("token", user.getString("token"));
        post.put("groupId", 305);
        post.put("title", "金毛游泳");
        post.put("content", "今天带金毛去游泳");
        // The topic is created directly through the API with the user's token, and its new id is
        // read from data.id of the answer.
        int id = JSONObject.parseObject(ShareTestSupport.post(server, "/api/v01/topic/add", post))
                .getJSONObject("data").getIntValue("id");
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TieziDetailActivity.class).putExtra("topicId", id);
        Activity topic = Robolectric.buildActivity(TieziDetailActivity.class, detail).setup().get();
        // The share icon is pressed only once the screen's detail field is non-null.
        runUntil(() -> JobSupport.field(topic, "detail") != null);
        topic.findViewById(R.id.iv_title_icon).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_weibo).performClick();
        Intent[] answer = new Intent[1];
        // The one-element array lets the lambda hand out the intent it finds, since a lambda can
        // only capture effectively final locals.
        runUntil(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Resolving through the package manager checks that the app's manifest routes Weibo's
        // answer to SinaShareCallBackActivity, not merely which class the intent names.
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer[0], 0);
        assertEquals(SinaShareCallBackActivity.class.getName(), taker.activityInfo.name);
        Activity back = Robolectric.buildActivity(SinaShareCallBackActivity.class, answer[0]).setup().get();
        assertEquals(back.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(back.isFinishing());
    }

    @Test
    public void aVeryLargePictureIsShownAtAReducedSize() throws Exception {
        StubServer.start();
        File file = File.createTempFile("large", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(12000, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        PicInfo pic = new PicInfo();
        pic.path = "file://" + file.getAbsolutePath();
        pic.width = 12000; // a panorama: no screen makes the loader shrink it
        pic.height = 300;
        // 0.025 is 300 divided by 12000.
        pic.owh = 0.025;
        ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
        pics.add(pic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicViewPageActivity.class).putExtra("pics", pics);
        PicViewPageActivity viewer = Robolectric.buildActivity(PicViewPageActivity.class, intent).setup().get();
        View loading = viewer.findViewById(R.id.pb_loading);
        // The bitmap is read only after pb_loading is gone.
        runUntil(() -> loading.getVisibility() == View.GONE);
        // The bitmap sits in a field named bitmap of the object getImage returns, and is read
        // through JobSupport.field.
        Object big = ((com.jalnotia.controls.TouchImageView) viewer.findViewById(R.id.iv_big)).getImage();
        assertEquals(7720, ((Bitmap) JobSupport.field(big, "bitmap")).getWidth()); // 12000 x 300 shrunk by the root of 2.4, to about 1,500,000 pixels
    }
}
