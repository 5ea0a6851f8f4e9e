/*
 * Part of the stand-in backend (see StubServer): the endpoints of the part "more": search
 * (hot words and results). Search looks through what the other parts hold: users, photos and
 * videos, posts, the price guide's goods and the local stores; the hot words are the words
 * searched before, the most searched first.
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
        data.put("jsondata", "");
        return Answers.ok("data", data);
    }

    static boolean has(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    static List<JSONObject> users(Store st, String keyword) {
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
                v.put("isfriend", 0);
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
                JSONObject v = (JSONObject) s.clone();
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
                data = MallHandlers.page(users(st, keyword), r);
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
                data.put("users", first(users(st, keyword), 6));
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
