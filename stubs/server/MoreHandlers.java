/*
 * Part of the stand-in backend (see StubServer): the endpoints of the part "more": search
 * (hot words and results), adoption, the gate games and dog tags. Search looks through what the
 * other parts hold: users, photos and videos, posts, the price guide's goods and the local
 * stores; the hot words are the words searched before, the most searched first. Shelters,
 * adoption days, gates with their questions, columns, events and the issued dog tag codes are
 * server-owned data (data/more.json); adoptions, answers and tag bindings are what the app sent.
 * The event page posts its photos and videos to the feed's "pic/publicPic" (ShareHandlers) with
 * the event's id, which files the post under the event.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoreHandlers {

    private MoreHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "api/v01/search/hotwords", r -> hotwords(st, r));
        Answers.on(s, "api/v01/search/data", r -> search(st, r));
        Answers.on(s, "tool/qrcode/parse", r -> qrcode(st, r));
        Answers.on(s, "dogtag/bind", Answers.checked(st, r -> bindTag(st, r, false)));
        Answers.on(s, "dogtag/update", Answers.checked(st, r -> bindTag(st, r, true)));
        Answers.on(s, "dogtag/info", Answers.checked(st, r -> tagInfo(st, r)));
        Answers.on(s, "dogtag/unbind", Answers.checked(st, r -> unbindTag(st, r)));
        Answers.on(s, "adopt/search", r -> adoptions(st, r));
        Answers.on(s, "adopt/release", Answers.checked(st, r -> releaseAdoption(st, r)));
        Answers.on(s, "adopt/shelters", r -> shelters(st, r));
        Answers.on(s, "adopt/shelterPics", r -> shelterPics(st, r));
        Answers.on(s, "adopt/days", r -> days(st, r));
        Answers.on(s, "adopt/dayDetail", r -> dayDetail(st, r));
        Answers.on(s, "gate/getList", r -> gateList(st, r));
        Answers.on(s, "gate/questions", r -> gateQuestions(st, r));
        Answers.on(s, "gate/doAnswer", Answers.checked(st, r -> doAnswer(st, r)));
        Answers.on(s, "column/detail", r -> columnDetail(st, r));
        Answers.on(s, "event/detail", r -> eventDetail(st, r));
        Answers.on(s, "event/pics", r -> eventPics(st, r));
    }

    static int me(Store st, Request r) {
        JSONObject u = Answers.user(st, r);
        return u == null ? 0 : u.getIntValue("id");
    }

    static JSONObject byId(Store st, String key, int id) {
        for (Object o : st.dataArray("more", key)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    // ---- dog tags

    /** The tag code a scanned text names: the code itself or a link ending in "code=...". */
    static String tagCode(Store st, String text) {
        String code = text.contains("code=") ? text.substring(text.lastIndexOf("code=") + 5) : text.trim();
        return st.dataArray("more", "dogtags").contains(code) ? code : null;
    }

    static JSONObject binding(Store st, String field, Object value) {
        return st.find("dogtagBindings", field, value);
    }

    /** The user's bound tags, as the user object carries them (binddogtag) at log-in. */
    static int tagCount(Store st, int woid) {
        return (int) st.list("dogtagBindings").stream().filter(b -> b.getIntValue("woid") == woid).count();
    }

    /** type dogtag, url or text; for a tag, result.status 0 unknown, 1 free, 2 someone else's,
     *  3 one's own, 4 free but the user already wears another tag. */
    static String qrcode(Store st, Request r) {
        String text = r.get("qrcode", "");
        int userId = me(st, r);
        JSONObject data = new JSONObject();
        data.put("qrcode", text);
        data.put("login", userId > 0 ? 1 : 0);
        String code = tagCode(st, text);
        JSONObject result = new JSONObject();
        if (code != null || text.contains("dogtag")) {
            data.put("type", "dogtag");
            JSONObject bound = code == null ? null : binding(st, "code", code);
            int status;
            if (code == null) {
                status = 0;
            } else if (bound == null) {
                status = userId > 0 && binding(st, "woid", userId) != null ? 4 : 1;
            } else {
                status = bound.getIntValue("woid") == userId ? 3 : 2;
            }
            result.put("status", status);
            JSONObject tag = bound == null ? new JSONObject() : bound.clone();
            tag.put("code", code);
            result.put("data", tag);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            data.put("type", "url");
        } else {
            data.put("type", "text");
        }
        data.put("result", result);
        return Answers.ok("data", data);
    }

    static String bindTag(Store st, Request r, boolean update) {
        int userId = me(st, r);
        String code = r.get("code", "");
        if (userId == 0) {
            return Answers.fail("not logged in");
        }
        if (!st.dataArray("more", "dogtags").contains(code)) {
            return Answers.fail("no such tag");
        }
        JSONObject bound = binding(st, "code", code);
        if (update ? bound == null || bound.getIntValue("woid") != userId
                : bound != null || binding(st, "woid", userId) != null) {
            return Answers.fail(update ? "not your tag" : "tag already bound");
        }
        JSONObject b = update ? bound : new JSONObject();
        b.put("code", code);
        b.put("woid", userId);
        for (String k : new String[] {"name", "phone", "address", "remarks"}) {
            b.put(k, r.get(k, ""));
        }
        JSONObject u = st.find("users", "id", userId);
        b.put("icon", u == null ? "" : u.getString("icon"));
        if (!update) {
            b.put("ctime", System.currentTimeMillis());
            st.list("dogtagBindings").add(b);
        }
        return Answers.ok("data", b);
    }

    static String tagInfo(Store st, Request r) {
        int woId = r.getInt("woId", me(st, r));
        JSONObject b = binding(st, "woid", woId);
        return b == null ? Answers.fail("no tag bound") : Answers.ok("data", b);
    }

    static String unbindTag(Store st, Request r) {
        JSONObject b = binding(st, "woid", me(st, r));
        if (b == null) {
            return Answers.fail("no tag bound");
        }
        st.list("dogtagBindings").remove(b);
        return Answers.ok();
    }

    // ---- adoption

    static List<JSONObject> adoptionsOf(Store st) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = st.list("adoptions");
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * Adoptions matching the filter (sex: -1 any, 0 female, 1 male; race, family, city,
     * sterilised, vaccinated and figure: 0 any), within the distance range "min,max" in metres of
     * the place sent (when one is sent), in the order sent: ctime newest, dist nearest, age
     * youngest first. Each with its age worked out from the age sent at its release.
     */
    static String adoptions(Store st, Request r) {
        List<JSONObject> all = new ArrayList<>();
        double lat = LocalHandlers.parse(r.get("geolat", ""));
        double lng = LocalHandlers.parse(r.get("geolong", ""));
        long now = System.currentTimeMillis();
        for (JSONObject a : adoptionsOf(st)) {
            JSONObject v = a.clone();
            double alat = LocalHandlers.parse(a.getString("lat"));
            double alng = LocalHandlers.parse(a.getString("lng"));
            boolean known = !Double.isNaN(lat + lng + alat + alng);
            v.put("distance", known ? LocalHandlers.distance(lat, lng, alat, alng) : -1);
            int days = (int) ((now - a.getLongValue("birthday")) / 86400000L);
            v.put("agedays", days);
            v.put("agemonth", days / 31);
            JSONObject pet = new JSONObject();
            pet.put("raceId", a.getIntValue("raceid"));
            pet.put("familyId", a.getIntValue("familyid"));
            pet.put("cityId", a.getIntValue("cityid"));
            JSONObject names = DiaryHandlers.pet(st, pet);
            v.put("racename", names.getString("racename"));
            v.put("familyname", names.getString("familyname"));
            v.put("cityname", ShareHandlers.cityName(st, pet));
            all.add(v);
        }
        int sex = r.getInt("sex", -1);
        if (sex >= 0) {
            all.removeIf(a -> a.getIntValue("sex") != sex);
        }
        String[][] filters = {{"raceId", "raceid"}, {"familyId", "familyid"}, {"cityId", "cityid"},
                {"infertility", "jueyu"}, {"vaccine", "yimiao"}, {"figure", "tixing"}};
        for (String[] f : filters) {
            int want = r.getInt(f[0], 0);
            if (want > 0) {
                all.removeIf(a -> a.getIntValue(f[1]) != want);
            }
        }
        String[] range = r.get("distance", "").split(",");
        if (range.length == 2 && !Double.isNaN(lat + lng)) {
            double min = LocalHandlers.parse(range[0]);
            double max = LocalHandlers.parse(range[1]);
            all.removeIf(a -> max >= 0 && (a.getIntValue("distance") < 0 || a.getIntValue("distance") < min
                    || a.getIntValue("distance") > max));
        }
        if ("dist".equals(r.get("order", ""))) {
            all.sort(java.util.Comparator.comparingInt(a -> a.getIntValue("distance") < 0 ? Integer.MAX_VALUE : a.getIntValue("distance")));
        } else if ("age".equals(r.get("order", ""))) {
            all.sort(java.util.Comparator.comparingInt(a -> a.getIntValue("agedays")));
        }
        return Answers.ok("data", MallHandlers.page(all, r));
    }

    static String releaseAdoption(Store st, Request r) {
        JSONObject user = Answers.user(st, r);
        if (user == null) {
            return Answers.fail("not logged in");
        }
        if (r.get("name", "").trim().isEmpty() || r.get("contact", "").trim().isEmpty()) {
            return Answers.fail("name and contact are needed");
        }
        JSONObject a = new JSONObject();
        int id = st.nextId();
        a.put("picid", id);
        a.put("id", id);
        a.put("woid", user.getIntValue("id"));
        a.put("ptype", 3);
        for (String k : new String[] {"name", "address", "contact", "info"}) {
            a.put(k, r.get(k, ""));
        }
        // the app sends the pet's age in days as "birthday": kept as the day of birth (ms)
        long days = r.get("birthday", "").matches("\\d+") ? Long.parseLong(r.get("birthday", "")) : 0;
        a.put("birthday", System.currentTimeMillis() - days * 86400000L);
        // where the pet is: the place sent, else where its sender is
        double[] at = ShareHandlers.place(st, user);
        a.put("lat", r.get("geolat", at == null ? "" : String.valueOf(at[0])));
        a.put("lng", r.get("geolong", at == null ? "" : String.valueOf(at[1])));
        String[][] ints = {{"sex", "sex"}, {"raceId", "raceid"}, {"familyId", "familyid"}, {"cityId", "cityid"},
                {"tixing", "tixing"}, {"yimiao", "yimiao"}, {"jueyu", "jueyu"}, {"huifang", "huifang"},
                {"tongcheng", "tongcheng"}};
        for (String[] k : ints) {
            a.put(k[1], r.getInt(k[0], 0));
        }
        a.put("status", 1);
        a.put("ctime", System.currentTimeMillis());
        for (String field : r.files.keySet()) {
            String path = "/upload/adopt/" + id + "-" + field + "." + r.get("suffix", "");
            st.files.put(r.host + path, r.files.get(field));
            a.put("path", "http://" + r.host + path);
            a.put("smallpath", "http://" + r.host + path);
        }
        a.put("itemtype", r.get("itemtype", "pic"));
        a.put("itemurl", r.get("itemurl", ""));
        st.list("adoptions").add(a);
        // its photo, which the list row opens by picid (pic/getPicByid), filed as ShareHandlers.publish
        // files an adoption post (ptype 3, typeId 6, waiting)
        JSONObject photo = a.clone();
        ShareHandlers.author(st, photo, user.getIntValue("id"));
        photo.put("title", r.get("title", ""));
        photo.put("width", r.getInt("width", 1));
        photo.put("height", r.getInt("height", 1));
        photo.put("labels", new JSONArray());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        photo.put("createtime", now);
        photo.put("showtime", now);
        photo.put("datatype", 6);
        photo.put("adoptid", id);
        photo.put("adoptstatus", 0);
        photo.put("status", 0);
        st.list("pics").add(photo);
        JSONObject pic = new JSONObject();
        pic.put("id", id);
        pic.put("path", a.getString("path"));
        return Answers.ok("pic", pic);
    }

    static String shelters(Store st, Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("more", "shelters")) {
            JSONObject s = ((JSONObject) o).clone();
            s.put("adoptnum", st.list("adoptions").stream().filter(a -> a.getIntValue("woid") == s.getIntValue("id")).count());
            list.add(s);
        }
        return Answers.ok("data", MallHandlers.page(list, r));
    }

    static String shelterPics(Store st, Request r) {
        int woId = r.getInt("woId", 0);
        List<JSONObject> list = adoptionsOf(st);
        list.removeIf(a -> a.getIntValue("woid") != woId);
        return Answers.ok("data", MallHandlers.page(list, r));
    }

    static String days(Store st, Request r) {
        long now = System.currentTimeMillis();
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("more", "days")) {
            JSONObject d = ((JSONObject) o).clone();
            d.remove("events");
            d.put("isopened", d.getLongValue("stime") <= now && now <= d.getLongValue("etime") ? 1 : 0);
            list.add(d);
        }
        return Answers.ok("data", MallHandlers.page(list, r));
    }

    static String dayDetail(Store st, Request r) {
        JSONObject d = byId(st, "days", r.getInt("dayId", 0));
        if (d == null) {
            return Answers.fail("no such day");
        }
        long now = System.currentTimeMillis();
        JSONObject data = d.clone();
        data.put("isopened", d.getLongValue("stime") <= now && now <= d.getLongValue("etime") ? 1 : 0);
        data.put("totalnum", d.getJSONArray("events").size());
        for (Object e : data.getJSONArray("events")) {
            JSONObject ev = (JSONObject) e;
            ev.put("isopened", ev.getLongValue("stime") <= now && now <= ev.getLongValue("etime") ? 1 : 0);
        }
        return Answers.ok("data", data);
    }

    // ---- gate games

    static String gateList(Store st, Request r) {
        int userId = r.getInt("hostId", me(st, r));
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("more", "gates")) {
            list.add(gateView(st, (JSONObject) o, userId));
        }
        JSONObject data = MallHandlers.page(list, r);
        data.put("items", data.getJSONArray("list"));
        data.put("start", r.getInt("start", 0));
        data.put("num", list.size());
        return Answers.ok("data", data);
    }

    static JSONObject gateView(Store st, JSONObject g, int userId) {
        JSONObject v = g.clone();
        JSONArray questions = g.getJSONArray("questions");
        v.remove("questions");
        long right = st.list("gateAnswers").stream().filter(a -> a.getIntValue("gateId") == g.getIntValue("id")
                && a.getIntValue("woId") == userId && a.getIntValue("status") == 1).count();
        v.put("querstionnum", questions.size());
        v.put("answerednum", right);
        v.put("userscore", CoinHandlers.balance(st, userId));
        v.put("hadpassed", right >= questions.size() ? 1 : 0);
        return v;
    }

    /** The gate's questions the user has not answered right yet. */
    static String gateQuestions(Store st, Request r) {
        JSONObject g = byId(st, "gates", r.getInt("gateId", 0));
        if (g == null) {
            return Answers.fail("no such gate");
        }
        int userId = r.getInt("woId", me(st, r));
        JSONObject data = gateView(st, g, userId);
        JSONArray open = new JSONArray();
        for (Object o : g.getJSONArray("questions")) {
            JSONObject q = (JSONObject) o;
            boolean done = st.list("gateAnswers").stream().anyMatch(a -> a.getIntValue("questionId") == q.getIntValue("id")
                    && a.getIntValue("woId") == userId && a.getIntValue("status") == 1);
            if (!done) {
                JSONObject view = q.clone();
                view.put("gateid", g.getIntValue("id"));
                open.add(view);
            }
        }
        data.put("questions", open);
        return Answers.ok("data", data);
    }

    /** status 1 when the answer is the question's right one (-1 reports a question left open). */
    static String doAnswer(Store st, Request r) {
        JSONObject g = byId(st, "gates", r.getInt("gateId", 0));
        int userId = me(st, r);
        if (g == null || userId == 0) {
            return Answers.fail("no such gate");
        }
        int questionId = r.getInt("questionId", 0);
        JSONObject question = null;
        for (Object o : g.getJSONArray("questions")) {
            if (((JSONObject) o).getIntValue("id") == questionId) {
                question = (JSONObject) o;
            }
        }
        if (question == null) {
            return Answers.fail("no such question");
        }
        JSONObject a = new JSONObject();
        a.put("gateId", g.getIntValue("id"));
        a.put("questionId", questionId);
        a.put("woId", userId);
        a.put("answer", r.getInt("answer", -1));
        a.put("status", r.getInt("answer", -1) == question.getIntValue("correct") ? 1 : 0);
        st.list("gateAnswers").add(a);
        // the gate's coins: successscore for a right answer and gatescore once all are right; a
        // wrong one takes errorscore, down to no coins at all
        if (a.getIntValue("status") == 1) {
            CoinHandlers.book(st, userId, "gate", g.getIntValue("successscore"));
            if (gateView(st, g, userId).getIntValue("hadpassed") == 1) {
                CoinHandlers.book(st, userId, "gate", g.getIntValue("gatescore"));
            }
        } else if (r.getInt("answer", -1) > 0) {
            CoinHandlers.book(st, userId, "gate", -Math.min(Math.abs(g.getIntValue("errorscore")), CoinHandlers.balance(st, userId)));
        }
        JSONObject data = new JSONObject();
        data.put("status", a.getIntValue("status"));
        JSONObject req = new JSONObject();
        req.put("questionId", questionId);
        JSONObject fields = new JSONObject();
        fields.put("data", data);
        fields.put("reqparams", req);
        return Answers.ok(fields);
    }

    static boolean running(JSONObject e, long now) {
        return e.getLongValue("stime") <= now && now < e.getLongValue("etime");
    }

    /** A column's three entries (the first names its event, whose title and intro it shows,
     *  marked while the event runs), its hosts, banners and videos. */
    static String columnDetail(Store st, Request r) {
        JSONObject c = byId(st, "columns", r.getInt("columnId", 0));
        if (c == null) {
            return Answers.fail("no such column");
        }
        JSONObject data = c.clone();
        JSONArray items = new JSONArray();
        for (Object o : c.getJSONArray("items")) {
            JSONObject item = ((JSONObject) o).clone();
            JSONObject e = byId(st, "events", item.getIntValue("eventId"));
            if (e != null) {
                item.put("title", e.getString("title"));
                item.put("desc", e.getString("intro"));
                item.put("status", running(e, System.currentTimeMillis()) ? 1 : 0);
            }
            items.add(item);
        }
        data.put("items", items);
        return Answers.ok("data", data);
    }

    /** The photos and videos published for the event, newest first. */
    static List<JSONObject> eventPicsOf(Store st, int eventId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.list("pics")) {
            if (p.getIntValue("eventId") == eventId || p.getIntValue("eventid") == eventId) {
                out.add(0, p);
            }
        }
        return out;
    }

    /** startinterval is the time to the start (above 0 before it); the app counts the event as
     *  running while startinterval < 1 and endtime + startinterval > starttime, ended after. */
    static String eventDetail(Store st, Request r) {
        JSONObject e = byId(st, "events", r.getInt("eventId", 0));
        if (e == null) {
            return Answers.fail("no such event");
        }
        JSONObject data = e.clone();
        data.put("introduction", e.getString("intro"));
        data.put("starttime", e.getLongValue("stime"));
        data.put("endtime", e.getLongValue("etime"));
        data.put("startinterval", e.getLongValue("stime") - System.currentTimeMillis());
        List<JSONObject> pics = eventPicsOf(st, e.getIntValue("id"));
        data.put("allpicnum", pics.size());
        data.put("joinusernum", pics.stream().map(p -> p.getIntValue("woid")).distinct().count());
        return Answers.ok("data", data);
    }

    static String eventPics(Store st, Request r) {
        List<JSONObject> pics = eventPicsOf(st, r.getInt("eventId", 0));
        JSONObject data = MallHandlers.page(pics, r);
        data.put("items", data.getJSONArray("list"));
        return Answers.ok("data", data);
    }

    // ---- search

    static String hotwords(Store st, Request r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject q : st.list("searches")) {
            counts.merge(q.getString("keyword"), 1, Integer::sum);
        }
        List<JSONObject> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject w = new JSONObject();
            w.put("keyword", e.getKey());
            w.put("count", e.getValue());
            words.add(w);
        }
        words.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        JSONObject data = MallHandlers.page(words, r);
        // The app caches this text and shows the words from the cache on its next visit.
        data.put("jsondata", com.alibaba.fastjson.JSON.toJSONString(words));
        return Answers.ok("data", data);
    }

    static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static List<JSONObject> users(Store st, String keyword, int me) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : st.list("users")) {
            if (has(u.getString("name"), keyword) || keyword.equals(String.valueOf(u.getIntValue("id")))) {
                JSONObject v = new JSONObject();
                v.put("id", u.getIntValue("id"));
                v.put("name", u.getString("name"));
                v.put("woname", u.getString("name"));
                v.put("icon", u.getString("icon"));
                v.put("bigicon", u.getString("icon"));
                v.put("wenid", u.getIntValue("id"));
                v.put("wtype", u.getIntValue("wtype"));
                v.put("sex", u.getIntValue("sex"));
                v.put("isfriend", ShareHandlers.follows(st, me).contains(u.getIntValue("id")) ? 1 : 0);
                out.add(v);
            }
        }
        return out;
    }

    static List<JSONObject> pics(Store st, String keyword, boolean video) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : st.list("pics")) {
            if (video == "video".equals(p.getString("itemtype"))
                    && (has(p.getString("info"), keyword) || has(p.getString("title"), keyword))) {
                out.add(p);
            }
        }
        return out;
    }

    static List<JSONObject> topics(Store st, String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : st.list("topics")) {
            if (has(t.getString("title"), keyword) || has(t.getString("content"), keyword)) {
                out.add(t);
            }
        }
        return out;
    }

    static List<JSONObject> goods(Store st, String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : MallHandlers.goods(st)) {
            if (has(g.getString("name"), keyword) || has(g.getJSONObject("brand").getString("cname"), keyword)) {
                out.add(g);
            }
        }
        return out;
    }

    static List<JSONObject> stores(Store st, String keyword) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.dataArray("local", "stores")) {
            JSONObject s = (JSONObject) o;
            if (has(s.getString("storeName"), keyword) || has(s.getString("tags"), keyword)
                    || has(s.getString("address"), keyword)) {
                JSONObject v = s.clone();
                v.put("id", s.getIntValue("storeId"));
                v.put("name", s.getString("storeName"));
                v.put("logo", s.getString("storeLogo"));
                out.add(v);
            }
        }
        return out;
    }

    static JSONArray first(List<JSONObject> all, int n) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.size() && i < n; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** ssort all: six of each kind and the posts paged; user, pic, video, topic, goods, store: one
     *  kind paged. Every searched word counts for the hot words. */
    static String search(Store st, Request r) {
        String keyword = r.get("keyword", "").trim();
        String sort = r.get("ssort", "all");
        if (keyword.isEmpty()) {
            return Answers.fail("no keyword");
        }
        if (r.getInt("start", 0) == 0) {
            JSONObject q = new JSONObject();
            q.put("keyword", keyword);
            st.list("searches").add(q);
        }
        JSONObject data;
        switch (sort) {
            case "user":
                data = MallHandlers.page(users(st, keyword, me(st, r)), r);
                break;
            case "pic":
            case "video":
                data = MallHandlers.page(pics(st, keyword, "video".equals(sort)), r);
                break;
            case "topic":
                data = MallHandlers.page(topics(st, keyword), r);
                break;
            case "goods":
                data = MallHandlers.page(goods(st, keyword), r);
                break;
            case "store": {
                List<JSONObject> all = stores(st, keyword);
                JSONObject page = MallHandlers.page(all, r);
                data = new JSONObject();
                data.put("stores", page.getJSONArray("list"));
                data.put("start", r.getInt("start", 0));
                data.put("num", page.getJSONArray("list").size());
                data.put("totalNum", all.size());
                data.put("nextpage", page.getIntValue("nextpage"));
                break;
            }
            default: {
                List<JSONObject> posts = topics(st, keyword);
                data = MallHandlers.page(posts, r);
                data.put("users", first(users(st, keyword, me(st, r)), 6));
                data.put("pics", first(pics(st, keyword, false), 6));
                data.put("videos", first(pics(st, keyword, true), 6));
                data.put("goods", first(goods(st, keyword), 6));
                data.put("stores", first(stores(st, keyword), 4));
                data.put("totalNum", posts.size());
            }
        }
        data.put("keyword", keyword);
        return Answers.ok("data", data);
    }
}
