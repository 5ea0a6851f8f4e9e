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
        JSONObject v = (JSONObject) g.clone();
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

    static List<JSONObject> newestFirst(List<JSONObject> list) {
        return ExpertHandlers.newestFirst(list);
    }

    static String page(List<JSONObject> all, Request r) {
        return Answers.ok("data", ExpertHandlers.page(all, r));
    }

    public static void register(StubServer s) {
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
            return page(list, r);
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
                    list.add(m);
                }
            }
            return page(list, r);
        });

        Answers.on(s, "group/getPics", r -> {
            List<JSONObject> pics = new ArrayList<>();
            for (JSONObject t : newestFirst(topicsOf(store, r.getInt("groupId", 0)))) {
                for (Object p : t.getJSONArray("pics")) {
                    pics.add((JSONObject) p);
                }
            }
            return page(pics, r);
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
                        && (!"best".equals(type) || t.getIntValue("isbest") == 1 || groupId == 0)) {
                    list.add(t);
                }
            }
            if ("commnum".equals(r.get("order", ""))) {
                list.sort(Comparator.comparingInt(t -> -t.getIntValue("commnum")));
                return page(list, r);
            }
            return page(newestFirst(list), r);
        });

        // The feed: posts of the groups the user joined.
        Answers.on(s, "topic/newFeeds", r -> {
            int woId = woId(store, r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.list("topics")) {
                if (woId != 0 && member(store, t.getIntValue("groupid"), woId)) {
                    list.add(t);
                }
            }
            return page(newestFirst(list), r);
        });

        Answers.on(s, "topic/userTopics", r -> {
            int woId = ExpertHandlers.intParam(r, woId(store, r), "rwoid", "woId", "uid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.list("topics")) {
                if (t.getIntValue("createrid") == woId) {
                    list.add(t);
                }
            }
            return page(newestFirst(list), r);
        });

        // Today's ranking: posts of today by comments then views; the history: all posts.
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
            return page(list, r);
        });
        Answers.on(s, "rank/topic/history", r -> {
            List<JSONObject> list = new ArrayList<>(store.list("topics"));
            list.sort(Comparator.comparingInt((JSONObject t) -> -t.getIntValue("commnum")).thenComparingInt(t -> -t.getIntValue("viewnum")));
            return page(list, r);
        });

        Answers.on(s, "topic/getOne", r -> {
            JSONObject t = topic(store, r);
            if (t == null) {
                return Answers.fail("no such post");
            }
            t.put("viewnum", t.getIntValue("viewnum") + 1);
            return Answers.ok("data", t);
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
                tag.put("name", ExpertHandlers.param(r, "", "tagName", "tagname", "tag"));
                t.put("tag", tag);
            }
            JSONArray pics = new JSONArray();
            for (String field : r.files.keySet()) {
                String path = "/upload/topic/" + id + "_" + field + ".jpg";
                store.files.put(r.host + path, r.files.get(field));
                JSONObject pic = new JSONObject();
                pic.put("id", store.nextId());
                pic.put("path", "http://" + r.host + path);
                pic.put("picPath", "http://" + r.host + path);
                pic.put("groupid", groupId);
                pics.add(pic);
            }
            t.put("pics", pics);
            t.put("picsnum", pics.size());
            t.put("commnum", 0);
            t.put("viewnum", 0);
            t.put("sharnum", 0);
            store.list("topics").add(t);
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
            store.list("topicComments").add(c);
            t.put("commnum", t.getIntValue("commnum") + 1);
            JSONObject answer = new JSONObject();
            answer.put("comment", c);
            return Answers.ok(answer);
        });
        Answers.on(s, "topic/addComment", comment);
        Answers.on(s, "topic/addCommentNoPic", comment);

        Answers.on(s, "topic/getComments", r -> {
            int topicId = ExpertHandlers.intParam(r, 0, "topicId", "topicid");
            int onlyOf = ExpertHandlers.intParam(r, 0, "commtId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.list("topicComments")) {
                if (c.getIntValue("topicid") == topicId && (onlyOf == 0 || c.getIntValue("woid") == onlyOf)) {
                    list.add(c);
                }
            }
            return page("desc".equals(r.get("order", "")) ? newestFirst(list) : list, r);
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
}
