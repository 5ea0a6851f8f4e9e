/*
 * Part of the stand-in backend (see StubServer): groups, posts (topics), their comments and the
 * post rankings. The groups themselves come from data/groups.json; memberships, posts, comments
 * and views are what the app sent before.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public final class GroupHandlers {

    private GroupHandlers() {
    }

    static int woId(Store store, Request r) {
        JSONObject user = Answers.user(store, r);
        return user != null ? user.getIntValue("id") : ExpertHandlers.intParam(r, 0, "woId", "woid", "uid");
    }

    /** The signed-in user of the token, or else the user named by woId (join and quit send no token). */
    static JSONObject actor(Store store, Request r) {
        JSONObject user = Answers.user(store, r);
        if (user == null) {
            int id = ExpertHandlers.intParam(r, 0, "woId", "woid", "uid");
            user = id == 0 ? null : store.find("users", "id", id);
        }
        return user;
    }

    static JSONObject creater(JSONObject user) {
        JSONObject c = new JSONObject(true);
        c.put("id", user.getIntValue("id"));
        c.put("name", user.getString("name"));
        c.put("icon", user.getString("icon"));
        c.put("sex", user.getIntValue("sex"));
        c.put("cityname", user.getString("cityname"));
        return c;
    }

    static JSONObject group(Store store, int id) {
        for (Object o : store.data("groups").getJSONArray("groups")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static boolean member(Store store, int groupId, int woId) {
        for (JSONObject m : store.list("groupMembers")) {
            if (m.getIntValue("groupid") == groupId && m.getIntValue("id") == woId) {
                return true;
            }
        }
        return false;
    }

    static List<JSONObject> topicsOf(Store store, int groupId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.list("topics")) {
            if (t.getIntValue("groupid") == groupId) {
                out.add(t);
            }
        }
        return out;
    }

    /** The group as its reader sees it: counts from what was sent and whether the reader joined. */
    static JSONObject view(Store store, JSONObject g, int woId) {
        JSONObject v = g.clone();
        int id = g.getIntValue("id");
        int members = 0;
        for (JSONObject m : store.list("groupMembers")) {
            if (m.getIntValue("groupid") == id) {
                members++;
            }
        }
        List<JSONObject> topics = topicsOf(store, id);
        int pics = 0;
        for (JSONObject t : topics) {
            pics += t.getJSONArray("pics").size();
        }
        v.put("membnum", members);
        v.put("topcnum", topics.size());
        v.put("picsnum", pics);
        v.put("hadjoined", woId != 0 && member(store, id, woId));
        v.put("memberrole", v.getBooleanValue("hadjoined") ? 1 : 0);
        return v;
    }

    static JSONObject topic(Store store, Request r) {
        return store.find("topics", "id", ExpertHandlers.intParam(r, 0, "topicId", "topicid", "id", "tId"));
    }

    /** The post named by its id, else the post holding the comment commtId (a picture's item). */
    static JSONObject topicOrItsComments(Store store, Request r) {
        JSONObject t = ExpertHandlers.intParam(r, 0, "topicId", "topicid", "id", "tId") > 0 ? topic(store, r) : null;
        JSONObject c = t == null ? store.find("topicComments", "id", ExpertHandlers.intParam(r, 0, "commtId")) : null;
        return c == null ? t : store.find("topics", "id", c.getIntValue("topicid"));
    }

    static List<JSONObject> newestFirst(List<JSONObject> list) {
        return ExpertHandlers.newestFirst(list);
    }

    static String page(Store store, List<JSONObject> all, Request r) {
        int me = woId(store, r);
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject o : all) {
            shown.add(fresh(store, o, me));
        }
        return Answers.ok("data", ExpertHandlers.page(shown, r));
    }

    /** A user's record of a list (a member, an author) with the user's profile as it stands now. */
    static JSONObject people(Store store, JSONObject who, int me) {
        JSONObject v = who.clone();
        JSONObject u = ShareHandlers.user(store, who.getIntValue("id"));
        if (u != null) {
            v.putAll(ShareHandlers.profile(store, u, me));
        }
        return v;
    }

    /** The record as the viewer sees it: its people ("creater", "cuser", "user") with their profile as it stands now. */
    static JSONObject fresh(Store store, JSONObject rec, int me) {
        JSONObject v = rec.clone();
        for (String key : new String[] {"creater", "cuser", "user"}) {
            if (rec.get(key) instanceof JSONObject) {
                JSONObject who = rec.getJSONObject(key).clone();
                JSONObject u = ShareHandlers.user(store, who.getIntValue("id"));
                if (u != null) {
                    who.putAll(ShareHandlers.profile(store, u, me));
                }
                v.put(key, who);
            }
        }
        return v;
    }

    public static void register(StubServer s) {
        registerEvents(s);
        registerTogether(s);
        Store store = s.store;

        // Groups of one type (1 area, 2 cat, 3 dog, 4 other), or whose title holds the text.
        Answers.on(s, "group/search", r -> {
            int gtype = r.getInt("gtype", 0);
            String title = r.get("title", "");
            int woId = woId(store, r);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.data("groups").getJSONArray("groups")) {
                JSONObject g = (JSONObject) o;
                if ((gtype == 0 || g.getIntValue("gtype") == gtype) && g.getString("title").contains(title)) {
                    list.add(view(store, g, woId));
                }
            }
            return page(store, list, r);
        });

        // The groups the user joined.
        Answers.on(s, "group/userGroupsSimplify", r -> {
            int woId = woId(store, r);
            JSONArray list = new JSONArray();
            for (Object o : store.data("groups").getJSONArray("groups")) {
                JSONObject g = (JSONObject) o;
                if (woId != 0 && member(store, g.getIntValue("id"), woId)) {
                    list.add(view(store, g, woId));
                }
            }
            return Answers.ok("data", list);
        });

        Answers.on(s, "group/getOne", r -> {
            JSONObject g = group(store, r.getInt("groupId", 0));
            return g == null ? Answers.fail("no such group") : Answers.ok("data", view(store, g, woId(store, r)));
        });

        Answers.on(s, "group/doJoin", Answers.checked(store, r -> {
            JSONObject user = actor(store, r);
            int groupId = r.getInt("groupId", 0);
            if (user == null) {
                return Answers.staleLogin();
            }
            if (group(store, groupId) == null) {
                return Answers.fail("no such group");
            }
            if (!member(store, groupId, user.getIntValue("id"))) {
                JSONObject m = creater(user);
                m.put("groupid", groupId);
                m.put("role", 0);
                store.list("groupMembers").add(m);
            }
            return Answers.ok();
        }));

        Answers.on(s, "group/doQuit", Answers.checked(store, r -> {
            JSONObject user = actor(store, r);
            int groupId = r.getInt("groupId", 0);
            if (user == null) {
                return Answers.staleLogin();
            }
            synchronized (store) {
                store.list("groupMembers").removeIf(m -> m.getIntValue("groupid") == groupId
                        && m.getIntValue("id") == user.getIntValue("id"));
            }
            return Answers.ok();
        }));

        Answers.on(s, "group/getMembers", r -> {
            int groupId = r.getInt("groupId", 0);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : store.list("groupMembers")) {
                if (m.getIntValue("groupid") == groupId) {
                    list.add(people(store, m, woId(store, r)));
                }
            }
            return page(store, list, r);
        });

        Answers.on(s, "group/getPics", r -> {
            // each picture names what it opens: ptype 1, the post (itemid); 2, the comment holding it
            int groupId = r.getInt("groupId", 0);
            List<JSONObject> pics = new ArrayList<>();
            for (JSONObject t : newestFirst(topicsOf(store, groupId))) {
                for (Object p : t.getJSONArray("pics")) {
                    JSONObject pic = ((JSONObject) p).clone();
                    pic.put("itemid", t.getIntValue("id"));
                    pic.put("ptype", 1);
                    pics.add(pic);
                }
                for (JSONObject c : newestFirst(store.list("topicComments"))) {
                    for (int i = 0; c.getIntValue("topicid") == t.getIntValue("id") && i < c.getJSONArray("pics").size(); i++) {
                        JSONObject pic = c.getJSONArray("pics").getJSONObject(i).clone();
                        pic.put("itemid", c.getIntValue("id"));
                        pic.put("ptype", 2);
                        pic.put("groupid", groupId);
                        pics.add(pic);
                    }
                }
            }
            return page(store, pics, r);
        });

        Answers.on(s, "banner/getGrupBanners", r -> {
            JSONObject data = new JSONObject();
            data.put("left", store.dataArray("groups", "bannersLeft"));
            data.put("right", store.dataArray("groups", "bannersRight"));
            return Answers.ok("data", data);
        });

        // Posts of a group (0: of all groups); topicType "best" keeps the selected ones.
        Answers.on(s, "topic/getList", r -> {
            int groupId = r.getInt("groupId", 0);
            int tagId = r.getInt("tagId", 0);
            String type = r.get("topicType", "");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.list("topics")) {
                if ((groupId == 0 || t.getIntValue("groupid") == groupId)
                        && (tagId == 0 || t.getJSONObject("tag") != null && t.getJSONObject("tag").getIntValue("id") == tagId)
                        && (!"best".equals(type) || t.getIntValue("isbest") == 1)) {
                    list.add(t);
                }
            }
            // ctime: newest published first; reply: last replied first (posts without replies
            // after them); sorttime and mtime: last changed (published or replied) first
            String order = r.get("order", "");
            list = newestFirst(list);
            if ("reply".equals(order)) {
                list.sort(Comparator.comparingLong(t -> -t.getLongValue("lastreply")));
            } else if (!"ctime".equals(order)) {
                list.sort(Comparator.comparingLong(t -> -Math.max(t.getLongValue("ctime"), t.getLongValue("lastreply"))));
            }
            return page(store, list, r);
        });

        // The feed: posts of the groups the user joined.
        Answers.on(s, "topic/newFeeds", r -> {
            int woId = woId(store, r);
            JSONObject reader = Answers.user(store, r);
            if (reader != null) {
                reader.put("groupFeedSeen", System.currentTimeMillis()); // the group news are read
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.list("topics")) {
                if (woId != 0 && member(store, t.getIntValue("groupid"), woId)) {
                    list.add(t);
                }
            }
            return page(store, newestFirst(list), r);
        });

        Answers.on(s, "topic/userTopics", r -> {
            int woId = ExpertHandlers.intParam(r, woId(store, r), "rwoid", "woId", "uid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.list("topics")) {
                if (t.getIntValue("createrid") == woId) {
                    list.add(t);
                }
            }
            return page(store, newestFirst(list), r);
        });

        // Today's ranking: posts of today by comments then views.
        Answers.on(s, "rank/topic/today", r -> {
            Calendar now = Calendar.getInstance();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.list("topics")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t.getLongValue("ctime"));
                if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR) && c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    list.add(t);
                }
            }
            list.sort(Comparator.comparingInt((JSONObject t) -> -t.getIntValue("commnum")).thenComparingInt(t -> -t.getIntValue("viewnum")));
            return page(store, list, r);
        });
        // The history: each day's five most commented (then viewed) posts, newest day first, each
        // with its day (rankday, the day's first ms).
        Answers.on(s, "rank/topic/history", r -> {
            java.util.TreeMap<Long, List<JSONObject>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (JSONObject t : store.list("topics")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t.getLongValue("ctime"));
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                JSONObject ranked = t.clone();
                ranked.put("rankday", c.getTimeInMillis());
                days.computeIfAbsent(c.getTimeInMillis(), d -> new ArrayList<>()).add(ranked);
            }
            List<JSONObject> list = new ArrayList<>();
            for (List<JSONObject> day : days.values()) {
                day.sort(Comparator.comparingInt((JSONObject t) -> -t.getIntValue("commnum")).thenComparingInt(t -> -t.getIntValue("viewnum")));
                list.addAll(day.subList(0, Math.min(5, day.size())));
            }
            return page(store, list, r);
        });

        Answers.on(s, "topic/getOne", r -> {
            JSONObject t = topicOrItsComments(store, r);
            if (t == null) {
                return Answers.fail("no such post");
            }
            t.put("viewnum", t.getIntValue("viewnum") + 1);
            return Answers.ok("data", fresh(store, t, woId(store, r)));
        });

        Answers.on(s, "api/v01/topic/add", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            if (user == null) {
                return Answers.staleLogin();
            }
            int groupId = ExpertHandlers.intParam(r, 0, "groupId", "groupid");
            JSONObject g = group(store, groupId);
            String title = ExpertHandlers.param(r, "", "title");
            String content = ExpertHandlers.param(r, "", "content", "info", "ms", "des");
            if (title.trim().isEmpty() && content.trim().isEmpty() && r.files.isEmpty()) {
                return Answers.fail("empty post");
            }
            JSONObject t = new JSONObject(true);
            int id = store.nextId();
            t.put("id", id);
            t.put("groupid", groupId);
            t.put("groupname", g == null ? "" : g.getString("title"));
            t.put("title", title);
            t.put("content", content);
            t.put("topictype", ExpertHandlers.param(r, "", "topictype", "topicType"));
            t.put("createrid", user.getIntValue("id"));
            t.put("creater", creater(user));
            t.put("ctime", System.currentTimeMillis());
            int tagId = ExpertHandlers.intParam(r, 0, "tagId", "tagid");
            if (tagId != 0) {
                JSONObject tag = new JSONObject();
                tag.put("id", tagId);
                JSONArray tags = g == null ? null : g.getJSONArray("topictags");
                for (int i = 0; tags != null && i < tags.size(); i++) {
                    if (tags.getJSONObject(i).getIntValue("id") == tagId) {
                        tag.put("name", tags.getJSONObject(i).getString("name"));
                    }
                }
                t.put("tag", tag);
                t.put("tagid", tagId);
            }
            // The items as sent: slot 0 is the one file "file_pic" described by the top-level
            // fields (ParamPublishTieziFile); slot n the file "file_picN" described by the JSON text
            // data_picN (ParamTieziPhoto). A description: itemtype "pic" or "video", suffix, width,
            // height and, for a video, itemurl (the video host's id, "iqiyi:<id>").
            JSONArray pics = new JSONArray();
            for (int n = 0; n <= 9; n++) {
                String field = n == 0 ? "file_pic" : "file_pic" + n;
                byte[] file = r.files.get(field);
                JSONObject sent = new JSONObject();
                if (n == 0) {
                    for (String key : new String[] {"itemtype", "suffix", "itemurl", "width", "height"}) {
                        sent.put(key, r.params.get(key));
                    }
                    if (file == null && ExpertHandlers.param(r, "", "itemurl").isEmpty()) {
                        continue;
                    }
                } else {
                    String text = ExpertHandlers.param(r, "", "data_pic" + n);
                    sent = text.trim().startsWith("{") ? JSONObject.parseObject(text) : sent;
                    if (file == null && sent.isEmpty()) {
                        continue;
                    }
                }
                JSONObject pic = new JSONObject();
                pic.put("id", store.nextId());
                pic.put("itemtype", sent.getString("itemtype") == null ? "pic" : sent.getString("itemtype"));
                pic.put("suffix", sent.getString("suffix") == null ? "jpg" : sent.getString("suffix"));
                pic.put("itemurl", sent.getString("itemurl"));
                pic.put("width", sent.getIntValue("width"));
                pic.put("height", sent.getIntValue("height"));
                if (file != null) {
                    String path = "/upload/topic/" + id + "_" + field + "." + pic.getString("suffix");
                    store.files.put(r.host + path, file);
                    pic.put("path", "http://" + r.host + path);
                    pic.put("picPath", "http://" + r.host + path);
                }
                pic.put("groupid", groupId);
                pics.add(pic);
            }
            t.put("pics", pics);
            t.put("picsnum", pics.size());
            t.put("commnum", 0);
            t.put("viewnum", 0);
            t.put("sharnum", 0);
            store.list("topics").add(t);
            CoinHandlers.earn(store, user.getIntValue("id"), "topicrelease");
            // TieziAdd reads the post under "topic"; "data" for the readers that use that name.
            JSONObject answer = new JSONObject();
            answer.put("data", t);
            answer.put("topic", t);
            return Answers.ok(answer);
        }));

        Answers.on(s, "topic/delTopic", Answers.checked(store, r -> {
            JSONObject t = topic(store, r);
            int woId = woId(store, r);
            if (t == null || t.getIntValue("createrid") != woId) {
                return Answers.fail("not yours");
            }
            store.list("topics").remove(t);
            return Answers.ok();
        }));

        StubServer.Handler comment = Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            JSONObject t = topic(store, r);
            // a quick reply from the messages names the comment alone (topicId 0)
            JSONObject replied = t == null ? store.find("topicComments", "id", ExpertHandlers.intParam(r, 0, "pcmId")) : null;
            t = replied == null ? t : store.find("topics", "id", replied.getIntValue("topicid"));
            if (user == null || t == null) {
                return user == null ? Answers.staleLogin() : Answers.fail("no such post");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", store.nextId());
            c.put("topicid", t.getIntValue("id"));
            c.put("content", ExpertHandlers.param(r, "", "content", "info", "ms"));
            c.put("woid", user.getIntValue("id"));
            c.put("cwoid", user.getIntValue("id"));
            c.put("cuser", creater(user));
            c.put("user", creater(user));
            c.put("ctime", System.currentTimeMillis());
            int pcmid = ExpertHandlers.intParam(r, 0, "pcmid", "pcmId", "cmId", "commtId");
            c.put("pcmid", pcmid);
            JSONObject parent = store.find("topicComments", "id", pcmid);
            if (parent != null) {
                c.put("pcmcontent", parent.getString("content"));
                c.put("user", parent.getJSONObject("cuser"));
            }
            JSONArray pics = new JSONArray();
            for (String field : r.files.keySet()) {
                String path = "/upload/comment/" + c.getIntValue("id") + "_" + field + ".jpg";
                store.files.put(r.host + path, r.files.get(field));
                JSONObject pic = new JSONObject();
                pic.put("path", "http://" + r.host + path);
                pic.put("picPath", "http://" + r.host + path);
                pics.add(pic);
            }
            c.put("pics", pics);
            c.put("hasPic", !pics.isEmpty());
            int floor = 0;
            for (JSONObject o : store.list("topicComments")) {
                if (o.getIntValue("topicid") == t.getIntValue("id")) {
                    floor = Math.max(floor, o.getIntValue("floor"));
                }
            }
            c.put("floor", floor + 1);
            // the first comment on the post is its sofa, unless the author's (the app rewards none of the author's)
            boolean sofa = floor == 0 && user.getIntValue("id") != t.getIntValue("createrid");
            c.put("addsofa", sofa ? 1 : 0);
            store.list("topicComments").add(c);
            CoinHandlers.earn(store, user.getIntValue("id"), sofa ? "topiccommentsofa" : "topiccomment", "topiccomment");
            t.put("commnum", t.getIntValue("commnum") + 1);
            t.put("lastreply", c.getLongValue("ctime"));
            JSONObject answer = new JSONObject();
            answer.put("comment", c);
            answer.put("data", c);
            return Answers.ok(answer);
        });
        Answers.on(s, "topic/addComment", comment);
        Answers.on(s, "topic/addCommentNoPic", comment);

        Answers.on(s, "topic/getComments", r -> {
            // default: by floor; latest: last floor first; owner: the post's author's alone;
            // rec: the most replied first
            JSONObject t = topicOrItsComments(store, r);
            String order = r.get("order", "");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.list("topicComments")) {
                if (t != null && c.getIntValue("topicid") == t.getIntValue("id")
                        && (!"owner".equals(order) || c.getIntValue("woid") == t.getIntValue("createrid"))) {
                    list.add(c);
                }
            }
            if ("latest".equals(order)) {
                list = newestFirst(list);
            } else if ("rec".equals(order)) {
                java.util.Map<Integer, Integer> replies = new java.util.HashMap<>();
                for (JSONObject c : list) {
                    replies.merge(c.getIntValue("pcmid"), 1, Integer::sum);
                }
                list.sort(Comparator.comparingInt(c -> -replies.getOrDefault(c.getIntValue("id"), 0)));
            }
            // the post itself comes along (TieziCommentData.topic): the older post detail shows it
            JSONObject answer = JSONObject.parseObject(page(store, list, r));
            if (t != null) {
                answer.getJSONObject("data").put("topic", fresh(store, t, woId(store, r)));
            }
            return answer.toJSONString();
        });

        Answers.on(s, "topic/delComment", Answers.checked(store, r -> {
            JSONObject c = store.find("topicComments", "id", ExpertHandlers.intParam(r, 0, "cmId", "id", "commtId"));
            int woId = woId(store, r);
            if (c == null || c.getIntValue("woid") != woId) {
                return Answers.fail("not yours");
            }
            store.list("topicComments").remove(c);
            JSONObject t = store.find("topics", "id", c.getIntValue("topicid"));
            if (t != null) {
                t.put("commnum", Math.max(0, t.getIntValue("commnum") - 1));
            }
            return Answers.ok();
        }));
    }

    // ---- offline activities (events): published, joined and commented by the app's users ----

    static JSONObject event(Store store, Request r) {
        return store.find("events", "id", ExpertHandlers.intParam(r, 0, "eventid", "eventId", "id"));
    }

    /** The viewer's sign-up: -1 none, 1 joined, 2 refused, 5 quit; 10 for the creator. */
    static int memberStatus(Store store, JSONObject e, int woId) {
        if (woId != 0 && e.getIntValue("createrid") == woId) {
            return 10;
        }
        JSONObject m = signUp(store, e.getIntValue("id"), woId);
        return m == null ? -1 : m.getIntValue("memberstatus");
    }

    static JSONObject signUp(Store store, int eventId, int woId) {
        for (JSONObject m : store.list("eventMembers")) {
            if (m.getIntValue("eventid") == eventId && m.getJSONObject("user").getIntValue("id") == woId) {
                return m;
            }
        }
        return null;
    }

    static List<JSONObject> joined(Store store, int eventId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.list("eventMembers")) {
            if (m.getIntValue("eventid") == eventId && m.getIntValue("memberstatus") == 1) {
                out.add(m);
            }
        }
        return out;
    }

    /**
     * The event as the viewer sees it: eventstatus from the clock (1 signing up, 3 full, 2 sign-up
     * over, 4 going on, 10 over, -1 cancelled), its head count and the viewer's sign-up.
     */
    static JSONObject eventView(Store store, JSONObject e, int woId, boolean detail) {
        JSONObject v = e.clone();
        int innum = 0;
        JSONArray members = new JSONArray();
        for (JSONObject m : joined(store, e.getIntValue("id"))) {
            innum += Math.max(1, m.getIntValue("peopnum"));
            members.add(detail ? m.getJSONObject("user") : m.getJSONObject("user").getString("icon"));
        }
        long now = System.currentTimeMillis();
        int maxnum = e.getIntValue("maxnum");
        int status;
        if (e.getBooleanValue("cancelled")) {
            status = -1;
        } else if (now < e.getLongValue("endtime")) {
            status = maxnum > 0 && innum >= maxnum ? 3 : 1;
        } else if (now < e.getLongValue("stime")) {
            status = 2;
        } else {
            status = now < e.getLongValue("etime") ? 4 : 10;
        }
        v.put("innum", innum);
        v.put("outnum", innum);
        v.put("members", members);
        v.put("eventstatus", status);
        v.put("memberstatus", memberStatus(store, e, woId));
        v.put("commnum", comments(store, e.getIntValue("id")).size());
        return v;
    }

    static List<JSONObject> comments(Store store, int eventId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.list("eventComments")) {
            if (c.getIntValue("eventid") == eventId) {
                out.add(c);
            }
        }
        return out;
    }

    static JSONArray uploads(Store store, Request r, String dir, int id) {
        JSONArray pics = new JSONArray();
        for (String field : r.files.keySet()) {
            String path = "/upload/" + dir + "/" + id + "_" + field + ".jpg";
            store.files.put(r.host + path, r.files.get(field));
            JSONObject pic = new JSONObject();
            pic.put("path", "http://" + r.host + path);
            pic.put("itemtype", "pic");
            pic.put("width", ExpertHandlers.intParam(r, 0, "width"));
            pic.put("height", ExpertHandlers.intParam(r, 0, "height"));
            pics.add(pic);
        }
        return pics;
    }

    static void registerEvents(StubServer s) {
        Store store = s.store;

        Answers.on(s, "api/v01/publish/event", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            if (user == null) {
                return Answers.staleLogin();
            }
            JSONObject fill = JSONObject.parseObject(r.get("event", "{}"));
            if (fill == null || fill.getString("title") == null || fill.getString("title").trim().isEmpty()) {
                return Answers.fail("no title");
            }
            JSONObject e = new JSONObject(true);
            int id = store.nextId();
            e.put("id", id);
            e.put("title", fill.getString("title"));
            e.put("content", ExpertHandlers.param(r, fill.getString("content"), "content"));
            e.put("desc", e.getString("content"));
            e.put("address", fill.getString("address"));
            e.put("cityid", fill.getIntValue("cityid"));
            e.put("price", fill.getIntValue("price"));
            e.put("maxnum", fill.getIntValue("maxnum"));
            e.put("stime", fill.getLongValue("stime"));
            e.put("etime", fill.getLongValue("etime"));
            e.put("endtime", fill.getLongValue("endtime"));
            e.put("contname", fill.getString("contname"));
            e.put("contphone", fill.getString("contphone"));
            e.put("createrid", user.getIntValue("id"));
            e.put("creater", creater(user));
            e.put("ctime", System.currentTimeMillis());
            JSONArray pics = uploads(store, r, "event", id);
            JSONArray shown = new JSONArray();
            for (Object o : pics) {
                // the cover goes up as file_pic100; the others are the activity's pictures
                if (((JSONObject) o).getString("path").endsWith("_file_pic100.jpg")) {
                    e.put("icon", ((JSONObject) o).getString("path"));
                } else {
                    shown.add(o);
                }
            }
            e.put("pics", shown);
            store.list("events").add(e);
            return Answers.ok("data", e);
        }));

        Answers.on(s, "api/v01/offlineactivitylist", r -> {
            int woId = woId(store, r);
            String city = r.get("cityid", "");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : newestFirst(store.list("events"))) {
                if (city.isEmpty() || "0".equals(city) || city.equals(e.getString("cityid"))) {
                    list.add(eventView(store, e, woId, false));
                }
            }
            return page(store, list, r);
        });

        Answers.on(s, "api/v01/groupactivitydetail", r -> {
            JSONObject e = event(store, r);
            return e == null ? Answers.fail("no such activity") : Answers.ok("data", fresh(store, eventView(store, e, woId(store, r), true), woId(store, r)));
        });

        Answers.on(s, "api/v01/groupjoinactivity", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            JSONObject e = event(store, r);
            if (user == null || e == null) {
                return user == null ? Answers.staleLogin() : Answers.fail("no such activity");
            }
            JSONObject v = eventView(store, e, user.getIntValue("id"), false);
            int peopnum = Math.max(1, ExpertHandlers.intParam(r, 1, "peopnum"));
            if (v.getIntValue("eventstatus") != 1) {
                return Answers.fail("sign-up is closed");
            }
            if (v.getIntValue("memberstatus") == 1 || v.getIntValue("memberstatus") == 10 || v.getIntValue("memberstatus") == 2) {
                return Answers.fail("already signed up");
            }
            if (e.getIntValue("maxnum") > 0 && v.getIntValue("innum") + peopnum > e.getIntValue("maxnum")) {
                return Answers.fail("not enough places");
            }
            JSONObject m = signUp(store, e.getIntValue("id"), user.getIntValue("id"));
            if (m == null) {
                m = new JSONObject(true);
                m.put("eventid", e.getIntValue("id"));
                m.put("user", creater(user));
                store.list("eventMembers").add(m);
            }
            m.put("memberstatus", 1);
            m.put("peopnum", peopnum);
            m.put("wwennum", ExpertHandlers.intParam(r, 0, "wwennum"));
            m.put("wwenname", r.get("wwenname", ""));
            m.put("contname", r.get("contname", ""));
            m.put("contphone", r.get("contphone", ""));
            return Answers.ok();
        }));

        Answers.on(s, "api/v01/offlineout", Answers.checked(store, r -> {
            JSONObject e = event(store, r);
            JSONObject m = e == null ? null : signUp(store, e.getIntValue("id"), woId(store, r));
            if (m == null || m.getIntValue("memberstatus") != 1) {
                return Answers.fail("not signed up");
            }
            m.put("memberstatus", 5);
            return Answers.ok();
        }));

        Answers.on(s, "api/v01/groupactivitycancel", Answers.checked(store, r -> {
            JSONObject e = event(store, r);
            if (e == null || e.getIntValue("createrid") != woId(store, r)) {
                return Answers.fail("not yours");
            }
            e.put("cancelled", true);
            return Answers.ok();
        }));

        Answers.on(s, "api/v01/groupactivitymember", r -> {
            JSONObject e = event(store, r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : store.list("eventMembers")) {
                if (e != null && m.getIntValue("eventid") == e.getIntValue("id") && m.getIntValue("memberstatus") != 5) {
                    list.add(m);
                }
            }
            return page(store, list, r);
        });

        Answers.on(s, "api/v01/offlinerefusesomeone", Answers.checked(store, r -> {
            JSONObject e = event(store, r);
            if (e == null || e.getIntValue("createrid") != woId(store, r)) {
                return Answers.fail("not yours");
            }
            JSONObject m = signUp(store, e.getIntValue("id"), ExpertHandlers.intParam(r, 0, "targetwoid"));
            if (m == null) {
                return Answers.fail("not signed up");
            }
            m.put("memberstatus", 2);
            return Answers.ok();
        }));

        Answers.on(s, "api/v01/groupactivitycomment", r -> {
            JSONObject e = event(store, r);
            List<JSONObject> list = e == null ? new ArrayList<>() : newestFirst(comments(store, e.getIntValue("id")));
            return page(store, list, r);
        });

        Answers.on(s, "api/v01/groupactivityaddcomment", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            JSONObject e = event(store, r);
            if (user == null || e == null) {
                return user == null ? Answers.staleLogin() : Answers.fail("no such activity");
            }
            int status = memberStatus(store, e, user.getIntValue("id"));
            if (status != 1 && status != 10) {
                return Answers.fail("only members record the activity");
            }
            JSONObject c = new JSONObject(true);
            int id = store.nextId();
            c.put("id", id);
            c.put("eventid", e.getIntValue("id"));
            c.put("content", r.get("content", ""));
            c.put("cwoid", user.getIntValue("id"));
            c.put("cuser", creater(user));
            c.put("ctime", System.currentTimeMillis());
            int pcmid = ExpertHandlers.intParam(r, 0, "pcmid");
            JSONObject parent = store.find("eventComments", "id", pcmid);
            c.put("pcmid", parent == null ? 0 : pcmid);
            if (parent != null) {
                c.put("pcmcontent", parent.getString("content"));
                c.put("user", parent.getJSONObject("cuser"));
            }
            JSONArray pics = uploads(store, r, "eventcomment", id);
            c.put("pics", pics);
            c.put("hasPic", !pics.isEmpty());
            c.put("floor", comments(store, e.getIntValue("id")).size() + 1);
            store.list("eventComments").add(c);
            return Answers.ok("data", c);
        }));

        Answers.on(s, "api/v01/eventofdel", Answers.checked(store, r -> {
            JSONObject e = store.find("events", "id", ExpertHandlers.intParam(r, 0, "eventid"));
            JSONObject c = store.find("eventComments", "id", ExpertHandlers.intParam(r, 0, "id"));
            int woId = woId(store, r);
            if (c == null || e == null || c.getIntValue("eventid") != e.getIntValue("id")
                    || (c.getIntValue("cwoid") != woId && e.getIntValue("createrid") != woId)) {
                return Answers.fail("not yours");
            }
            store.list("eventComments").remove(c);
            return Answers.ok();
        }));

        // The find hub's head: the newest offline activity still signing up, a recommended expert
        // and the expert count, and the banners.
        Answers.on(s, "api/v01/find/main", r -> {
            JSONObject data = new JSONObject(true);
            data.put("banners", store.dataArray("expert", "banners"));
            for (JSONObject e : newestFirst(store.list("events"))) {
                if (eventView(store, e, 0, false).getIntValue("eventstatus") == 1) {
                    data.put("eventname", e.getString("title"));
                    break;
                }
            }
            JSONArray experts = store.dataArray("expert", "experts");
            data.put("profnums", experts.size());
            for (Object o : experts) {
                if (((JSONObject) o).getIntValue("isrec") == 1) {
                    data.put("profdesc", ((JSONObject) o).getString("name") + "：" + ((JSONObject) o).getString("sign"));
                    break;
                }
            }
            return Answers.ok("data", data);
        });

        // each with the number of posts published into it
        Answers.on(s, "api/v01/onlineactivitylist", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject e : store.dataArray("groups", "onlineEvents").toJavaList(JSONObject.class)) {
                e.put("showpicnum", together(store, "event", e.getIntValue("id")).size());
                list.add(e);
            }
            return Answers.ok("data", ExpertHandlers.page(newestFirst(list), r));
        });
    }

    /** Whether the post was published under the tag ("tag"), sticker or online event. */
    static boolean under(JSONObject t, String kind, int id) {
        if ("sticker".equals(kind)) {
            JSONArray pics = t.getJSONArray("pics");
            for (int i = 0; pics != null && i < pics.size(); i++) {
                JSONArray stickers = pics.getJSONObject(i).getJSONArray("stickers");
                if (stickers != null && stickers.contains(id)) {
                    return true;
                }
            }
            return false;
        }
        JSONObject tag = t.getJSONObject("tag");
        return t.getIntValue("topicid") == id || "tag".equals(kind) && tag != null && tag.getIntValue("id") == id;
    }

    static List<JSONObject> together(Store store, String kind, int id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : store.list("topics")) {
            if (under(t, kind, id)) {
                out.add(t);
            }
        }
        return out;
    }

    /** The authors of the posts, each once, newest post first. */
    static List<JSONObject> authors(List<JSONObject> posts) {
        List<JSONObject> users = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (JSONObject t : newestFirst(posts)) {
            if (t.getJSONObject("creater") != null && !seen.contains(t.getIntValue("createrid"))) {
                seen.add(t.getIntValue("createrid"));
                users.add(t.getJSONObject("creater"));
            }
        }
        return users;
    }

    /** The head of a together page: the tag (its name from the groups' tags), sticker or online event. */
    static JSONObject head(Store store, String kind, int id, List<JSONObject> posts) {
        JSONObject h = null;
        if ("event".equals(kind)) {
            for (Object o : store.dataArray("groups", "onlineEvents")) {
                if (((JSONObject) o).getIntValue("id") == id) {
                    h = ((JSONObject) o).clone();
                }
            }
            if (h == null) {
                return null;
            }
            h.putIfAbsent("tag", h.getString("title"));
            h.put("allpicnum", posts.size());
            h.put("joinusernum", authors(posts).size());
        } else if ("sticker".equals(kind)) {
            for (Object o : store.data("photo").getJSONArray("stickers")) {
                if (((JSONObject) o).getIntValue("id") == id) {
                    h = ((JSONObject) o).clone();
                }
            }
        } else {
            for (Object g : store.data("groups").getJSONArray("groups")) {
                JSONArray tags = ((JSONObject) g).getJSONArray("topictags");
                for (int i = 0; tags != null && i < tags.size(); i++) {
                    if (tags.getJSONObject(i).getIntValue("id") == id) {
                        h = new JSONObject();
                        h.put("id", id);
                        h.put("title", tags.getJSONObject(i).getString("name"));
                    }
                }
            }
        }
        if (h == null) {
            return null;
        }
        h.put("topicnum", posts.size());
        h.put("usernum", authors(posts).size());
        h.put("users", authors(posts));
        return h;
    }

    static void registerTogether(StubServer s) {
        Store store = s.store;

        // A post of the time list: its text, the tag or event it joins (topicid), the topic names
        // chosen (tags) and its pictures, each with the stickers put on it.
        Answers.on(s, "api/v01/publish/topic", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            if (user == null) {
                return Answers.staleLogin();
            }
            String content = r.get("content", "");
            int id = store.nextId();
            JSONArray pics = new JSONArray();
            for (int i = 0; i < 10; i++) {
                JSONObject pic = JSONObject.parseObject(r.get("data_pic" + i, "{}"));
                byte[] file = r.files.get("file_pic" + i);
                if (file != null) {
                    String path = "/upload/topic/" + id + "_" + i + ".jpg";
                    store.files.put(r.host + path, file);
                    pic.put("path", "http://" + r.host + path);
                    pic.put("spath", pic.getString("path"));
                }
                if (file != null || !pic.isEmpty()) {
                    // the stickers come as JSON text: [{"id":101,"name":...}, ...]
                    JSONArray ids = new JSONArray();
                    Object stickers = pic.get("stickers");
                    for (Object o : stickers == null ? new JSONArray() : JSONArray.parseArray(stickers.toString())) {
                        ids.add(o instanceof JSONObject ? ((JSONObject) o).getIntValue("id") : o);
                    }
                    pic.put("stickers", ids);
                    pics.add(pic);
                }
            }
            if (content.trim().isEmpty() && pics.isEmpty()) {
                return Answers.fail("empty post");
            }
            JSONObject t = new JSONObject(true);
            t.put("id", id);
            t.put("content", content);
            t.put("topicid", ExpertHandlers.intParam(r, 0, "topicid"));
            t.put("tags", JSONArray.parseArray(r.get("tags", "[]"))); // the topic names chosen: [{"id":0,"name":...}]
            t.put("createrid", user.getIntValue("id"));
            t.put("creater", creater(user));
            t.put("ctime", System.currentTimeMillis());
            t.put("pics", pics);
            t.put("picsnum", pics.size());
            t.put("commnum", 0);
            t.put("viewnum", 0);
            t.put("sharnum", 0);
            t.put("prisenum", 0);
            store.list("topics").add(t);
            CoinHandlers.earn(store, user.getIntValue("id"), "picrelease");
            return Answers.ok("data", t);
        }));

        for (String kind : new String[] {"tag", "sticker", "event"}) {
            // The posts under the tag, sticker or event: "ctime" newest first, else by praises.
            Answers.on(s, "api/v01/" + kind + "/together", r -> {
                int id = r.getInt("id", 0);
                List<JSONObject> posts = together(store, kind, id);
                JSONObject head = head(store, kind, id, posts);
                if (head == null) {
                    return Answers.fail("no such " + kind);
                }
                posts = newestFirst(posts);
                if (!"ctime".equals(r.get("order", ""))) {
                    posts.sort(Comparator.comparingInt(t -> -t.getIntValue("prisenum")));
                }
                List<JSONObject> shown = new ArrayList<>();
                for (JSONObject t : posts) {
                    shown.add(fresh(store, t, woId(store, r)));
                }
                JSONObject data = ExpertHandlers.page(shown, r);
                data.put("start", r.getInt("start", 0));
                data.put("num", r.getInt("num", 20));
                data.put(kind, head);
                return Answers.ok("data", data);
            });
            Answers.on(s, "api/v01/" + kind + "/user/list", r -> {
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject u : authors(together(store, kind, r.getInt("id", 0)))) {
                    users.add(people(store, u, woId(store, r)));
                }
                return page(store, users, r);
            });
        }
    }
}
