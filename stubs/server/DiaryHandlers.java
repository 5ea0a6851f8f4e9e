/*
 * Part of the stand-in backend (see StubServer): the pet diary endpoints ("entity/..." and the
 * timelines) and the families' ranking. The categories of diseases, medicines, vaccines and
 * anniversaries and the families with their IQ and worth are server-owned data (data/diary.json); diary entries are what the app published, and a timeline gathers the
 * user's entries with the photos, posts and goods comments the other parts keep.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class DiaryHandlers {

    private DiaryHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "entity/getCates", r -> cates(st, r));
        Answers.on(s, "entity/addEntity", Answers.checked(st, r -> addEntity(st, r)));
        Answers.on(s, "entity/addEntityNoPic", Answers.checked(st, r -> addEntity(st, r)));
        Answers.on(s, "entity/getEntity", r -> getEntity(st, r));
        Answers.on(s, "entity/delEntity", Answers.checked(st, r -> delEntity(st, r)));
        Answers.on(s, "entity/medicalBook", r -> medicalBook(st, r));
        Answers.on(s, "entity/getMedicalRecords", r -> medicalRecords(st, r));
        Answers.on(s, "api/v01/timeline/mine/list", Answers.checked(st, r -> timeline(st, r, true)));
        Answers.on(s, "api/v01/timeline/its/list", Answers.checked(st, r -> timeline(st, r, false)));
        Answers.on(s, "api/v01/timeline/banner/list", r -> banners(st));
        Answers.on(s, "wenwen/popularRank", r -> popularRank(st, r));
        Answers.on(s, "group/userGroups", r -> userGroups(st, r));
    }

    static int me(Store st, Request r) {
        JSONObject u = Answers.user(st, r);
        return u == null ? 0 : u.getIntValue("id");
    }

    static String cates(Store st, Request r) {
        int ecode = r.getInt("ecode", 0);
        int raceId = r.getInt("raceId", 0);
        JSONArray list = new JSONArray();
        for (Object o : st.dataArray("diary", "cates")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("ecode") == ecode && (raceId == 0 || c.getIntValue("raceid") == raceId)) {
                list.add(c);
            }
        }
        return Answers.ok("data", list);
    }

    static List<JSONObject> entities(Store st, int userId, int ecode) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = st.list("diaryEntities");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject e = all.get(i);
            if (e.getIntValue("createrid") == userId && (ecode < 0 || e.getIntValue("ecode") == ecode)) {
                out.add(e);
            }
        }
        return out;
    }

    /** A diary entry (ecode 1 disease, 2 medicine, 3 vaccine, 4 anniversary, other: a plain
     *  entry), with the picture or video sent along. */
    static String addEntity(Store st, Request r) {
        JSONObject user = Answers.user(st, r);
        if (user == null) {
            return Answers.fail("not logged in");
        }
        String title = r.get("title", "");
        String info = r.get("info", "");
        if (title.trim().isEmpty() && info.trim().isEmpty() && r.files.isEmpty()) {
            return Answers.fail("empty entry");
        }
        JSONObject e = new JSONObject();
        int id = st.nextId();
        e.put("id", id);
        e.put("createrid", user.getIntValue("id"));
        e.put("name", user.getString("name"));
        e.put("ecode", r.getInt("ecode", 0));
        e.put("cateid", r.getInt("cateId", 0));
        e.put("title", title);
        e.put("content", info);
        e.put("ctime", System.currentTimeMillis());
        long realtime = Long.parseLong(r.get("realtime", "0"));
        e.put("realtime", realtime > 0 ? realtime : System.currentTimeMillis());
        JSONArray pics = new JSONArray();
        for (String field : r.files.keySet()) {
            String path = "/upload/diary/" + id + "-" + field + "." + r.get("suffix", "jpg");
            st.files.put(r.host + path, r.files.get(field));
            JSONObject p = new JSONObject();
            p.put("id", st.nextId());
            p.put("entityid", id);
            p.put("woid", user.getIntValue("id"));
            p.put("path", "http://" + r.host + path);
            p.put("itemtype", r.get("itemtype", "pic"));
            p.put("itemurl", r.get("itemurl", ""));
            p.put("width", r.getInt("width", 1));
            p.put("height", r.getInt("height", 1));
            pics.add(p);
        }
        e.put("pics", pics);
        st.list("diaryEntities").add(e);
        CoinHandlers.earn(st, user.getIntValue("id"), "picrelease");
        return Answers.ok("data", e);
    }

    static String getEntity(Store st, Request r) {
        JSONObject e = st.find("diaryEntities", "id", r.getInt("entityId", r.getInt("id", 0)));
        return e == null ? Answers.fail("no such entry") : Answers.ok("data", e);
    }

    static String delEntity(Store st, Request r) {
        JSONObject e = st.find("diaryEntities", "id", r.getInt("entityId", r.getInt("id", 0)));
        if (e == null || e.getIntValue("createrid") != me(st, r)) {
            return Answers.fail("no such entry");
        }
        st.list("diaryEntities").remove(e);
        return Answers.ok();
    }

    static String medicalBook(Store st, Request r) {
        int woId = r.getInt("woId", me(st, r));
        JSONObject u = st.find("users", "id", woId);
        JSONObject data = new JSONObject();
        data.put("woid", woId);
        data.put("name", u == null ? "" : u.getString("name"));
        data.put("woname", u == null ? "" : u.getString("name"));
        data.put("sex", u == null ? 0 : u.getIntValue("sex"));
        if (u != null) {
            data.putAll(pet(st, u));
        }
        data.put("jibingnum", entities(st, woId, 1).size());
        data.put("yongyaonum", entities(st, woId, 2).size());
        data.put("yimiaonum", entities(st, woId, 3).size());
        data.put("ctime", System.currentTimeMillis());
        return Answers.ok("data", data);
    }

    static String medicalRecords(Store st, Request r) {
        int woId = r.getInt("woId", me(st, r));
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject e : entities(st, woId, -1)) {
            int ecode = e.getIntValue("ecode");
            if (ecode >= 1 && ecode <= 3) {
                all.add(e);
            }
        }
        return Answers.ok("data", MallHandlers.page(all, r));
    }

    static String banners(Store st) {
        JSONObject data = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object o : st.dataArray("mall", "banners")) {
            list.add(((JSONObject) o).getString("bannerpath"));
        }
        data.put("list", list);
        data.put("nextpage", 0);
        return Answers.ok("data", data);
    }

    /** The timeline of the signed-in user (mine) or of woId (its): entries, photos and videos,
     *  posts and goods comments, newest first. */
    static String timeline(Store st, Request r, boolean mine) {
        int sent = r.getInt("woId", r.getInt("twoId", r.getInt("woid", 0)));
        // The personal centre asks for "mine" with the woId alone, no token.
        int woId = mine && Answers.token(r) != null ? me(st, r) : sent;
        if (mine && woId == 0) {
            return Answers.fail("not logged in");
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject e : entities(st, woId, -1)) {
            JSONObject entity = new JSONObject();
            for (String k : new String[] {"id", "ecode", "title", "content", "realtime", "ctime"}) {
                entity.put(k, e.get(k));
            }
            entity.put("cateid", e.getIntValue("cateid"));
            JSONArray pics = e.getJSONArray("pics");
            entity.put("smallpath", pics.isEmpty() ? "" : pics.getJSONObject(0).getString("path"));
            items.add(item("entity", entity, e.getLongValue("ctime")));
        }
        for (JSONObject p : st.list("pics")) {
            if (p.getIntValue("woid") == woId) {
                JSONObject pic = new JSONObject();
                pic.put("id", p.getIntValue("id"));
                pic.put("bannerpath", p.getString("path"));
                pic.put("info", p.getString("info"));
                pic.put("itemtype", p.getString("itemtype"));
                pic.put("status", p.getIntValue("status"));
                long ctime = millis(p);
                pic.put("ctime", ctime);
                items.add(item("pic", pic, ctime));
            }
        }
        for (JSONObject t : st.list("topics")) {
            if (t.getIntValue("createrid") == woId) {
                JSONObject topic = new JSONObject();
                topic.put("id", t.getIntValue("id"));
                topic.put("title", t.getString("title"));
                topic.put("content", t.getString("content"));
                topic.put("groupid", t.getIntValue("groupid"));
                topic.put("isquestion", 0);
                topic.put("ctime", t.getLongValue("ctime"));
                items.add(item("topic", topic, t.getLongValue("ctime")));
            }
        }
        for (JSONObject c : st.list("mallComments")) {
            if (c.getIntValue("cwoid") == woId) {
                JSONObject comment = new JSONObject();
                comment.put("goodsid", c.getIntValue("itemid"));
                comment.put("commentid", c.getIntValue("id"));
                comment.put("rate", c.getIntValue("rate"));
                comment.put("woid", woId);
                comment.put("goodsname", c.getString("itemname"));
                comment.put("goodsicon", c.getString("itemicon"));
                comment.put("content", c.getString("content"));
                comment.put("ctime", c.getLongValue("ctime"));
                items.add(item("goods", comment, c.getLongValue("ctime")));
            }
        }
        items.sort((a, b) -> Long.compare(b.getLongValue("cday"), a.getLongValue("cday")));
        JSONObject data = MallHandlers.page(items, r);
        JSONObject u = st.find("users", "id", woId);
        if (u != null) {
            // the pet (race, family, birthday in ms and age in months), level and medals of the
            // user, worked out from the records
            JSONObject p = ShareHandlers.profile(st, u, 0);
            data.put("name", u.getString("name"));
            data.put("icon", u.getString("icon"));
            data.put("sex", u.getIntValue("sex"));
            data.put("wtype", u.getIntValue("wtype"));
            data.put("starname", p.getString("starname"));
            data.put("cityname", p.getString("cityname"));
            data.putAll(pet(st, u));
            data.put("level", p.getIntValue("level"));
            data.put("leveltitle", p.getString("leveltitle"));
            // the medals, those earned first; dragon / wisdom: whether one of that kind is earned
            JSONArray medals = new JSONArray();
            int[] earned = new int[2];
            for (Object o : st.dataArray("coin", "medals")) {
                JSONObject m = (JSONObject) o;
                boolean got = CoinHandlers.medalScore(st, woId, m) >= m.getIntValue("need");
                JSONObject item = new JSONObject();
                item.put("id", m.getIntValue("id"));
                item.put("name", m.getString("name"));
                item.put("mtype", m.getIntValue("mtype"));
                item.put("flag", got ? 1 : -1);
                item.put("isprompt", 0);
                medals.add(got ? earned[0] + earned[1] : medals.size(), item);
                earned["dragon".equals(m.getString("group")) ? 0 : 1] += got ? 1 : 0;
            }
            data.put("medal", medals);
            data.put("dragon", earned[0] > 0 ? 1 : 0);
            data.put("wisdom", earned[1] > 0 ? 1 : 0);
            data.put("isdragon", 0); // no medal notice is pending: the stand-in keeps none
            data.put("iswisdom", 0);
        }
        data.put("wenid", woId);
        data.put("totalnum", items.size());
        JSONObject me = Answers.user(st, r);
        data.put("isfriend", me != null && st.list("follows").stream().anyMatch(f ->
                f.getIntValue("from") == me.getIntValue("id") && f.getIntValue("to") == woId) ? 1 : 0);
        JSONObject stat = new JSONObject();
        stat.put("picnum", items.stream().filter(i -> "pic".equals(i.getString("type"))).count());
        stat.put("topicnum", items.stream().filter(i -> "topic".equals(i.getString("type"))).count());
        stat.put("medicalnum", entities(st, woId, 1).size() + entities(st, woId, 2).size() + entities(st, woId, 3).size());
        List<Integer> follows = ShareHandlers.follows(st, woId);
        stat.put("allfsinum", follows.size());
        stat.put("allfrdnum", follows.stream().filter(to -> ShareHandlers.follows(st, to).contains(woId)).count());
        stat.put("collectnum", st.list("favorites").stream().filter(f -> f.getIntValue("woid") == woId).count());
        data.put("statnum", stat);
        data.put("score", CoinHandlers.balance(st, woId));
        return Answers.ok("data", data);
    }

    /** The user's pet: race and family (ids and names), birthday in ms and age in months. */
    static JSONObject pet(Store st, JSONObject u) {
        JSONObject data = new JSONObject();
        data.put("agemonth", ShareHandlers.ageMonth(u));
        String birthday = u.getString("birthday");
        if (birthday != null && birthday.matches("\\d+-\\d+-\\d+")) {
            String[] ymd = birthday.split("-");
            data.put("birthday", new java.util.GregorianCalendar(Integer.parseInt(ymd[0]),
                    Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).getTimeInMillis());
        }
        data.put("raceid", u.getIntValue("raceId"));
        data.put("familyid", u.getIntValue("familyId"));
        data.put("familyname", ShareHandlers.familyName(st, u));
        String race = "";
        for (Object o : st.dataArray("diary", "races")) {
            if (((JSONObject) o).getIntValue("id") == u.getIntValue("raceId")) {
                race = ((JSONObject) o).getString("name");
            }
        }
        data.put("racename", race);
        return data;
    }

    /** A record's time: "ctime" in milliseconds, or the photo's "createTime" text. */
    static long millis(JSONObject p) {
        if (p.getLongValue("ctime") > 0) {
            return p.getLongValue("ctime");
        }
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.getString("createTime")).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static JSONObject item(String type, JSONObject body, long ctime) {
        JSONObject item = new JSONObject();
        item.put("type", type);
        item.put("cday", ctime);
        item.put(type.equals("goods") ? "comment" : type, body);
        return item;
    }

    /** The groups that the user woId joined (his groups on a timeline), a page of them with the total. */
    static String userGroups(Store st, Request r) {
        int woId = r.getInt("woId", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("groups", "groups")) {
            JSONObject g = (JSONObject) o;
            if (woId > 0 && GroupHandlers.member(st, g.getIntValue("id"), woId)) {
                list.add(GroupHandlers.view(st, g, woId));
            }
        }
        return Answers.ok("data", MallHandlers.page(list, r));
    }

    /** The families of one race (raceId) ranked by angle: 1 popularity (the users who keep one),
     *  2 IQ, 3 worth. */
    static String popularRank(Store st, Request r) {
        int raceId = r.getInt("raceId", 1);
        String key = new String[] {"popular", "popular", "iq", "worth"}[Math.max(0, Math.min(3, r.getInt("angle", 1)))];
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("diary", "families")) {
            JSONObject f = ((JSONObject) o).clone();
            if (f.getIntValue("raceId") == raceId) {
                f.put("popular", st.list("users").stream().filter(u -> u.getIntValue("familyId") == f.getIntValue("id")).count());
                list.add(f);
            }
        }
        list.sort((a, b) -> b.getIntValue(key) - a.getIntValue(key));
        int num = r.getInt("num", 0);
        JSONObject fields = new JSONObject();
        fields.put("rankFamilyList", num > 0 && list.size() > num ? list.subList(0, num) : list);
        return Answers.ok(fields);
    }
}
