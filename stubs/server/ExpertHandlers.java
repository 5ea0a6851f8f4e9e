/*
 * Part of the stand-in backend (see StubServer): the expert Q&A endpoints. Experts and their
 * groups come from data/expert.json, each expert with an account that signs in with the
 * loginPhone and password there; questions, answers, comments and rates are what the app
 * sent before.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ExpertHandlers {

    private ExpertHandlers() {
    }

    /** One page of the records: {"list": [...], "nextpage": 1 while more follow, "totalNum"}. */
    static JSONObject page(List<JSONObject> all, Request r) {
        int start = Math.max(0, r.getInt("start", 0));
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
        page.put("nextpage", start + num < all.size() ? 1 : 0);
        page.put("totalNum", all.size());
        return page;
    }

    /** The first of the parameters that the app sent, or the fallback. */
    static String param(Request r, String fallback, String... names) {
        for (String n : names) {
            String v = r.params.get(n);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return fallback;
    }

    static int intParam(Request r, int fallback, String... names) {
        try {
            return Integer.parseInt(param(r, null, names));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static JSONObject expert(Store store, int id) {
        for (Object o : store.data("expert").getJSONArray("experts")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The expert who answers a question group (10006 doctor, 10007 trainer, ...). */
    static JSONObject expertOfGroup(Store store, int groupId) {
        int wtype = store.data("expert").getJSONObject("groups").getIntValue(String.valueOf(groupId));
        for (Object o : store.data("expert").getJSONArray("experts")) {
            if (((JSONObject) o).getIntValue("wtype") == wtype) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static List<JSONObject> newestFirst(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    static JSONObject question(Store store, Request r) {
        return store.find("questions", "questid", intParam(r, 0, "questid", "questId", "id", "topicid"));
    }

    /**
     * The expert as the app reads it, with the figures worked out from what was sent: the
     * questions put to the expert, the expert's answers, the asker's rates of each kind (50 very
     * good, 30 good, 10 bad) and the share of very good ones in percent (the data file's value
     * until the first rate).
     */
    static JSONObject expertView(Store store, JSONObject e) {
        JSONObject v = e.clone();
        v.remove("password");
        v.remove("loginPhone");
        JSONObject stat = e.getJSONObject("stat").clone();
        int id = e.getIntValue("id");
        int topics = 0;
        int answers = 0;
        for (JSONObject q : store.list("questions")) {
            if (q.getIntValue("proid") == id) {
                topics++;
                for (Object c : q.getJSONArray("comments")) {
                    answers += ((JSONObject) c).getIntValue("isprov");
                }
            }
        }
        int[] rates = new int[3];
        for (JSONObject rate : store.list("rates")) {
            if (rate.getIntValue("proid") == id) {
                rates[rate.getIntValue("rate") == 50 ? 0 : rate.getIntValue("rate") == 30 ? 1 : 2]++;
            }
        }
        int rated = rates[0] + rates[1] + rates[2];
        stat.put("topicnum", topics);
        stat.put("exchngnum", answers);
        stat.put("ratehpnum", rates[0]);
        stat.put("ratezpnum", rates[1]);
        stat.put("ratecpnum", rates[2]);
        if (rated > 0) {
            stat.put("praiserate", Math.round(rates[0] * 1000.0 / rated) / 10.0);
        }
        v.put("stat", stat);
        return v;
    }

    /** The question as its detail reads it: the rounds used (loop, the replies so far) and how many similar questions there are. */
    static JSONObject questionView(Store store, JSONObject q) {
        JSONObject v = q.clone();
        v.put("loop", q.getJSONArray("comments").size());
        v.put("similarnum", similar(store, q).size());
        return v;
    }

    static List<JSONObject> questionViews(Store store, List<JSONObject> questions) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : questions) {
            out.add(questionView(store, q));
        }
        return out;
    }

    /** The other questions of the question's group, newest first. */
    static List<JSONObject> similar(Store store, JSONObject q) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : newestFirst(store.list("questions"))) {
            if (q != null && o != q && o.getIntValue("groupid") == q.getIntValue("groupid")) {
                list.add(o);
            }
        }
        return list;
    }

    public static void register(StubServer s) {
        Store store = s.store;
        // Each expert of the data has an account that signs in with its loginPhone and password there.
        for (Object o : store.dataArray("expert", "experts")) {
            JSONObject e = (JSONObject) o;
            JSONObject u = new JSONObject(true);
            u.put("id", e.getIntValue("id"));
            u.put("woid", e.getIntValue("id"));
            u.put("woName", e.getString("loginPhone"));
            u.put("phone", e.getString("loginPhone"));
            u.put("password", e.getString("password"));
            u.put("name", e.getString("name"));
            u.put("icon", e.getString("icon"));
            u.put("sex", e.getIntValue("sex"));
            u.put("cityId", e.getIntValue("cityid"));
            u.put("hasProfile", 1);
            store.list("users").add(u);
        }

        Answers.on(s, "api/v01/group/question/new/list",
                r -> Answers.ok("data", page(questionViews(store, newestFirst(store.list("questions"))), r)));

        Answers.on(s, "api/v01/group/question/prof/hots", r -> {
            List<JSONObject> hot = new ArrayList<>();
            for (Object o : store.data("expert").getJSONArray("experts")) {
                if (((JSONObject) o).getIntValue("isrec") == 1) {
                    hot.add(expertView(store, (JSONObject) o));
                }
            }
            return Answers.ok("data", page(hot, r));
        });

        Answers.on(s, "api/v01/group/question/prof/list", r -> {
            int wtype = intParam(r, 0, "wtype", "type");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.data("expert").getJSONArray("experts")) {
                if (wtype == 0 || ((JSONObject) o).getIntValue("wtype") == wtype) {
                    list.add(expertView(store, (JSONObject) o));
                }
            }
            return Answers.ok("data", page(list, r));
        });

        Answers.on(s, "api/v01/banner/city/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : store.dataArray("expert", "banners")) {
                JSONObject b = (JSONObject) o;
                // a banner of every city (cityid 0) or of the city sent
                int city = intParam(r, 0, "cityid");
                if (b.getString("type").equals(r.get("type", ""))
                        && (b.getIntValue("cityid") == 0 || city == 0 || b.getIntValue("cityid") == city)) {
                    list.add(b);
                }
            }
            return Answers.ok("data", page(list, r));
        });

        StubServer.Handler publish = Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            if (user == null) {
                return Answers.staleLogin();
            }
            // the ask screen sends the question as info and the pet's facts as title
            String content = param(r, "", "content", "info", "title", "ms", "des");
            if (content.trim().isEmpty()) {
                return Answers.fail("empty question");
            }
            int groupId = intParam(r, 10006, "groupid", "groupId", "gid", "questgroupid");
            JSONObject q = new JSONObject(true);
            q.put("questid", store.nextId());
            q.put("content", content);
            q.put("keywords", param(r, "", "topic", "keywords", "tag"));
            q.put("title", param(r, "", "title"));
            q.put("groupid", groupId);
            q.put("createrid", user.getIntValue("id"));
            q.put("creatername", user.getString("name"));
            q.put("createricon", user.getString("icon"));
            q.put("ctime", System.currentTimeMillis());
            q.put("issolved", 0);
            q.put("comments", new JSONArray());
            JSONArray pics = new JSONArray();
            for (String field : r.files.keySet()) {
                String path = "/upload/question/" + q.getIntValue("questid") + "_" + field + ".jpg";
                store.files.put(r.host + path, r.files.get(field));
                JSONObject pic = new JSONObject();
                pic.put("id", store.nextId());
                pic.put("path", "http://" + r.host + path);
                pic.put("picPath", "http://" + r.host + path);
                pic.put("width", r.getInt("width", 0));
                pic.put("height", r.getInt("height", 0));
                pics.add(pic);
            }
            q.put("pics", pics);
            JSONObject pro = expertOfGroup(store, groupId);
            if (pro != null) {
                q.put("proid", pro.getIntValue("id"));
                q.put("proname", pro.getString("name"));
                q.put("proicon", pro.getString("icon"));
                q.put("prostore", pro.getString("storename"));
                q.put("storeid", pro.getIntValue("storeid"));
            }
            store.list("questions").add(q);
            return Answers.ok("data", q);
        });
        Answers.on(s, "api/v01/group/question/add", publish);
        Answers.on(s, "api/v01/group/question/add/nopic", publish);

        Answers.on(s, "api/v01/group/question/detail", r -> {
            JSONObject q = question(store, r);
            return q == null ? Answers.fail("no such question") : Answers.ok("data", questionView(store, q));
        });

        // An answer in the chat of a question: from the asker or from its expert.
        StubServer.Handler reply = Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            if (user == null) {
                // the detail screen names the sender by woId and sends no token
                user = store.find("users", "id", intParam(r, 0, "woId", "woid"));
            }
            JSONObject q = question(store, r);
            if (user == null || q == null) {
                return user == null ? Answers.staleLogin() : Answers.fail("no such question");
            }
            JSONObject c = new JSONObject(true);
            c.put("commtid", store.nextId());
            c.put("id", c.get("commtid"));
            c.put("questid", q.getIntValue("questid"));
            c.put("topicid", q.getIntValue("questid"));
            c.put("content", param(r, "", "content", "ms", "title"));
            c.put("createrid", user.getIntValue("id"));
            c.put("woid", user.getIntValue("id"));
            c.put("creatername", user.getString("name"));
            c.put("createricon", user.getString("icon"));
            c.put("isprov", user.getIntValue("id") == q.getIntValue("proid") ? 1 : 0);
            c.put("ctime", System.currentTimeMillis());
            c.put("pics", new JSONArray());
            JSONArray comments = q.getJSONArray("comments");
            c.put("floor", comments.size() + 1);
            comments.add(c);
            return Answers.ok("data", c);
        });
        Answers.on(s, "api/v01/group/question/reply", reply);
        Answers.on(s, "api/v01/group/question/reply/nopic", reply);

        Answers.on(s, "api/v01/group/question/comment/add/nopic", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            JSONObject q = question(store, r);
            if (user == null || q == null) {
                return user == null ? Answers.staleLogin() : Answers.fail("no such question");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", store.nextId());
            c.put("topicid", q.getIntValue("questid"));
            c.put("content", param(r, "", "content", "ms", "title"));
            c.put("woid", user.getIntValue("id"));
            c.put("user", user);
            c.put("ctime", System.currentTimeMillis());
            c.put("pcmid", intParam(r, 0, "pcmid", "cmid", "commtid"));
            store.list("questionComments").add(c);
            return Answers.ok("data", c);
        }));

        Answers.on(s, "api/v01/group/question/comment/list", r -> {
            int qid = intParam(r, 0, "questid", "topicid", "id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : store.list("questionComments")) {
                if (c.getIntValue("topicid") == qid) {
                    list.add(c);
                }
            }
            return Answers.ok("data", page(newestFirst(list), r));
        });

        // Questions of the same group as the one named, other than itself.
        Answers.on(s, "api/v01/group/question/similar/list", r -> {
            return Answers.ok("data", page(questionViews(store, similar(store, question(store, r))), r));
        });

        Answers.on(s, "api/v01/group/question/keyword/list", r -> {
            String key = param(r, "", "keyword", "keywords", "key");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : newestFirst(store.list("questions"))) {
                if (o.getString("content").contains(key) || o.getString("keywords").contains(key)) {
                    list.add(o);
                }
            }
            return Answers.ok("data", page(questionViews(store, list), r));
        });

        Answers.on(s, "api/v01/group/question/prof/detail", r -> {
            JSONObject e = expert(store, intParam(r, 0, "proid", "id", "woid"));
            return e == null ? Answers.fail("no such expert") : Answers.ok("data", expertView(store, e));
        });

        Answers.on(s, "api/v01/group/question/prof/rate/list", r -> {
            int proid = intParam(r, 0, "proid", "id", "woid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : store.list("rates")) {
                if (o.getIntValue("proid") == proid) {
                    list.add(o);
                }
            }
            return Answers.ok("data", page(newestFirst(list), r));
        });

        // The asker rates the expert's answer: 50 very good, 30 good, 10 bad.
        Answers.on(s, "api/v01/group/question/rate/add", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            JSONObject q = question(store, r);
            if (user == null || q == null) {
                return user == null ? Answers.staleLogin() : Answers.fail("no such question");
            }
            JSONObject rate = new JSONObject(true);
            rate.put("id", store.nextId());
            rate.put("proid", q.getIntValue("proid"));
            rate.put("topicid", q.getIntValue("questid"));
            rate.put("woid", user.getIntValue("id"));
            rate.put("username", user.getString("name"));
            rate.put("usericon", user.getString("icon"));
            rate.put("questioncontent", q.getString("content"));
            rate.put("rate", intParam(r, 0, "rate", "score"));
            rate.put("ratedesc", param(r, "", "ratedesc", "content", "ms"));
            rate.put("ctime", System.currentTimeMillis());
            store.list("rates").add(rate);
            q.put("rate", rate.getIntValue("rate"));
            q.put("ratedesc", rate.getString("ratedesc"));
            q.put("issolved", 1);
            return Answers.ok();
        }));
    }
}
