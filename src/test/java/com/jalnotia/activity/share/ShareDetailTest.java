/*
 * Opens SharePetDetailActivity by picId against a StubServer and drives its header and comment
 * box. It checks the owner's name, text and pet info in the top view. It then checks a "handsome"
 * praise that both the server and the button count, a repeat tap that only shows a toast, and a
 * comment sent from the box. A second test builds SharePhotosFragmentActivity for the signed-in
 * user's id and checks that tapping a photo starts its detail with that picId. Server effects are
 * polled with waitFor because the calls complete asynchronously.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The photo detail, opened as NavigationHelper.openSharePetDetail opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShareDetailTest {

    @Test
    public void praiseAndCommentReachTheStandIn() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Mimi");
        owner.put("familyId", 102);
        int picId = ShareTestSupport.publish(server, owner, "first walk");
        JSONObject me = ShareTestSupport.user(server, "Bobo");
        ShareTestSupport.signIn(me);

        Bundle bundle = new Bundle();
        bundle.putInt("picId", picId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePetDetailActivity.class).putExtras(bundle);
        final SharePetDetailActivity detail = Robolectric.buildActivity(SharePetDetailActivity.class, intent).setup().get();
        // Every check below reads picDetail or the views it fills, so the test waits until the
        // detail has loaded.
        ShareTestSupport.waitFor(() -> detail.picDetail != null);

        // the header shows the owner, the text, and the breed named by the app's race list (assets)
        assertEquals("Mimi", detail.topView.name.getText().toString());
        assertEquals("first walk", detail.topView.contentText.getText().toString());
        assertEquals("\u6cf0\u8fea", detail.topView.petInfoText.getText().toString());

        // "handsome" praise: counted on the screen at once and by the stand-in
        detail.topView.handsomeButton.performClick();
        // The praise is stored asynchronously, so the test polls until a praise for this pic
        // exists.
        ShareTestSupport.waitFor(() -> server.store.find("praises", "picid", picId) != null);
        JSONObject praise = server.store.find("praises", "picid", picId);
        assertEquals(me.getIntValue("id"), praise.getIntValue("pwoid"));
        // The handsome button sends praiseType 0, and the pic's dashingcount rises to 1.
        assertEquals(0, praise.getIntValue("praiseType"));
        assertEquals("1", detail.topView.handsomeButton.getText().toString());
        assertEquals(1, server.store.find("pics", "id", picId).getIntValue("dashingcount"));
        // a second tap on the same praise only tells that it is done, and counts nothing more
        detail.topView.handsomeButton.performClick();
        assertEquals(detail.getString(R.string.share_aready_praise), ShadowToast.getTextOfLatestToast());
        assertEquals("1", detail.topView.handsomeButton.getText().toString());

        // a comment typed in the box goes to the photo
        detail.commentInput.setText("so cute");
        detail.commentInput.sendButton.performClick();
        // The comment send is also asynchronous; the stored comment records the viewer's id as
        // cwoid.
        ShareTestSupport.waitFor(() -> server.store.find("comments", "picid", picId) != null);
        JSONObject comment = server.store.find("comments", "picid", picId);
        assertEquals("so cute", comment.getString("content"));
        assertEquals(picId, comment.getIntValue("picid"));
        assertEquals(me.getIntValue("id"), comment.getIntValue("cwoid"));
    }

    /** My photos, as the timeline's photo count opens them: a photo tapped opens its own detail. */
    @Test
    public void myPhotosOpenTheirDetail() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Lulu");
        int picId = ShareTestSupport.publish(server, me, "my only photo");
        ShareTestSupport.signIn(me);
        Bundle bundle = new Bundle();
        // woId selects whose photos are listed, here the signed-in user's own.
        bundle.putInt("woId", me.getIntValue("id"));
        bundle.putString("title", "My photos");
        final SharePhotosFragmentActivity photos = Robolectric.buildActivity(SharePhotosFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SharePhotosFragmentActivity.class).putExtras(bundle)).setup().get();
        // Waits until a photo image exists in the layout and is shown before clicking it.
        ShareTestSupport.waitFor(() -> photos.findViewById(R.id.iv_content) != null && photos.findViewById(R.id.iv_content).isShown());
        photos.findViewById(R.id.iv_content).performClick();
        // The detail is started from the photos activity, so that activity's shadow holds the
        // intent, which carries the photo's picId.
        Intent opened = org.robolectric.Shadows.shadowOf(photos).getNextStartedActivity();
        assertEquals(SharePetDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(picId, opened.getIntExtra("picId", 0));
    }
}
