/*
 * Covers the older photo-feed screens one test at a time. Each test starts a fresh StubServer and
 * seeds users, photos, comments, follows or adoption posts through ShareTestSupport or direct
 * posts to the server's endpoints. Each screen is built with the extras its caller passes, then
 * waitFor polls until the loaded data shows in the views or in the screen's fields. When one
 * screen opens another, the started Intent is captured with shadowOf and the next screen is built
 * from it; results are handed back with receiveResult. Checks on drawn rows need a measure and
 * layout first, while checks on adapter items do not.
 */
package com.jalnotia.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalnotia.R;
import com.jalnotia.activity.shareoptimize.ShareZhuTiActivity;
import com.jalnotia.activity.shareoptimize.UserInfoListActivity;
import com.jalnotia.activity.shareoptimize.WeekDarenActivity;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.net.response.GetArticleItemInfo;
import com.jalnotia.net.response.shareoptimize.WeekDarenItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The older screens of the photo feed, each opened as its caller opens it, show the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ShareOlderScreensTest {

    /** The themes screen shows the hot tags; its "more stars" opens the user list, which lists the users. */
    @Test
    public void themesScreenOpensTheUserList() throws Exception {
        StubServer server = StubServer.start();
        ShareTestSupport.user(server, "Lolo").put("wtype", 2); // a star: "more stars" lists wType 2
        ShareZhuTiActivity themes = Robolectric.buildActivity(ShareZhuTiActivity.class).setup().get();
        // The tiles get their click listeners once the themes data has loaded, so a listener on
        // one tile marks the screen as ready.
        ShareTestSupport.waitFor(() -> themes.findViewById(R.id.iv_image5).hasOnClickListeners());

        themes.findViewById(R.id.tv_more_star).performClick();
        Intent next = shadowOf(themes).getNextStartedActivity();
        assertEquals(UserInfoListActivity.class.getName(), next.getComponent().getClassName());
        UserInfoListActivity users = Robolectric.buildActivity(UserInfoListActivity.class, next).setup().get();
        ListView list = (ListView) users.findViewById(R.id.listview);
        ShareTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A ListView creates its child rows only during layout, so getChildAt(0) would be null
        // without this measure and layout. The 480 by 2000 bounds leave room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Compares the first adapter item's name with the first drawn row, so the user must be
        // both held and shown.
        assertEquals(((com.jalnotia.net.response.SearchAroundUser) list.getAdapter().getItem(0)).name,
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The week stars list the author of the most praised photo. */
    @Test
    public void weekStarsListTheAuthors() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Dudu");
        ShareTestSupport.publish(server, owner, "on the sofa");
        WeekDarenActivity stars = Robolectric.buildActivity(WeekDarenActivity.class).setup().get();
        ListView list = (ListView) stars.findViewById(R.id.listview);
        ShareTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        boolean listed = false;
        // Scans every item because the owner's place in the list is not fixed. The instanceof
        // guard skips items of other types.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            listed |= list.getAdapter().getItem(i) instanceof WeekDarenItem
                    && ((WeekDarenItem) list.getAdapter().getItem(i)).woid == owner.getIntValue("woid");
        }
        assertTrue(listed);
    }

    /** A comment written on a picture comes back to its opener, the comment list shows it, and a
     *  reply from the list makes the list load again with the reply. */
    @Test
    public void aCommentAndItsReplyShowInTheCommentList() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Kiki");
        int picId = ShareTestSupport.publish(server, owner, "at the park");
        JSONObject me = ShareTestSupport.user(server, "Momo");
        ShareTestSupport.signIn(me);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddCommentActivity.class);
        intent.putExtra("picId", picId);
        intent.putExtra("woId", owner.getIntValue("woid"));
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("so cute, Kiki");
        add.findViewById(R.id.iv_title_right_icon).performClick();
        // The screen finishes after sending, and its result Intent carries the new comment as a
        // serializable CommentInfo1 under "comment".
        ShareTestSupport.waitFor(add::isFinishing);
        assertEquals("so cute, Kiki", ((CommentInfo1) shadowOf(add).getResultIntent().getSerializableExtra("comment")).content);

        Intent listIntent = new Intent(add, CommentListActivity.class).putExtra("picId", picId);
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, listIntent).setup().get();
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        // Only one comment exists, so a count of one means it has loaded.
        ShareTestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals("so cute, Kiki", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        // The reply button sits inside the drawn row, which is why the list is laid out first.
        rows.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        Intent replyIntent = shadowOf(list).getNextStartedActivity();
        AddCommentReplyActivity reply = Robolectric.buildActivity(AddCommentReplyActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.et_content)).setText("thank you, Kiki");
        reply.findViewById(R.id.iv_title_right_icon).performClick();
        ShareTestSupport.waitFor(reply::isFinishing);
        // Handing the reply screen's result back with RESULT_FIRST_USER is expected to make the
        // list load again. A count of two then shows that the reply was fetched.
        shadowOf(list).receiveResult(replyIntent, Activity.RESULT_FIRST_USER, shadowOf(reply).getResultIntent());
        ShareTestSupport.waitFor(() -> rows.getAdapter().getCount() == 2);
        // The reply is expected at item 0, ahead of the first comment.
        assertEquals("thank you, Kiki", ((CommentInfo1) rows.getAdapter().getItem(0)).content);
    }

    /** The article list shows the articles; a tapped one opens its detail with its text. */
    @Test
    public void anArticleOpensFromTheList() throws Exception {
        StubServer server = StubServer.start();
        ShareArticleListActivity articles = Robolectric.buildActivity(ShareArticleListActivity.class).setup().get();
        ListView rows = (ListView) articles.findViewById(android.R.id.list);
        ShareTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        GetArticleItemInfo first = (GetArticleItemInfo) rows.getAdapter().getItem(0);
        assertEquals(first.title, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Clicking the drawn row itself starts the detail, and its Intent is captured below.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(articles).getNextStartedActivity();
        SharePetArticleDetailActivity detail = Robolectric.buildActivity(SharePetArticleDetailActivity.class, next).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.tv_content);
        // A non-empty content text marks the detail as loaded before the author name is read.
        ShareTestSupport.waitFor(() -> content.getText().length() > 0);
        assertEquals("宠物小编", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    /** A user's photos and favourites, and another's favourites, show in their waterfalls. */
    @Test
    public void photosAndFavouritesShowInTheirWaterfalls() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Bobo");
        int picId = ShareTestSupport.publish(server, owner, "in the snow");
        JSONObject me = ShareTestSupport.user(server, "Nana");
        ShareTestSupport.signIn(me);
        JSONObject fav = new JSONObject();
        fav.put("token", me.getString("token"));
        fav.put("picId", picId);
        // The favourite is added by the signed-in user, so it should appear both in my favourites
        // and in my page viewed as another user's favourites.
        ShareTestSupport.post(server, "/share/favorite.json", fav);

        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShareHisPhotosActivity photos = Robolectric.buildActivity(ShareHisPhotosActivity.class,
                new Intent(app, ShareHisPhotosActivity.class).putExtra("woId", owner.getIntValue("woid"))).setup().get();
        ShareMyFavActivity mine = Robolectric.buildActivity(ShareMyFavActivity.class).setup().get();
        ShareHisFavActivity his = Robolectric.buildActivity(ShareHisFavActivity.class,
                new Intent(app, ShareHisFavActivity.class).putExtra("woId", me.getIntValue("woid"))).setup().get();
        // One photo and one favourite exist, so each of the three waterfalls must hold exactly one
        // child. All three screens load at once and are waited on together.
        ShareTestSupport.waitFor(() -> photos.photoWaterFall.getChildCount() == 1
                && mine.waterFallLayout.getChildCount() == 1 && his.waterFallLayout.getChildCount() == 1);
        assertEquals(picId, mine.myFavorite.photos.get(0).picId);
    }

    /** A search for a word shows the photos whose text holds it; the chosen pictures show the photos. */
    @Test
    public void searchAndChosenPicturesShowThePhotos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Fifi");
        ShareTestSupport.signIn(owner);
        ShareTestSupport.publish(server, owner, "a long zebrawalk");
        ShareTestSupport.publish(server, owner, "nap time");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("zebrawalk");
        search.findViewById(R.id.v_search).performClick();
        ShareTestSupport.waitFor(() -> search.waterFall.getChildCount() > 0);
        // Only one of the two photos holds the word, so the waterfall must hold exactly one child.
        assertEquals(1, search.waterFall.getChildCount());
        assertEquals("共1条结果", ((TextView) search.findViewById(R.id.tv_count)).getText().toString());

        PetStarActivity stars = Robolectric.buildActivity(PetStarActivity.class).setup().get();
        // Waiting until the waterfall's child count matches picData's list size ensures every
        // loaded picture is drawn before the check.
        ShareTestSupport.waitFor(() -> stars.picData != null && stars.waterFall.getChildCount() == stars.picData.list.size());
        assertTrue(stars.picData.list.stream().anyMatch(p -> "nap time".equals(p.info)));
    }

    /** A second search shows only its own photos, not those of the first. */
    @Test
    public void aSecondSearchShowsOnlyItsOwnPhotos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Yoyo");
        ShareTestSupport.signIn(owner);
        ShareTestSupport.publish(server, owner, "a quiet owlnap");
        ShareTestSupport.publish(server, owner, "a yakhike uphill");
        ShareTestSupport.publish(server, owner, "a yakhike downhill");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView count = (TextView) search.findViewById(R.id.tv_count);
        ((EditText) search.findViewById(R.id.et_search)).setText("owlnap");
        search.findViewById(R.id.v_search).performClick();
        // Waiting on the count text distinguishes the first search's result from the second's.
        // After the second search the waterfall must hold the two yakhike photos, not three.
        ShareTestSupport.waitFor(() -> "共1条结果".equals(count.getText().toString()));
        ((EditText) search.findViewById(R.id.et_search)).setText("yakhike");
        search.findViewById(R.id.v_search).performClick();
        ShareTestSupport.waitFor(() -> "共2条结果".equals(count.getText().toString()));
        assertEquals(2, search.waterFall.getChildCount());
    }

    /** The photo pages of another user and of the signed-in user list their photos (in the first tab, and in
     *  the signed-in user's waterfall). */
    @Test
    public void photoPagesListTheUsersPhotos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Titi");
        ShareTestSupport.signIn(owner);
        ShareTestSupport.publish(server, owner, "by the bay window");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        ShareHisPhotosFragmentActivity his = Robolectric.buildActivity(ShareHisPhotosFragmentActivity.class,
                new Intent(app, ShareHisPhotosFragmentActivity.class).putExtra("woId", owner.getIntValue("woid"))).setup().get();
        ShareMyPhotosFragmentActivity mine = Robolectric.buildActivity(ShareMyPhotosFragmentActivity.class).setup().get();
        // Both photo activities host a MengtuFragment, whose pageData is read directly.
        MengtuFragment hisPhotos = ShareTestSupport.fragment(his, MengtuFragment.class);
        MengtuFragment myPhotos = ShareTestSupport.fragment(mine, MengtuFragment.class);
        ShareMyPhotosActivity waterfall = Robolectric.buildActivity(ShareMyPhotosActivity.class).setup().get();
        ShareTestSupport.waitFor(() -> hisPhotos.pageData != null && hisPhotos.pageData.getList().size() == 1
                && myPhotos.pageData != null && myPhotos.pageData.getList().size() == 1
                && waterfall.waterFallLayout.getChildCount() == 1);
    }

    /** The square shows its twelve tiles; the first tile (the stars' show) opens the chosen pictures. */
    @Test
    public void squareTileOpensTheChosenPictures() throws Exception {
        StubServer server = StubServer.start();
        ShareSquareActivity square = Robolectric.buildActivity(ShareSquareActivity.class).setup().get();
        TextView first = (TextView) square.findViewById(R.id.tv_square_big11);
        // Waits for both the first tile's title and its gallery's selected view, because that view
        // is the one clicked below.
        ShareTestSupport.waitFor(() -> "达人秀".equals(first.getText().toString()) && square.galleryBig11.getSelectedView() != null);
        assertEquals("萌宠视频", ((TextView) square.findViewById(R.id.tv_square_small43)).getText().toString());
        square.galleryBig11.getSelectedView().performClick();
        assertEquals(PetStarActivity.class.getName(), shadowOf(square).getNextStartedActivity().getComponent().getClassName());
    }

    /** The adoption hall lists a pet put up for adoption. */
    @Test
    public void adoptionHallListsThePets() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Pupu");
        JSONObject p = new JSONObject();
        p.put("token", owner.getString("token"));
        p.put("info", "looking for a home");
        p.put("name", "Pupu");
        p.put("contact", "13800000000");
        // Posts the adoption entry directly to the release endpoint before the hall opens.
        ShareTestSupport.post(server, "/adopt/release.json", p);
        PetLingYangActivity hall = Robolectric.buildActivity(PetLingYangActivity.class).setup().get();
        ListView list = (ListView) hall.findViewById(R.id.listview);
        ShareTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("looking for a home", ((com.jalnotia.net.response.PicInfo) list.getAdapter().getItem(0)).info);
    }

    /** Sharing another user's photo with a text counts as a share of the photo and closes the screen. */
    @Test
    public void sharingAPhotoWithATextCountsAsAShare() throws Exception {
        StubServer server = StubServer.start();
        JSONObject owner = ShareTestSupport.user(server, "Lala");
        int picId = ShareTestSupport.publish(server, owner, "on the beach");
        JSONObject me = ShareTestSupport.user(server, "Coco");
        ShareTestSupport.signIn(me);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShareHisMesActivity.class)
                .putExtra("picId", picId).putExtra("woId", owner.getIntValue("woid")).putExtra("name", "Lala");
        ShareHisMesActivity share = Robolectric.buildActivity(ShareHisMesActivity.class, intent).setup().get();
        // The share buttons get their listeners once the screen has loaded, so the send happens on
        // a ready screen.
        ShareTestSupport.waitFor(() -> share.findViewById(R.id.ib_sina_weibo).hasOnClickListeners());
        ((EditText) share.findViewById(R.id.et_content)).setText("look at this");
        share.findViewById(R.id.iv_title_right_icon).performClick();
        ShareTestSupport.waitFor(share::isFinishing);
        // A single send with a text must bring the photo's sharetimes in the store to 1.
        assertEquals(1, server.store.find("pics", "id", picId).getIntValue("sharetimes"));
    }

    /** The friends' news show the photos of the users one follows, by day. */
    @Test
    public void friendsNewsShowTheFollowedUsersPhotos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject friend = ShareTestSupport.user(server, "Mumu");
        ShareTestSupport.publish(server, friend, "first snow");
        JSONObject me = ShareTestSupport.user(server, "Gugu");
        ShareTestSupport.signIn(me);
        JSONObject follow = new JSONObject();
        follow.put("token", me.getString("token"));
        follow.put("friendWoId", friend.getIntValue("woid"));
        // The follow is made before the news screen opens, so the screen's first load includes the
        // friend's photo.
        ShareTestSupport.post(server, "/friend/addFrnd.json", follow);
        PetAllActivity news = Robolectric.buildActivity(PetAllActivity.class).setup().get();
        ShareTestSupport.waitFor(() -> news.listView.getExpandableListAdapter() != null
                && news.listView.getExpandableListAdapter().getGroupCount() > 0);
        // Child 0 of group 0 is the first entry of the first group. With one photo, that entry is
        // the friend's.
        com.jalnotia.net.response.FriendNew first = (com.jalnotia.net.response.FriendNew) news.listView.getExpandableListAdapter().getChild(0, 0);
        assertEquals("Mumu", first.friendName);
        assertEquals("first snow", first.picInfo);
    }

    /** The user's own page lists the user's photos as news; its photos entry opens the photo waterfall. */
    @Test
    public void ownPageListsTheNewsAndOpensThePhotos() throws Exception {
        StubServer server = StubServer.start();
        JSONObject me = ShareTestSupport.user(server, "Xixi");
        ShareTestSupport.signIn(me);
        ShareTestSupport.publish(server, me, "my garden");
        PetMyListActivity page = Robolectric.buildActivity(PetMyListActivity.class).setup().get();
        // One photo was published, so a list of one means the news has loaded.
        ShareTestSupport.waitFor(() -> page.myNews.list.size() == 1);
        assertEquals("my garden", page.myNews.list.get(0).picInfo);
        page.findViewById(R.id.ib_photos).performClick();
        // The click only starts the next screen; the Intent's component shows that it is the photo
        // waterfall.
        assertEquals(ShareMyPhotosActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
