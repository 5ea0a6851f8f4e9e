/*
 * Part of the stand-in backend (see StubServer): the endpoints of the share part. Photos published
 * (pic/publicPic; adoptions are MoreHandlers') go to the list "pics" with their uploaded file served back, an
 * event page's under its event (data/more.json); the
 * feeds (newest, best, following, a user's photos), the photo detail, praises, favourites,
 * comments, replies, shares and follows are all computed from what the app sent before. Banners
 * come from data/share.json.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public final class ShareHandlers {

    static final String HOST = "api.petsite.example";

    private ShareHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        themeIcons(st);
        Answers.on(s, "pic/publicPic", Answers.checked(st, r -> publish(st, r, 0)));
        Answers.on(s, "api/v01/publish/topic/video", Answers.checked(st, r -> publishVideoTopic(st, r)));
        Answers.on(s, "share/delPic", Answers.checked(st, r -> deletePic(st, r)));
        // feeds
        // the newest of the kinds sent (itemtype "pic,gif,video"), of the race and family sent (0: any)
        Answers.on(s, "api/v01/pic/new/list", r -> {
            List<String> kinds = java.util.Arrays.asList(r.get("itemtype", "pic,gif,video").split(","));
            int raceId = r.getInt("raceId", 0);
            int familyId = r.getInt("familyId", 0);
            return Answers.ok("data", page(r, pics(st, p -> kinds.contains(p.getString("itemtype"))
                    && (raceId <= 0 || p.getIntValue("raceId") == raceId)
                    && (familyId <= 0 || p.getIntValue("familyId") == familyId), "id"), false));
        });
        // the most praised, of the authors of the city sent (0: any)
        Answers.on(s, "api/v01/pic/best/list", r -> {
            int cityId = r.getInt("cityId", 0);
            return Answers.ok("data", page(r, pics(st, p -> true, "praise").stream()
                    .filter(p -> cityId <= 0 || p.getIntValue("cityId") == cityId).collect(java.util.stream.Collectors.toList()), true));
        });
        Answers.on(s, "pic/newFeeds", Answers.checked(st, r -> {
            int me = me(st, r);
            List<Integer> follows = follows(st, me);
            return Answers.ok("data", details(st, r, pics(st, p -> follows.contains(p.getIntValue("woid"))
                    || p.getIntValue("woid") == me && me > 0, "id")));
        }));
        Answers.on(s, "pic/tagPics", r -> {
            JSONObject tag = tag(st, r.getInt("id", r.getInt("tagId", 0)));
            String title = tag == null ? null : tag.getString("title");
            // TAGPIC reads GetPicList itself, so the page's fields stand at the top level
            return Answers.ok(page(r, pics(st, p -> title == null || labelled(p, title), "id"), true));
        });
        Answers.on(s, "rank/pic/today", r -> Answers.ok("data", page(r, pics(st, p -> true, "praise"), true)));
        Answers.on(s, "api/v01/user/photo/list", r -> {
            int woId = r.getInt("woId", me(st, r));
            return Answers.ok("data", photos(r, pics(st, p -> p.getIntValue("woid") == woId, "id")));
        });
        Answers.on(s, "api/v01/user/favorite/list", r -> {
            int woId = r.getInt("woId", me(st, r));
            List<Integer> ids = new ArrayList<>();
            for (JSONObject f : st.list("favorites")) {
                if (f.getIntValue("woid") == woId) {
                    ids.add(f.getIntValue("picid"));
                }
            }
            return Answers.ok("data", photos(r, pics(st, p -> ids.contains(p.getIntValue("id")), "id")));
        });
        Answers.on(s, "pic/randomUserPics", r -> {
            int woId = r.getInt("woId", 0);
            return Answers.ok("data", page(r, pics(st, p -> p.getIntValue("woid") == woId, "id"), false));
        });
        Answers.on(s, "banner/getBannerPicList", r -> {
            JSONArray banners = new JSONArray();
            for (Object o : st.dataArray("share", "banners")) {
                JSONObject b = (JSONObject) o;
                if (b.getIntValue("type") == r.getInt("type", 1)) {
                    banners.add(b);
                }
            }
            JSONObject f = new JSONObject();
            f.put("list", banners);
            f.put("totalNum", banners.size());
            return Answers.ok(f);
        });
        // detail and the actions on a photo
        Answers.on(s, "pic/getPicByid", r -> detail(st, r));
        Answers.on(s, "share/praise", Answers.checked(st, r -> praise(st, r)));
        Answers.on(s, "api/v01/pic/praise/list", r -> {
            int picId = r.getInt("picId", r.getInt("id", 0));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : st.list("praises")) {
                if (p.getIntValue("picid") == picId) {
                    list.add(0, p);
                }
            }
            return Answers.ok("data", slice(r, list));
        });
        Answers.on(s, "share/favorite", Answers.checked(st, r -> favorite(st, r, true)));
        Answers.on(s, "share/delFavorite", Answers.checked(st, r -> favorite(st, r, false)));
        Answers.on(s, "share/comment", Answers.checked(st, r -> comment(st, r, 0)));
        Answers.on(s, "share/commentReply", Answers.checked(st, r -> comment(st, r, r.getInt("cmId", 0))));
        Answers.on(s, "share/delComment", Answers.checked(st, r -> deleteComment(st, r)));
        Answers.on(s, "api/v01/pic/comment/list", r -> {
            int picId = r.getInt("picId", r.getInt("id", 0));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : st.list("comments")) {
                if (c.getIntValue("picid") == picId) {
                    list.add(0, c);
                }
            }
            return Answers.ok("data", slice(r, list));
        });
        Answers.on(s, "share/addShareTimes", r -> {
            if (r.getInt("giftId", 0) > 0) { // an exchanged gift shown off (WXEntryActivity's shareFlagB)
                CoinHandlers.earn(st, me(st, r), "giftshare");
                return Answers.ok();
            }
            JSONObject pic = st.find("pics", "id", r.getInt("picId", r.getInt("id", 0)));
            if (pic == null) {
                return Answers.fail("no such photo");
            }
            pic.put("sharetimes", pic.getIntValue("sharetimes") + 1);
            JSONObject share = new JSONObject();
            share.put("woid", me(st, r));
            share.put("picid", pic.getIntValue("id"));
            st.list("shares").add(share);
            CoinHandlers.earn(st, me(st, r), "picshare");
            return Answers.ok();
        });
        Answers.on(s, "api/v01/pic/mate/list", r -> {
            JSONObject page = page(r, pics(st, p -> p.getIntValue("datatype") == 8, "id"), false);
            for (Object o : page.getJSONArray("list")) {
                ((JSONObject) o).put("user", profile(st, user(st, ((JSONObject) o).getIntValue("woid")), me(st, r)));
            }
            return Answers.ok("data", page);
        });
        Answers.on(s, "pic/randomFamilyPics", r -> {
            int familyId = r.getInt("familyId", 0);
            return Answers.ok("data", page(r, pics(st, p -> p.getIntValue("familyId") == familyId, "id"), false)
                    .getJSONArray("list"));
        });
        Answers.on(s, "api/v01/pic/admin/simple/list.json", r -> {
            JSONObject page = page(r, pics(st, p -> "gif".equals(p.getString("itemtype")), "id"), false);
            page.put("images", page.getJSONArray("list"));
            page.put("totalNum", page.getIntValue("totalnum"));
            return Answers.ok("data", page);
        });
        Answers.on(s, "api/v01/pic/admin/detail/list", r -> Answers.ok("data",
                page(r, pics(st, p -> "video".equals(p.getString("itemtype")), "id"), true)));
        Answers.on(s, "rank/pic/history", r -> Answers.ok("data", page(r, byDay(pics(st, p -> true, "praise")), true)));
        Answers.on(s, "adopt/setAdopted", Answers.checked(st, r -> {
            JSONObject pic = st.find("pics", "adoptid", r.getInt("adoptId", 0));
            if (pic == null || pic.getIntValue("woid") != me(st, r)) {
                return Answers.fail("no such adoption");
            }
            pic.put("adoptstatus", r.getInt("status", 0));
            return Answers.ok();
        }));
        Answers.on(s, "api/v01/pic/share/list", r -> pictureUsers(st, r, "shares"));
        Answers.on(s, "api/v01/pic/favorite/list", r -> pictureUsers(st, r, "favorites"));
        Answers.on(s, "event/getTags", r -> Answers.ok("data", st.dataArray("share", "events")));
        // red packet: the texts and the exchange codes are the data file's; a code counts once
        Answers.on(s, "api/other/text", r -> {
            JSONObject f = new JSONObject();
            f.put("text", st.data("share").getJSONObject("texts").getString(r.get("type", "")));
            return Answers.ok("data", f);
        });
        Answers.on(s, "tool/code/exchange", Answers.checked(st, r -> exchangeCode(st, r)));
        // tags: the hot tags of the data file, with the photos published under each label
        Answers.on(s, "pic/listLabels", r -> Answers.ok("data", tags(st, r)));
        Answers.on(s, "pic/randomLabels", r -> Answers.ok("data", tags(st, r)));
        Answers.on(s, "pic/tags", r -> Answers.ok("data", tags(st, r)));
        // users
        Answers.on(s, "api/v01/user/list", r -> users(st, r));
        Answers.on(s, "api/v01/search/nearby/user", r -> users(st, r));
        // friends and follows
        Answers.on(s, "friend/addFrnd", Answers.checked(st, r -> follow(st, r, true)));
        Answers.on(s, "friend/delFrnd", Answers.checked(st, r -> follow(st, r, false)));
        Answers.on(s, "friend/addFriends", Answers.checked(st, r -> {
            int me = me(st, r);
            for (String id : r.get("friendWoIds", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    addFollow(st, me, Integer.parseInt(id.trim()));
                }
            }
            return Answers.ok();
        }));
        Answers.on(s, "api/v01/user/friend/list", r -> friends(st, r, true));
        Answers.on(s, "api/v01/user/follow/list", r -> friends(st, r, false));
        Answers.on(s, "user/followReaded", Answers.checked(st, r -> {
            JSONObject f = st.find("follows", "key", me(st, r) + ">" + r.getInt("fid", 0));
            if (f != null) {
                f.put("status", 1);
            }
            return Answers.ok();
        }));
        Answers.on(s, "user/allFollowReaded", Answers.checked(st, r -> {
            int me = me(st, r);
            synchronized (st) {
                for (JSONObject f : st.list("follows")) {
                    if (f.getIntValue("from") == me) {
                        f.put("status", 1);
                    }
                }
            }
            return Answers.ok();
        }));
        // a report (JubaoDialog): who reports, whom or what, and the reason's key and text
        Answers.on(s, "feedback/other", r -> {
            if (r.get("fbtype", "").isEmpty()) {
                return Answers.fail("empty");
            }
            JSONObject f = new JSONObject();
            f.put("woId", r.getInt("woId", 0));
            f.put("itemId", r.getInt("itemId", 0));
            f.put("fbtype", r.get("fbtype", ""));
            f.put("content", r.get("content", ""));
            st.list("reports").add(f);
            return Answers.ok();
        });
        // the older photo-feed screens
        registerOlder(s);
        registerOlderLists(s);
    }

    /** The endpoints of the older post lists: a post's shares. */
    static void registerOlderLists(StubServer s) {
        Store st = s.store;
        // the posts that share the post "id" (their forwardtid), as comment rows: writer, text, time
        StubServer.Handler forwards = r -> {
            int id = r.getInt("id", 0);
            List<JSONObject> out = new ArrayList<>();
            synchronized (st) {
                for (JSONObject t : st.list("topics")) {
                    if (id != 0 && t.getIntValue("forwardtid") == id) {
                        JSONObject c = new JSONObject(true);
                        c.put("id", t.getIntValue("id"));
                        c.put("topicid", id);
                        c.put("content", t.getString("content"));
                        c.put("ctime", t.getLongValue("ctime"));
                        c.put("cwoid", t.getIntValue("createrid"));
                        c.put("cuser", t.get("creater"));
                        out.add(c);
                    }
                }
            }
            return Answers.ok("data", slice(r, GroupHandlers.newestFirst(out)));
        };
        Answers.on(s, "api/v01/tiezisharelist", forwards);
        Answers.on(s, "api/v01/tieziforwardlist", forwards);
        // the older first page's tabs, newest first: "" the video posts, any other type
        // ("recommend", "news", "city") all posts; a first page counts, in unreadRecDatNum and
        // unreadVidDatNum, the posts and the video posts newer than the viewer's last first page
        Answers.on(s, "api/v01/sharemainlist", r -> {
            String type = r.get("type", "");
            int me = me(st, r);
            List<JSONObject> out = new ArrayList<>();
            int unread = 0, unreadVideos = 0;
            synchronized (st) {
                JSONObject seen = st.find("shareMainSeen", "woid", me);
                long since = seen == null ? 0 : seen.getLongValue("ctime");
                long newest = since;
                for (JSONObject t : st.list("topics")) {
                    JSONArray pics = t.getJSONArray("pics");
                    boolean video = pics != null && !pics.isEmpty() && "video".equals(pics.getJSONObject(0).getString("itemtype"));
                    if (!type.isEmpty() || video) {
                        out.add(GroupHandlers.fresh(st, t, me));
                    }
                    if (t.getLongValue("ctime") > since) {
                        unread++;
                        unreadVideos += video ? 1 : 0;
                        newest = Math.max(newest, t.getLongValue("ctime"));
                    }
                }
                if (r.getInt("start", 0) == 0 && !type.isEmpty()) {
                    if (seen == null) {
                        seen = new JSONObject();
                        seen.put("woid", me);
                        st.list("shareMainSeen").add(seen);
                    }
                    seen.put("ctime", newest);
                }
            }
            JSONObject page = slice(r, GroupHandlers.newestFirst(out));
            page.put("unreadRecDatNum", unread);
            page.put("unreadVidDatNum", unreadVideos);
            return Answers.ok("data", page);
        });
        // the video posts like the post "id": the other video posts, newest first
        Answers.on(s, "api/v01/videolistsimilar", r -> {
            int id = r.getInt("id", 0);
            int me = me(st, r);
            List<JSONObject> out = new ArrayList<>();
            synchronized (st) {
                for (JSONObject t : st.list("topics")) {
                    JSONArray pics = t.getJSONArray("pics");
                    if (t.getIntValue("id") != id && pics != null && !pics.isEmpty()
                            && "video".equals(pics.getJSONObject(0).getString("itemtype"))) {
                        out.add(GroupHandlers.fresh(st, t, me));
                    }
                }
            }
            return Answers.ok("data", slice(r, GroupHandlers.newestFirst(out)));
        });
    }

    /** The endpoints that only the older photo-feed screens call. */
    static void registerOlder(StubServer s) {
        Store st = s.store;
        // week stars: the authors of the most praised photos, each once, with that photo
        Answers.on(s, "rank/darens", r -> {
            List<JSONObject> out = new ArrayList<>();
            List<Integer> seen = new ArrayList<>();
            for (JSONObject p : pics(st, p -> true, "praise")) {
                if (!seen.contains(p.getIntValue("woid"))) {
                    seen.add(p.getIntValue("woid"));
                    JSONObject d = new JSONObject(true);
                    d.put("woid", p.getIntValue("woid"));
                    d.put("picpath", p.getString("path"));
                    out.add(d);
                }
            }
            JSONObject page = slice(r, out);
            page.put("totalNum", out.size());
            return Answers.ok("data", page);
        });
        // a picture's comments, newest first, under the names CommentListData reads
        Answers.on(s, "pic/commentList", r -> {
            int picId = r.getInt("picId", 0);
            List<JSONObject> list = new ArrayList<>();
            synchronized (st) {
                for (JSONObject c : st.list("comments")) {
                    if (c.getIntValue("picid") == picId) {
                        list.add(0, c);
                    }
                }
            }
            JSONObject page = slice(r, list);
            page.put("items", page.remove("list"));
            page.put("totalNum", list.size());
            return Answers.ok("data", page);
        });
        // the articles of the data file (data/share_older.json)
        Answers.on(s, "article/getList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : st.dataArray("share_older", "articles")) {
                JSONObject a = ((JSONObject) o).clone();
                a.remove("content");
                a.remove("author");
                list.add(a);
            }
            JSONObject page = slice(r, list);
            page.put("items", page.remove("list"));
            page.put("totalNum", list.size());
            return Answers.ok("data", page);
        });
        Answers.on(s, "article/detail", r -> {
            for (Object o : st.dataArray("share_older", "articles")) {
                if (((JSONObject) o).getIntValue("id") == r.getInt("articleId", 0)) {
                    return Answers.ok("data", o);
                }
            }
            return Answers.fail("no such article");
        });
        // a user's photos and favourites as the older feeds read them (MyPhoto, MyFavorite)
        Answers.on(s, "share/myPhotos", r -> {
            int woId = r.getInt("woId", 0);
            return photoPage(r, pics(st, p -> p.getIntValue("woid") == woId, "id"));
        });
        Answers.on(s, "share/myFavorite", r -> {
            int woId = r.getInt("woId", 0);
            List<Integer> ids = new ArrayList<>();
            synchronized (st) {
                for (JSONObject f : st.list("favorites")) {
                    if (f.getIntValue("woid") == woId) {
                        ids.add(f.getIntValue("picid"));
                    }
                }
            }
            return photoPage(r, pics(st, p -> ids.contains(p.getIntValue("id")), "id"));
        });
        // the photos whose text or title holds the key
        Answers.on(s, "pic/searchPicByRFAndkey", r -> {
            String key = r.get("key", "");
            List<JSONObject> found = pics(st, p -> !key.isEmpty() && (p.getString("info").contains(key)
                    || p.getString("title").contains(key)), "id");
            JSONObject f = new JSONObject();
            f.put("list", slice(r, found).getJSONArray("list"));
            f.put("totalNum", found.size());
            return Answers.ok(f);
        });
        // the chosen pictures by page number ("index"), most praised first
        Answers.on(s, "pic/getPicByJingPin", r -> {
            List<JSONObject> all = pics(st, p -> true, "praise");
            int num = r.getInt("num", 10) > 0 ? r.getInt("num", 10) : 10;
            JSONArray list = new JSONArray();
            for (int i = r.getInt("index", 0) * num; i >= 0 && i < all.size() && list.size() < num; i++) {
                list.add(all.get(i));
            }
            JSONObject f = new JSONObject();
            f.put("list", list);
            f.put("totalNum", all.size());
            return Answers.ok(f);
        });
        // the square's twelve tiles (data/share_older.json)
        Answers.on(s, "common/homepage", r -> Answers.ok("data", st.dataArray("share_older", "homeItems")));
        // the pets put up for adoption (adopt/release), newest first, under the names GetPicByPeiDuiData reads
        Answers.on(s, "common/lyPics", r -> {
            List<JSONObject> all = new ArrayList<>();
            synchronized (st) {
                for (JSONObject a : st.list("adoptions")) {
                    all.add(0, a);
                }
            }
            JSONObject f = new JSONObject();
            f.put("items", slice(r, all).getJSONArray("list"));
            f.put("totalNum", all.size());
            return Answers.ok("data", f);
        });
        // a photo shared out with a text to the accounts chosen: it counts as a share of the photo
        Answers.on(s, "share/shareSth", Answers.checked(st, r -> {
            JSONObject pic = st.find("pics", "id", r.getInt("picId", 0));
            if (pic == null) {
                return Answers.fail("no such photo");
            }
            pic.put("sharetimes", pic.getIntValue("sharetimes") + 1);
            JSONObject share = new JSONObject();
            share.put("woid", me(st, r));
            share.put("picid", pic.getIntValue("id"));
            share.put("text", r.get("text", ""));
            st.list("shares").add(share);
            CoinHandlers.earn(st, me(st, r), "picshare");
            return Answers.ok();
        }));
        // the photos of the users one follows, by day, under the names DateFriendNews reads
        Answers.on(s, "share/friendNew", r -> {
            List<Integer> follows = follows(st, me(st, r));
            List<JSONObject> news = new ArrayList<>();
            for (JSONObject p : pics(st, p -> follows.contains(p.getIntValue("woid")), "id")) {
                JSONObject n = new JSONObject(true);
                n.put("friendId", p.getIntValue("woid"));
                n.put("friendName", p.getString("woName"));
                n.put("friendIcon", p.getString("woIconUrl"));
                n.put("picId", p.getIntValue("id"));
                n.put("picInfo", p.getString("info"));
                n.put("picTitle", p.getString("title"));
                n.put("smallPath", p.getString("smallpath"));
                n.put("itemtype", p.getString("itemtype"));
                n.put("strCreateTime", p.getString("createtime"));
                news.add(n);
            }
            JSONArray days = new JSONArray();
            for (Object o : slice(r, news).getJSONArray("list")) {
                JSONObject n = (JSONObject) o;
                String date = n.getString("strCreateTime").substring(0, 10);
                JSONObject day = days.isEmpty() ? null : days.getJSONObject(days.size() - 1);
                if (day == null || !date.equals(day.getString("date"))) {
                    day = new JSONObject(true);
                    day.put("date", date);
                    day.put("friendNews", new JSONArray());
                    days.add(day);
                }
                day.getJSONArray("friendNews").add(n);
            }
            JSONObject f = new JSONObject();
            f.put("dateFriendNews", days);
            f.put("totalNum", news.size());
            return Answers.ok(f);
        });
        // the user's own photos as news, with the counts of follows and friends (DateMyNews)
        Answers.on(s, "share/myNew", r -> {
            int me = me(st, r);
            List<JSONObject> news = new ArrayList<>();
            for (JSONObject p : pics(st, p -> p.getIntValue("woid") == me, "id")) {
                JSONObject n = new JSONObject(true);
                n.put("picId", p.getIntValue("id"));
                n.put("picPath", p.getString("path"));
                n.put("picInfo", p.getString("info"));
                n.put("picTitle", p.getString("title"));
                n.put("itemtype", p.getString("itemtype"));
                n.put("status", p.getIntValue("status"));
                n.put("strCreateTime", p.getString("createtime"));
                news.add(n);
            }
            int followers = 0;
            synchronized (st) {
                for (JSONObject f : st.list("follows")) {
                    followers += f.getIntValue("to") == me ? 1 : 0;
                }
            }
            JSONObject stat = new JSONObject();
            stat.put("allFsiNum", follows(st, me).size());
            stat.put("allFrdNum", followers);
            stat.put("newFsiNum", 0);
            JSONObject f = new JSONObject();
            f.put("list", slice(r, news).getJSONArray("list"));
            f.put("totalNum", news.size());
            f.put("frdstat", stat);
            return Answers.ok(f);
        });
        // users of one kind: the registered users, under the names SearchAroundData reads
        Answers.on(s, "wenwen/userList", r -> {
            JSONObject page = JSONObject.parseObject(users(st, r)).getJSONObject("data");
            page.put("users", page.remove("list"));
            int me = me(st, r);
            int total = 0;
            synchronized (st) {
                for (JSONObject u : st.list("users")) {
                    total += woid(u) == me ? 0 : 1;
                }
            }
            page.put("totalNum", total);
            return Answers.ok("data", page);
        });
    }

    /** One page of photos under the names Photo reads, with the total. */
    static String photoPage(Request r, List<JSONObject> pics) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : pics) {
            JSONObject o = new JSONObject(true);
            o.put("picId", p.getIntValue("id"));
            o.put("smallPath", p.getString("smallpath"));
            o.put("picPath", p.getString("path"));
            o.put("suffix", p.getString("suffix"));
            o.put("width", String.valueOf(p.getIntValue("width")));
            o.put("height", String.valueOf(p.getIntValue("height")));
            o.put("picTitle", p.getString("title"));
            o.put("picInfo", p.getString("info"));
            o.put("itemtype", p.getString("itemtype"));
            o.put("status", p.getIntValue("status"));
            o.put("adoptstatus", p.getIntValue("adoptstatus"));
            out.add(o);
        }
        JSONObject f = new JSONObject();
        f.put("photos", slice(r, out).getJSONArray("list"));
        f.put("totalNum", out.size());
        return Answers.ok(f);
    }

    // ---- users

    /** The woid of the signed-in user, else of the woId-like parameter the app sent, else 0. */
    static int me(Store st, Request r) {
        JSONObject user = Answers.user(st, r);
        if (user != null) {
            int id = woid(user);
            if (id > 0) {
                return id;
            }
        }
        return r.getInt("fWoId", r.getInt("cWoId", r.getInt("woId", 0)));
    }

    static int woid(JSONObject user) {
        for (String key : new String[] {"woid", "woId", "id"}) {
            if (user.getIntValue(key) > 0) {
                return user.getIntValue(key);
            }
        }
        return 0;
    }

    /** The user record of a woid (registered by the user part), or null. */
    static JSONObject user(Store st, int woid) {
        for (String key : new String[] {"woid", "woId", "id"}) {
            JSONObject u = st.find("users", key, woid);
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    static String name(JSONObject u, int woid) {
        if (u != null) {
            for (String key : new String[] {"name", "nickName", "nickname", "woName"}) {
                if (u.getString(key) != null && !u.getString(key).isEmpty()) {
                    return u.getString(key);
                }
            }
        }
        return "pet" + woid;
    }

    static String icon(JSONObject u) {
        if (u == null) {
            return "";
        }
        String icon = u.getString("woIconUrl");
        return icon != null ? icon : u.getString("icon") == null ? "" : u.getString("icon");
    }

    /** The pet's age in whole months from the user's birthday ("2010-3-7" as the app sends it, or ms); 0 without one. */
    static int ageMonth(JSONObject u) {
        String b = u == null ? null : u.getString("birthday");
        if (b == null || b.trim().isEmpty()) {
            return 0;
        }
        java.util.Calendar born = java.util.Calendar.getInstance();
        String[] ymd = b.trim().split("-");
        if (ymd.length == 3) {
            born.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2].split(" ")[0]));
        } else {
            born.setTimeInMillis(Long.parseLong(b.trim()));
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        int months = (now.get(java.util.Calendar.YEAR) - born.get(java.util.Calendar.YEAR)) * 12
                + now.get(java.util.Calendar.MONTH) - born.get(java.util.Calendar.MONTH)
                - (now.get(java.util.Calendar.DAY_OF_MONTH) < born.get(java.util.Calendar.DAY_OF_MONTH) ? 1 : 0);
        return Math.max(0, months);
    }

    /** The name of the user's pet family (data/diary.json's families), or "". */
    static String familyName(Store st, JSONObject u) {
        int id = u == null ? 0 : u.getIntValue("familyId");
        for (Object o : st.dataArray("diary", "families")) {
            if (id > 0 && ((JSONObject) o).getIntValue("id") == id) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    /** The city's name: the one the user set, else that of the city id (data/local.json). */
    static String cityName(Store st, JSONObject u) {
        String name = u == null ? null : u.getString("cityname");
        if (name != null && !name.isEmpty()) {
            return name;
        }
        int id = u == null ? 0 : u.getIntValue("cityId");
        for (Object o : st.dataArray("local", "cities")) {
            if (id > 0 && ((JSONObject) o).getIntValue("areaId") == id) {
                return ((JSONObject) o).getString("title");
            }
        }
        return "";
    }

    /**
     * The fields that the readers of a user show, worked out from the user's record: the pet's
     * family and age in months, the city, the level's title from the growth booked, the star
     * title of a star type (wtype, data/share.json's starnames) and whether the viewer follows.
     */
    static JSONObject profile(Store st, JSONObject u, int me) {
        int id = u == null ? 0 : woid(u);
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("name", name(u, id));
        p.put("icon", icon(u));
        p.put("sex", u == null ? 0 : u.getIntValue("sex"));
        p.put("wenid", id);
        p.put("raceId", u == null ? 0 : u.getIntValue("raceId"));
        p.put("familyId", u == null ? 0 : u.getIntValue("familyId"));
        p.put("familyname", familyName(st, u));
        p.put("familyName", p.getString("familyname"));
        p.put("agemonth", ageMonth(u));
        p.put("birthday", u == null ? null : u.getString("birthday"));
        p.put("cityname", cityName(st, u));
        p.put("cityName", p.getString("cityname"));
        int wtype = u == null ? 0 : u.getIntValue("wtype");
        p.put("wtype", wtype);
        String star = st.data("share").getJSONObject("starnames").getString(String.valueOf(wtype));
        p.put("starname", star == null ? "" : star);
        JSONObject grow = CoinHandlers.growUser(st, id);
        p.put("level", grow.getIntValue("level"));
        p.put("leveltitle", grow.getString("leveltitle"));
        p.put("isfriend", follows(st, me).contains(id) ? 1 : 0);
        return p;
    }

    /** Puts the author's fields into a record under the names the response classes read. */
    static void author(Store st, JSONObject rec, int woid) {
        JSONObject u = user(st, woid);
        String name = name(u, woid);
        rec.put("woid", woid);
        rec.put("woId", woid);
        rec.put("woName", name);
        rec.put("woname", name);
        rec.put("nickName", name);
        rec.put("woIconUrl", icon(u));
        rec.put("icon", icon(u));
        rec.put("name", name);
        if (u != null) {
            rec.put("sex", u.getIntValue("sex"));
            rec.put("raceId", u.getIntValue("raceId"));
            rec.put("familyId", u.getIntValue("familyId"));
        }
    }

    // ---- photos

    static String publish(Store st, Request r, int adopt) {
        int me = me(st, r);
        if (me <= 0) {
            return Answers.staleLogin();
        }
        int id = st.nextId();
        JSONObject pic = new JSONObject(true);
        pic.put("id", id);
        author(st, pic, me);
        byte[] file = r.files.containsKey("file_pic") ? r.files.get("file_pic") : r.files.get("file");
        String path = "";
        if (file != null) {
            String at = "/upload/pic/" + id + ".jpg";
            st.files.put(HOST + at, file);
            path = "http://" + HOST + at;
        }
        if (r.files.get("file_video") != null) {
            String at = "/upload/video/" + id + ".mp4";
            st.files.put(HOST + at, r.files.get("file_video"));
            pic.put("itemurl", "http://" + HOST + at);
        } else if (!r.get("itemurl", "").isEmpty()) {
            pic.put("itemurl", r.get("itemurl", ""));
        }
        // the event page's posts are filed under their event (the feed's own posts send a tag id there)
        if (r.getInt("eventId", 0) > 0 && MoreHandlers.byId(st, "events", r.getInt("eventId", 0)) != null) {
            pic.put("eventId", r.getInt("eventId", 0));
        }
        for (String key : new String[] {"path", "smallpath", "squarepath", "picPath", "smallPicPath", "picUrl"}) {
            pic.put(key, path);
        }
        pic.put("info", r.get("info", r.get("content", "")));
        pic.put("title", r.get("title", ""));
        pic.put("suffix", r.get("suffix", "jpg"));
        pic.put("itemtype", r.get("itemtype", "pic"));
        pic.put("width", r.getInt("width", 1));
        pic.put("height", r.getInt("height", 1));
        pic.put("adopt", adopt);
        pic.put("labels", labels(r.get("labels", "")));
        String stickers = r.get("stickers", "").trim(); // the app sends its StickerId list as JSON text
        pic.put("stickers", stickers.startsWith("[") ? JSONArray.parseArray(stickers) : new JSONArray());
        if (adopt == 1) {
            // adoption (typeId 6) or pairing (typeId 8) post; status 0 waits, 1 is done
            pic.put("ptype", 3);
            pic.put("datatype", r.getInt("typeId", 6));
            pic.put("adoptid", id);
            pic.put("adoptstatus", 0);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        pic.put("createTime", now);
        pic.put("createtime", now);
        pic.put("showtime", now);
        for (String key : new String[] {"lovetimes", "mengtimes", "dashingcount", "commenttimes", "sharetimes",
                "favoritetimes", "viewnum", "status"}) {
            pic.put(key, 0);
        }
        st.list("pics").add(pic);
        for (JSONObject f : st.list("follows")) {
            if (f.getIntValue("to") == me) {
                f.put("status", 0); // news for those who follow the user
            }
        }
        CoinHandlers.earn(st, me, "picrelease");
        return Answers.ok("pic", pic);
    }

    /** A video post of the time list: the video host's address (data_pic0's itemurl) with its
     *  cover (file_pic0). It joins the user's topics, so the timeline lists it. */
    static String publishVideoTopic(Store st, Request r) {
        JSONObject user = Answers.user(st, r);
        if (user == null) {
            return Answers.fail("not logged in");
        }
        JSONObject video = JSONObject.parseObject(r.get("data_pic0", "{}"));
        if (video == null || video.getString("itemurl") == null || video.getString("itemurl").isEmpty()) {
            return Answers.fail("no video");
        }
        int id = st.nextId();
        byte[] cover = r.files.get("file_pic0");
        if (cover != null) {
            String at = "/upload/topic/" + id + "_0.jpg";
            st.files.put(r.host + at, cover);
            for (String key : new String[] {"path", "spath", "smallpath"}) {
                video.put(key, "http://" + r.host + at);
            }
        }
        JSONArray pics = new JSONArray();
        pics.add(video);
        JSONObject t = new JSONObject(true);
        t.put("id", id);
        t.put("content", r.get("content", ""));
        t.put("topicid", r.getInt("topicid", 0));
        t.put("createrid", user.getIntValue("id"));
        t.put("creater", GroupHandlers.creater(user));
        t.put("ctime", System.currentTimeMillis());
        t.put("pics", pics);
        t.put("picsnum", 1);
        for (String key : new String[] {"commnum", "viewnum", "sharnum", "prisenum"}) {
            t.put(key, 0);
        }
        st.list("topics").add(t);
        CoinHandlers.earn(st, user.getIntValue("id"), "picrelease");
        return Answers.ok("data", t);
    }

    static String deletePic(Store st, Request r) {
        JSONObject pic = st.find("pics", "id", r.getInt("picId", 0));
        if (pic == null) {
            return Answers.fail("no such photo");
        }
        if (pic.getIntValue("woid") != me(st, r)) {
            return Answers.fail("not your photo");
        }
        synchronized (st) {
            st.list("pics").remove(pic);
        }
        return Answers.ok();
    }

    /** The photos that pass the test, newest first ("id") or most praised first ("praise"). */
    static List<JSONObject> pics(Store st, Predicate<JSONObject> test, String order) {
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject p : st.list("pics")) {
                if (test.test(p)) {
                    out.add(shown(st, p));
                }
            }
        }
        Comparator<JSONObject> byId = Comparator.comparingInt(p -> -p.getIntValue("id"));
        if ("praise".equals(order)) {
            out.sort(Comparator.<JSONObject>comparingInt(p -> -(p.getIntValue("lovetimes")
                    + p.getIntValue("mengtimes") + p.getIntValue("dashingcount"))).thenComparing(byId));
        } else {
            out.sort(byId);
        }
        return out;
    }

    /** A copy of the photo with its author's profile as it stands now (family, age, city, level, star title). */
    static JSONObject shown(Store st, JSONObject pic) {
        JSONObject p = pic.clone();
        JSONObject u = user(st, pic.getIntValue("woid"));
        if (u != null) {
            JSONObject a = profile(st, u, 0);
            for (String key : new String[] {"sex", "familyName", "agemonth", "cityName", "wtype", "starname", "level", "leveltitle"}) {
                p.put(key, a.get(key));
            }
            p.put("cityId", u.getIntValue("cityId"));
        }
        return p;
    }

    /** The photos of a user's list (PhotoData items): the photo's id, title and text under their own names. */
    static JSONObject photos(Request r, List<JSONObject> pics) {
        JSONObject page = page(r, pics, false);
        for (Object o : page.getJSONArray("list")) {
            JSONObject p = (JSONObject) o;
            p.put("picId", p.getIntValue("id"));
            p.put("picTitle", p.getString("title"));
            p.put("picInfo", p.getString("info"));
            p.put("picIcon", p.getString("smallpath"));
        }
        page.put("totalNum", pics.size());
        return page;
    }

    /** The photos by day (rankday, the day's first ms, with its day of month and month), each day's most praised first, newest day first. */
    static List<JSONObject> byDay(List<JSONObject> pics) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : pics) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            try {
                String made = p.getString("createtime");
                c.setTime(made == null ? new Date() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(made));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            c.set(java.util.Calendar.HOUR_OF_DAY, 0);
            c.set(java.util.Calendar.MINUTE, 0);
            c.set(java.util.Calendar.SECOND, 0);
            c.set(java.util.Calendar.MILLISECOND, 0);
            JSONObject d = new JSONObject();
            d.put("obj", p);
            d.put("rankday", c.getTimeInMillis());
            d.put("day1", c.get(java.util.Calendar.DAY_OF_MONTH));
            d.put("month", c.get(java.util.Calendar.MONTH) + 1);
            out.add(d);
        }
        out.sort(Comparator.comparingLong((JSONObject d) -> -d.getLongValue("rankday")));
        return out;
    }

    /** One page of photos; as detail records ({"obj": ...}) where the response reads PicDetail. */
    static JSONObject page(Request r, List<JSONObject> pics, boolean asDetail) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject p : pics) {
            if (asDetail && p.containsKey("rankday")) {
                items.add(p);
            } else if (asDetail) {
                JSONObject d = new JSONObject();
                d.put("obj", p);
                items.add(d);
            } else {
                items.add(p);
            }
        }
        JSONObject page = slice(r, items);
        page.put("totalnum", pics.size());
        page.put("shownum", r.getInt("shownum", 0));
        String showtime = r.get("showtime", "0");
        page.put("showtime", showtime.matches("[1-9]\\d*") ? Long.parseLong(showtime) : System.currentTimeMillis());
        page.put("hastop", 0);
        return page;
    }

    /** One page of photos as detail records, each with the asker's praises (picLog) and follow of its author (isMyFriend) as detail() gives them. */
    static JSONObject details(Store st, Request r, List<JSONObject> pics) {
        JSONObject page = page(r, pics, true);
        int me = me(st, r);
        for (Object o : page.getJSONArray("list")) {
            JSONObject d = (JSONObject) o;
            JSONObject pic = d.getJSONObject("obj");
            JSONObject log = new JSONObject();
            log.put("dashing", praised(st, pic, me, 0));
            log.put("meng", praised(st, pic, me, 1));
            log.put("love", praised(st, pic, me, 2));
            d.put("picLog", log);
            d.put("isMyFriend", follows(st, me).contains(pic.getIntValue("woid")) ? 1 : 0);
        }
        return page;
    }

    /** The records from "start" (or "index"), "num" of them, with nextpage 1 while more follow. */
    static JSONObject slice(Request r, List<JSONObject> all) {
        int start = Math.max(0, r.getInt("start", r.getInt("index", 0)));
        int num = r.getInt("num", 20);
        if (num <= 0) {
            num = 20;
        }
        JSONArray list = new JSONArray();
        for (int i = start; i < all.size() && i < start + num; i++) {
            list.add(all.get(i));
        }
        JSONObject page = new JSONObject();
        page.put("list", list);
        page.put("start", start);
        page.put("num", num);
        page.put("nextpage", start + num < all.size() ? 1 : 0);
        return page;
    }

    static String detail(Store st, Request r) {
        JSONObject pic = st.find("pics", "id", r.getInt("id", r.getInt("picId", 0)));
        if (pic == null) {
            return Answers.fail("no such photo");
        }
        pic.put("viewnum", pic.getIntValue("viewnum") + 1);
        int me = me(st, r);
        JSONObject log = new JSONObject();
        log.put("dashing", praised(st, pic, me, 0));
        log.put("meng", praised(st, pic, me, 1));
        log.put("love", praised(st, pic, me, 2));
        log.put("favorite", st.find("favorites", "key", me + ":" + pic.getIntValue("id")) != null);
        JSONObject obj = shown(st, pic);
        // the detail's creation time goes out in milliseconds: the older wenwen detail reads it as a number
        try {
            String made = pic.getString("createtime");
            obj.put("createtime", String.valueOf(made == null ? System.currentTimeMillis()
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(made).getTime()));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        JSONArray plist = new JSONArray();
        JSONArray clist = new JSONArray();
        synchronized (st) {
            for (JSONObject p : st.list("praises")) {
                if (p.getIntValue("picid") == pic.getIntValue("id")) {
                    plist.add(0, p);
                }
            }
            for (JSONObject c : st.list("comments")) {
                if (c.getIntValue("picid") == pic.getIntValue("id")) {
                    clist.add(0, c);
                }
            }
        }
        obj.put("plist", plist);
        obj.put("clist", clist);
        JSONObject f = new JSONObject();
        f.put("obj", obj);
        f.put("picLog", log);
        f.put("isMyFriend", follows(st, me).contains(pic.getIntValue("woid")) ? 1 : 0);
        f.put("recmdusers", new JSONArray());
        f.put("recmdtags", new JSONArray());
        return Answers.ok(f);
    }

    static boolean praised(Store st, JSONObject pic, int me, int type) {
        return st.find("praises", "key", me + ":" + pic.getIntValue("id") + ":" + type) != null;
    }

    /** The count field of a praise type: 0 dashing, 1 meng (cute), 2 love; others count as love. */
    static String counter(int type) {
        return type == 0 ? "dashingcount" : type == 1 ? "mengtimes" : "lovetimes";
    }

    static String praise(Store st, Request r) {
        JSONObject pic = st.find("pics", "id", r.getInt("picId", r.getInt("id", 0)));
        if (pic == null) {
            return Answers.fail("no such photo");
        }
        int me = me(st, r);
        if (me <= 0) {
            return Answers.staleLogin();
        }
        int type = r.getInt("praiseType", r.getInt("type", 2));
        String counter = counter(type);
        if (!praised(st, pic, me, type)) {
            JSONObject p = new JSONObject(true);
            p.put("id", st.nextId());
            p.put("key", me + ":" + pic.getIntValue("id") + ":" + type);
            author(st, p, me);
            p.put("pwoid", me);
            p.put("picid", pic.getIntValue("id"));
            p.put("praiseType", type);
            p.put("wtype", type);
            p.put("createtime", String.valueOf(System.currentTimeMillis()));
            st.list("praises").add(p);
            pic.put(counter, pic.getIntValue(counter) + 1);
            CoinHandlers.earn(st, me, "picpraise");
        }
        JSONObject f = new JSONObject();
        f.put("praiseType", type);
        f.put("totalTimes", pic.getIntValue(counter));
        return Answers.ok(f);
    }

    static String favorite(Store st, Request r, boolean add) {
        JSONObject pic = st.find("pics", "id", r.getInt("picId", 0));
        int me = me(st, r);
        if (pic == null || me <= 0) {
            return Answers.fail("no such photo");
        }
        String key = me + ":" + pic.getIntValue("id");
        JSONObject f = st.find("favorites", "key", key);
        if (add && f == null) {
            f = new JSONObject();
            f.put("key", key);
            f.put("woid", me);
            f.put("picid", pic.getIntValue("id"));
            st.list("favorites").add(f);
            pic.put("favoritetimes", pic.getIntValue("favoritetimes") + 1);
        } else if (!add && f != null) {
            synchronized (st) {
                st.list("favorites").remove(f);
            }
            pic.put("favoritetimes", Math.max(0, pic.getIntValue("favoritetimes") - 1));
        }
        return Answers.ok();
    }

    /** A comment on a photo (replyTo 0) or a reply to the comment replyTo. */
    static String comment(Store st, Request r, int replyTo) {
        int me = me(st, r);
        String content = r.get("content", "");
        if (me <= 0) {
            return Answers.staleLogin();
        }
        if (content.trim().isEmpty()) {
            return Answers.fail("empty comment");
        }
        JSONObject orig = replyTo > 0 ? st.find("comments", "id", replyTo) : null;
        if (replyTo > 0 && orig == null) {
            return Answers.fail("no such comment");
        }
        JSONObject pic = st.find("pics", "id", orig != null ? orig.getIntValue("picid") : r.getInt("picId", 0));
        if (pic == null) {
            return Answers.fail("no such photo");
        }
        // the first comment on the photo is its sofa, unless the owner's (the app rewards none of the owner's)
        boolean sofa = me != pic.getIntValue("woid")
                && st.list("comments").stream().noneMatch(o -> o.getIntValue("picid") == pic.getIntValue("id"));
        JSONObject c = new JSONObject(true);
        c.put("id", st.nextId());
        c.put("picid", pic.getIntValue("id"));
        c.put("woid", pic.getIntValue("woid"));
        c.put("cwoid", me);
        c.put("woId", me);
        JSONObject u = user(st, me);
        c.put("nickName", name(u, me));
        c.put("woIconUrl", icon(u));
        c.put("content", content);
        c.put("createtime", String.valueOf(System.currentTimeMillis()));
        if (orig != null) {
            c.put("pcmid", orig.getIntValue("id"));
            c.put("oriWoId", orig.getIntValue("cwoid"));
            c.put("oriNickName", orig.getString("nickName"));
            c.put("oriWoIconUrl", orig.getString("woIconUrl"));
        }
        c.put("addsofa", sofa ? 1 : 0);
        st.list("comments").add(c);
        pic.put("commenttimes", pic.getIntValue("commenttimes") + 1);
        CoinHandlers.earn(st, me, sofa ? "piccommentsofa" : "piccomment", "piccomment");
        return Answers.ok("data", c);
    }

    static String deleteComment(Store st, Request r) {
        JSONObject c = st.find("comments", "id", r.getInt("cmId", 0));
        if (c == null) {
            return Answers.fail("no such comment");
        }
        int me = me(st, r);
        if (c.getIntValue("cwoid") != me && c.getIntValue("woid") != me) {
            return Answers.fail("not your comment");
        }
        synchronized (st) {
            st.list("comments").remove(c);
        }
        JSONObject pic = st.find("pics", "id", c.getIntValue("picid"));
        if (pic != null) {
            pic.put("commenttimes", Math.max(0, pic.getIntValue("commenttimes") - 1));
        }
        return Answers.ok();
    }

    // ---- follows: "follows" holds {from, to}; friends are follows both ways

    static List<Integer> follows(Store st, int from) {
        List<Integer> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject f : st.list("follows")) {
                if (f.getIntValue("from") == from) {
                    out.add(f.getIntValue("to"));
                }
            }
        }
        return out;
    }

    static void addFollow(Store st, int from, int to) {
        if (from > 0 && to > 0 && from != to && st.find("follows", "key", from + ">" + to) == null) {
            JSONObject f = new JSONObject();
            f.put("key", from + ">" + to);
            f.put("from", from);
            f.put("to", to);
            st.list("follows").add(f);
            CoinHandlers.earn(st, from, "followuser");
        }
    }

    static String follow(Store st, Request r, boolean add) {
        int me = me(st, r);
        int to = r.getInt("friendWoId", 0);
        if (me <= 0 || to <= 0) {
            return Answers.fail("no such user");
        }
        if (add) {
            addFollow(st, me, to);
        } else {
            JSONObject f = st.find("follows", "key", me + ">" + to);
            if (f != null) {
                synchronized (st) {
                    st.list("follows").remove(f);
                }
            }
        }
        return Answers.ok();
    }

    /** Friends (both ways) or follows of the user woId (else of the caller), filtered by keyName. */
    static String friends(Store st, Request r, boolean mutual) {
        int woId = r.getInt("woId", 0);
        if (woId <= 0) {
            woId = me(st, r);
        }
        String key = r.get("keyName", r.get("username", ""));
        List<JSONObject> list = new ArrayList<>();
        for (int to : follows(st, woId)) {
            if (mutual && !follows(st, to).contains(woId)) {
                continue;
            }
            JSONObject u = user(st, to);
            JSONObject f = new JSONObject(true);
            f.put("woId", to);
            f.put("name", name(u, to));
            f.put("icon", icon(u));
            f.put("sign", u == null ? "" : u.getString("sign"));
            f.put("sex", u == null ? 0 : u.getIntValue("sex"));
            if (u != null) {
                // the friend's pet and place as the rows show them
                JSONObject p = profile(st, u, 0);
                f.put("wenid", to);
                f.put("wtype", p.getIntValue("wtype"));
                f.put("family", p.getString("familyname"));
                f.put("race", DiaryHandlers.pet(st, u).getString("racename"));
                f.put("agemonth", p.getIntValue("agemonth"));
                f.put("cityname", p.getString("cityname"));
            }
            JSONObject rel = st.find("follows", "key", woId + ">" + to);
            f.put("status", rel == null ? 1 : rel.getIntValue("status"));
            if (key.isEmpty() || f.getString("name").contains(key)) {
                list.add(f);
            }
        }
        return Answers.ok("data", slice(r, list));
    }
    /** Status 1 with the code's coins (booked to the user) once; 2 for a used code, 0 for none. */
    static String exchangeCode(Store st, Request r) {
        String excode = r.get("excode", "");
        JSONObject code = null;
        for (Object o : st.dataArray("share", "codes")) {
            if (excode.equalsIgnoreCase(((JSONObject) o).getString("excode"))) {
                code = (JSONObject) o;
            }
        }
        JSONObject f = new JSONObject();
        f.put("excode", excode);
        synchronized (st) {
            if (code == null) {
                f.put("status", 0);
                f.put("desc", "兑换码不存在");
            } else if (st.find("usedCodes", "excode", code.getString("excode")) != null) {
                f.put("status", 2);
                f.put("desc", "该兑换码已被使用");
            } else {
                int me = CoinHandlers.userOf(st, r);
                JSONObject used = new JSONObject();
                used.put("excode", code.getString("excode"));
                used.put("woid", me);
                st.list("usedCodes").add(used);
                CoinHandlers.book(st, me, "exchangecode", code.getIntValue("score"));
                f.put("status", 1);
                f.put("score", code.getIntValue("score"));
                f.put("desc", "恭喜你获得" + code.getIntValue("score") + "闻闻币");
            }
        }
        return Answers.ok("data", f);
    }

    // ---- tags and users

    static JSONObject tag(Store st, int id) {
        for (Object o : st.dataArray("share", "tags")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The labels the app sent: a JSON array of tags, or titles separated by commas. */
    static JSONArray labels(String sent) {
        String text = sent.trim();
        if (text.startsWith("[")) {
            return JSONArray.parseArray(text);
        }
        JSONArray out = new JSONArray();
        for (String title : text.split(",")) {
            if (!title.trim().isEmpty()) {
                JSONObject tag = new JSONObject();
                tag.put("title", title.trim());
                out.add(tag);
            }
        }
        return out;
    }

    static boolean labelled(JSONObject pic, String title) {
        for (Object o : pic.getJSONArray("labels")) {
            if (title.equals(((JSONObject) o).getString("title"))) {
                return true;
            }
        }
        return false;
    }

    /** Each theme's icon (data/share.json) is served at its address: a square of the theme's own colour. */
    static void themeIcons(Store st) {
        for (Object o : st.dataArray("share", "tags")) {
            JSONObject t = (JSONObject) o;
            java.awt.image.BufferedImage icon = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB(t.getIntValue("id") / 5f, 0.45f, 0.9f);
            for (int i = 0; i < 96 * 96; i++) {
                icon.setRGB(i % 96, i / 96, rgb);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(icon, "png", png);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            st.files.put(t.getString("icon").replaceFirst("^http://", ""), png.toByteArray());
        }
    }

    /** The hot tags, each with the number of photos published under its label. */
    static JSONObject tags(Store st, Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("share", "tags")) {
            JSONObject t = ((JSONObject) o).clone();
            String title = t.getString("title");
            List<JSONObject> under = pics(st, p -> labelled(p, title), "id");
            t.put("picnum", under.size());
            if (!under.isEmpty()) {
                t.put("icon", under.get(0).getString("smallpath"));
            }
            list.add(t);
        }
        return slice(r, list);
    }

    /** The users who shared or favoured a photo, as comment records (name, icon, time). */
    static String pictureUsers(Store st, Request r, String listName) {
        int picId = r.getInt("picId", r.getInt("id", 0));
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject f : st.list(listName)) {
                if (f.getIntValue("picid") == picId) {
                    JSONObject c = new JSONObject(true);
                    int woid = f.getIntValue("woid");
                    JSONObject u = user(st, woid);
                    c.put("id", woid);
                    c.put("cwoid", woid);
                    c.put("picid", picId);
                    c.put("nickName", name(u, woid));
                    c.put("woIconUrl", icon(u));
                    c.put("content", "");
                    out.add(0, c);
                }
            }
        }
        return Answers.ok("data", slice(r, out));
    }

    /** Where the user is: the place the app last sent for the user, else the centre of the user's city; null if unknown. */
    static double[] place(Store st, JSONObject u) {
        if (u == null) {
            return null;
        }
        double lat = LocalHandlers.parse(u.getString("geolat"));
        double lng = LocalHandlers.parse(u.getString("geolong"));
        for (Object o : st.dataArray("local", "cities")) {
            if (Double.isNaN(lat) && ((JSONObject) o).getIntValue("areaId") == u.getIntValue("cityId")) {
                lat = LocalHandlers.parse(((JSONObject) o).getString("geolat"));
                lng = LocalHandlers.parse(((JSONObject) o).getString("geolong"));
            }
        }
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[] {lat, lng};
    }

    /**
     * The registered users but the caller, with whether the caller follows each: of the sex (0
     * female, 1 male), race, family and user type (wtype) sent, each filter left out when -1 or 0;
     * within the distance range "min,max" in metres ("-1,-1": any) of the place sent (kept as the
     * caller's place), nearest first.
     */
    static String users(Store st, Request r) {
        int me = me(st, r);
        JSONObject caller = user(st, me);
        if (caller != null && !r.get("geolat", "").isEmpty() && !r.get("geolong", "").isEmpty()) {
            caller.put("geolat", r.get("geolat", ""));
            caller.put("geolong", r.get("geolong", ""));
        }
        double[] here = place(st, caller);
        if (!r.get("geolat", "").isEmpty() && !r.get("geolong", "").isEmpty()) {
            here = new double[] {LocalHandlers.parse(r.get("geolat", "")), LocalHandlers.parse(r.get("geolong", ""))};
        }
        int sex = r.getInt("sex", -1);
        int raceId = r.getInt("raceId", -1);
        int familyId = r.getInt("familyId", -1);
        int wtype = r.getInt("wtype", 0);
        String[] range = r.get("distance", "-1,-1").split(",");
        double min = range.length == 2 ? LocalHandlers.parse(range[0]) : -1;
        double max = range.length == 2 ? LocalHandlers.parse(range[1]) : -1;
        List<JSONObject> out = new ArrayList<>();
        synchronized (st) {
            for (JSONObject u : st.list("users")) {
                int id = woid(u);
                if (id == me || sex >= 0 && u.getIntValue("sex") != sex || raceId > 0 && u.getIntValue("raceId") != raceId
                        || familyId > 0 && u.getIntValue("familyId") != familyId || wtype > 0 && u.getIntValue("wtype") != wtype) {
                    continue;
                }
                double[] there = place(st, u);
                int d = here == null || there == null ? -1 : LocalHandlers.distance(here[0], here[1], there[0], there[1]);
                if (max >= 0 && (d < 0 || d < min || d > max)) {
                    continue;
                }
                JSONObject a = profile(st, u, me);
                a.put("woname", name(u, id));
                a.put("raceid", u.getIntValue("raceId"));
                a.put("hasprofile", u.getIntValue("hasProfile"));
                a.put("distance", Math.max(0, d));
                a.put("known", d >= 0);
                out.add(a);
            }
        }
        if (r.path.contains("nearby")) {
            out.sort(Comparator.comparingInt((JSONObject a) -> a.getBooleanValue("known") ? 0 : 1)
                    .thenComparingInt(a -> a.getIntValue("distance")));
        }
        for (JSONObject a : out) {
            a.remove("known");
        }
        return Answers.ok("data", slice(r, out));
    }
}
