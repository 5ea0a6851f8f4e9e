/*
 * Checks the older post screens against a fresh StubServer. The server is seeded by posting JSON
 * to its endpoints and reading the new ids back from the responses. Each screen is built from the
 * Intent or fragment container its caller uses, then polled with waitFor until the server's data
 * shows. Screens opened by a click are captured with getNextStartedActivity and built from that
 * Intent, so they receive exactly the extras the caller set. publishVideo creates video posts, and
 * show hosts a tab inside the first page.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.Taps;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziAddData1;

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
     *  list of the post's shares and its forward count the list of the posts that forward it, which
     *  the stand-in answers; a comment typed in its box and sent shows at the head of its comments. */
    @Test
    public void postDetailShowsItsCommentsAndOpensItsShares() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Older Lulu");
        JSONObject post = new JSONObject();
        post.put("token", owner.getString("token"));
        post.put("content", "Lulu by the older lake");
        // The add endpoint returns the new post under "topic". Its id keys the detail, the comment
        // and the forward below.
        int topicId = JSONObject.parseObject(ShareTestSupport.post(server, "/api/v01/topic/add.json", post))
                .getJSONObject("topic").getIntValue("id");
        JSONObject comment = new JSONObject();
        comment.put("token", owner.getString("token"));
        comment.put("topicId", topicId);
        comment.put("content", "older comment on Lulu");
        ShareTestSupport.post(server, "/topic/addComment.json", comment);
        ShareTestSupport.signIn(owner);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity.class).putExtra("id", topicId);
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, intent).setup().get();
        // Waits for the adapter and the comment text together, because the list fills only after
        // the detail request answers.
        ShareTestSupport.waitFor(() -> detail.listView.getAdapter() != null
                && ShareTestSupport.texts(detail.listView).contains("older comment on Lulu"));
        assertTrue(ShareTestSupport.texts(detail.listView).contains("Older Lulu"));

        detail.detailTop.commentTop.shareText.performClick();
        // Under Robolectric the click only records the started Intent, and the test then builds
        // the next screen from it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareListActivity.class.getName(), next.getComponent().getClassName());
        ShareListActivity shares = Robolectric.buildActivity(ShareListActivity.class, next).setup().get();
        // This post has no shares, so the list is expected to settle on its no-result view while
        // its title still shows.
        ShareTestSupport.waitFor(() -> shares.findViewById(R.id.ll_noresult).getVisibility() == View.VISIBLE);
        assertTrue(ShareTestSupport.texts(shares.getWindow().getDecorView()).contains("分享的闻闻"));

        post.put("content", "Lulu forwarded");
        int forwardId = JSONObject.parseObject(ShareTestSupport.post(server, "/api/v01/topic/add.json", post))
                .getJSONObject("topic").getIntValue("id");
        // Sets forwardtid directly on the stored topic, which links the second post to the first
        // as a forward without going through an endpoint.
        server.store.find("topics", "id", forwardId).put("forwardtid", topicId);
        detail.detailTop.commentTop.forwardText.performClick();
        ShareListActivity forwards = Robolectric.buildActivity(ShareListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ShareTestSupport.waitFor(() -> ShareTestSupport.texts(forwards.getWindow().getDecorView()).contains("Lulu forwarded"));
        assertTrue(ShareTestSupport.texts(forwards.getWindow().getDecorView()).contains("转发的闻闻"));

        // The guide overlay covers the screen on a first visit and has to be tapped away before
        // the comment box can be reached.
        Taps.tap(detail.findViewById(R.id.fl_yindao)); // the first visit's guide, tapped away
        Taps.tap(detail.findViewById(R.id.fl_comment));
        ((EditText) detail.findViewById(R.id.et_content)).setText("Lulu says hi");
        Taps.tap(detail.findViewById(R.id.tv_send));
        ShareTestSupport.waitFor(() -> ShareTestSupport.texts(detail.listView).contains("Lulu says hi"));
        // The stored comment's topicid ties the sent text to this post, not only to the list on
        // screen.
        assertEquals(topicId, server.store.find("topicComments", "content", "Lulu says hi").getIntValue("topicid"));
    }

    /** The older first page's tabs, hosted by the first page as it hosted them: the recommended
     *  tab lists the posts and lights the page's new-posts badge, the video tab lists the video posts. */
    @Test
    public void firstPageTabsListThePostsAndTheVideos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Older Mimi");
        JSONObject post = new JSONObject();
        post.put("token", owner.getString("token"));
        post.put("content", "older first page: Mimi naps");
        ShareTestSupport.post(server, "/api/v01/topic/add.json", post);
        int videoId = publishVideo(server, owner, "older video: Mimi jumps");
        ShareTestSupport.signIn(ShareTestSupport.user(server, "Older Viewer"));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareMainActivity.class).putExtra("fromdoor", true);
        ShareMainActivity main = Robolectric.buildActivity(ShareMainActivity.class, open).setup().get();
        ShareFirstPageFragment first = ShareTestSupport.fragment(main, ShareFirstPageFragment.class);
        // The first page is taken from the main screen, while the recommended tab is created fresh
        // with the "recommend" argument and hosted inside it.
        ShareRecommentFragment recommended = ShareRecommentFragment.newInstance("recommend");
        show(first, recommended);
        ShareTestSupport.waitFor(() -> recommended.listView.getRefreshableView().getAdapter() != null
                && ShareTestSupport.texts(recommended.listView).contains("older first page: Mimi naps"));
        // The badge lives in the first page's own view, not in the tab's. Its visibility therefore
        // shows that the tab reported new posts to its host.
        assertEquals(View.VISIBLE, first.getView().findViewById(R.id.iv_newpoint).getVisibility());

        ShareVideoListFragment videos = new ShareVideoListFragment();
        show(first, videos);
        ShareTestSupport.waitFor(() -> videos.listData != null && !videos.listData.getList().isEmpty());
        // Only one video post exists, so the first entry must be that post. The loop then checks
        // that each entry's first picture has itemtype video.
        assertEquals(videoId, videos.listData.getList().get(0).id);
        for (Object o : videos.listData.getList()) {
            assertTrue(((TieziAddData1) o).pics.get(0).itemtype.equals("video"));
        }
    }

    /** The video list opened with a video post lists the other video posts under it. */
    @Test
    public void videoListShowsTheSimilarVideos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Older Kiki");
        int shownId = publishVideo(server, owner, "older video list: Kiki runs");
        publishVideo(server, owner, "older video list: Kiki swims");
        JSONObject one = new JSONObject();
        one.put("topicId", shownId);
        // getOne returns the post under "data". It is converted to TieziAddData because the video
        // list reads that type from its tieziAddData extra.
        TieziAddData shown = JSONObject.parseObject(ShareTestSupport.post(server, "/topic/getOne.json", one))
                .getJSONObject("data").toJavaObject(TieziAddData.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("tieziAddData", shown);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ShareTestSupport.waitFor(() -> ShareTestSupport.texts(list.listView).contains("older video list: Kiki swims"));
        // The opening post must not appear among the listed posts. The wait above ensures the
        // other video has arrived before this check.
        for (Object o : list.pageData.getList()) {
            assertTrue(((TieziAddData1) o).id != shownId);
        }
    }

    private static int publishVideo(StubServer server, JSONObject owner, String content) throws Exception {
        JSONObject video = new JSONObject();
        video.put("token", owner.getString("token"));
        video.put("content", content);
        // The picture field is itself a JSON string. Building its url from the content's hashCode
        // gives the two Kiki videos different urls.
        video.put("data_pic0", "{\"itemtype\":\"video\",\"itemurl\":\"iqiyi:" + content.hashCode() + "\",\"width\":640,\"height\":360}");
        // The video endpoint wraps the new post in "data", whereas topic/add uses "topic".
        return JSONObject.parseObject(ShareTestSupport.post(server, "/api/v01/publish/topic/video.json", video))
                .getJSONObject("data").getIntValue("id");
    }

    /** Puts the tab into the first page's container and makes it the one the user sees, as the
     *  first page's tabs do. */
    private static void show(ShareFirstPageFragment first, Fragment tab) {
        // commitNow runs the replace at once, so the tab is attached and has its view before the
        // hint is set and before the test polls it.
        first.getChildFragmentManager().beginTransaction().replace(R.id.fl_root1, tab).commitNow();
        tab.setUserVisibleHint(true);
    }
}
