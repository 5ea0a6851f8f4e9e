package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The older post screens, each opened as its caller opens it, show the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ShareListsOlderTest {

    /** The older post detail shows the post's author and its comments; its share count opens the
     *  list of the post's shares, which the stand-in answers. */
    @Test
    public void postDetailShowsItsCommentsAndOpensItsShares() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Older Lulu");
        JSONObject post = new JSONObject();
        post.put("token", owner.getString("token"));
        post.put("content", "Lulu by the older lake");
        int topicId = JSONObject.parseObject(ShareTestSupport.post(server, "/api/v01/topic/add.json", post))
                .getJSONObject("topic").getIntValue("id");
        JSONObject comment = new JSONObject();
        comment.put("token", owner.getString("token"));
        comment.put("topicId", topicId);
        comment.put("content", "older comment on Lulu");
        ShareTestSupport.post(server, "/topic/addComment.json", comment);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class).putExtra("id", topicId);
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, intent).setup().get();
        ShareTestSupport.waitFor(() -> detail.listView.getAdapter() != null
                && ShareTestSupport.texts(detail.listView).contains("older comment on Lulu"));
        assertTrue(ShareTestSupport.texts(detail.listView).contains("Older Lulu"));

        detail.detailTop.commentTop.shareText.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareListActivity.class.getName(), next.getComponent().getClassName());
        ShareListActivity shares = Robolectric.buildActivity(ShareListActivity.class, next).setup().get();
        ShareTestSupport.waitFor(() -> shares.findViewById(R.id.ll_noresult).getVisibility() == View.VISIBLE);
        assertTrue(ShareTestSupport.texts(shares.getWindow().getDecorView()).contains("分享的闻闻"));
    }
}
