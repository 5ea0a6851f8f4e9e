/*
 * Part of the stand-in backend (see StubServer): local services. Stores, cities and the day's
 * group-buy come from data/local.json; comments, pictures, likes, suggestions and corrections are
 * what the app sent before, and each store's counts and score are computed from them.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class LocalHandlers {

    /** The code of a second like of a store by the same user. */
    static final int ALREADY_LIKED = 600;

    private LocalHandlers() {
    }

    /** Metres between two points given as decimal degrees. */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000d;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    static JSONObject store(Store store, int id) {
        for (Object o : store.data("local").getJSONArray("stores")) {
            if (((JSONObject) o).getIntValue("storeId") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static List<JSONObject> of(Store store, String list, int storeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : store.list(list)) {
            if (o.getIntValue("storeId") == storeId) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** The store's pictures: those sent with comments, newest first, then the store's own. */
    static List<JSONObject> pics(Store store, int storeId) {
        List<JSONObject> out = of(store, "storePics", storeId);
        JSONObject st = store(store, storeId);
        JSONArray own = st == null ? null : st.getJSONArray("pics");
        if (own != null) {
            for (Object o : own) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** A copy of the store with its counts and score computed from what was sent. */
    static JSONObject view(Store store, JSONObject s) {
        JSONObject v = s.clone();
        int id = s.getIntValue("storeId");
        // the detail reads the city's name as cityName
        v.put("cityName", s.getString("city"));
        List<JSONObject> comments = of(store, "storeComments", id);
        List<JSONObject> likes = of(store, "storeLikes", id);
        v.put("commentNum", comments.size());
        v.put("likeNum", likes.size());
        v.put("imageNum", pics(store, id).size());
        int sum = 0;
        for (JSONObject c : comments) {
            sum += c.getIntValue("rate");
        }
        // rate is stars times ten (10..50), and so is praiseRate, their mean (the screens show /10)
        v.put("praiseRate", comments.isEmpty() ? 0 : sum / comments.size());
        v.put("comment", comments.isEmpty() ? null : comments.get(0));
        JSONArray users = new JSONArray();
        for (JSONObject l : likes) {
            JSONObject u = l.getJSONObject("user");
            JSONObject liker = new JSONObject();
            liker.put("woId", u.getIntValue("id"));
            liker.put("name", u.getString("name"));
            liker.put("icon", u.getString("icon"));
            liker.put("ctime", l.getString("ctime"));
            users.add(liker);
        }
        v.put("likeUsers", users);
        return v;
    }

    static JSONObject range(List<JSONObject> all, int start, int num, String key) {
        JSONArray list = new JSONArray();
        for (int i = Math.max(0, start); i < all.size() && i < start + num; i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("start", start);
        data.put("num", list.size());
        data.put("totalNum", all.size());
        // the paged screens ask for the next page while nextpage is above 0
        data.put("nextpage", start + num < all.size() ? 1 : 0);
        data.put(key, list);
        return data;
    }

    public static void register(StubServer s) {
        Store store = s.store;

        Answers.on(s, "api/v01/store/search", r -> {
            int cityId = r.getInt("cityId", 2);
            String tag = r.get("tag", "");
            String keyword = r.get("keyword", "");
            double lat = parse(r.get("geolat", null));
            double lng = parse(r.get("geolong", null));
            String[] dist = r.get("distance", "0,40000").split(",");
            String[] price = r.get("price", "0,0").split(",");
            int maxDist = dist.length > 1 ? (int) parse(dist[1]) : 40000;
            int minPrice = price.length > 0 ? (int) parse(price[0]) : 0;
            int maxPrice = price.length > 1 ? (int) parse(price[1]) : 0;
            List<JSONObject> found = new ArrayList<>();
            for (Object o : store.data("local").getJSONArray("stores")) {
                JSONObject st = view(store, (JSONObject) o);
                if (st.getIntValue("cityId") != cityId
                        || !tag.isEmpty() && !st.getString("tags").contains(tag)
                        || !keyword.isEmpty() && !st.getString("storeName").contains(keyword)) {
                    continue;
                }
                int d = 0;
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    d = distance(lat, lng, parse(st.getString("geolat")), parse(st.getString("geolong")));
                    if (d > maxDist) {
                        continue;
                    }
                }
                int p = st.getIntValue("price");
                if (p < minPrice || maxPrice > 0 && p > maxPrice) {
                    continue;
                }
                st.put("distance", d);
                found.add(st);
            }
            String order = r.get("order", "certi");
            Comparator<JSONObject> by;
            switch (order) {
                case "dist": by = Comparator.comparingInt(o -> o.getIntValue("distance")); break;
                case "rate": by = Comparator.comparingInt(o -> -o.getIntValue("praiseRate")); break;
                case "pasc": by = Comparator.comparingInt(o -> o.getIntValue("price")); break;
                case "pdesc": by = Comparator.comparingInt(o -> -o.getIntValue("price")); break;
                default: by = Comparator.comparingInt(o -> -o.getIntValue("isAuth"));
            }
            found.sort(by);
            return Answers.ok("data", range(found, r.getInt("start", 0), r.getInt("num", 20), "stores"));
        });

        Answers.on(s, "store/getOne", r -> {
            JSONObject st = store(store, r.getInt("storeId", 0));
            return st == null ? Answers.fail("no such store") : Answers.ok("data", view(store, st));
        });

        Answers.on(s, "api/v01/store/pic/list", r -> Answers.ok("data",
                range(pics(store, r.getInt("storeId", 0)), r.getInt("start", 0), r.getInt("num", 20), "images")));

        Answers.on(s, "api/v01/store/comment/list", r -> Answers.ok("data",
                range(of(store, "storeComments", r.getInt("storeId", 0)), r.getInt("start", 0), r.getInt("num", 20), "comments")));

        Answers.on(s, "store/addComment", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            int storeId = r.getInt("storeId", 0);
            if (user == null) {
                return Answers.staleLogin();
            }
            if (store(store, storeId) == null) {
                return Answers.fail("no such store");
            }
            JSONObject c = new JSONObject(true);
            c.put("id", store.nextId());
            c.put("storeId", storeId);
            c.put("cwoid", user.getIntValue("id"));
            c.put("username", user.getString("name"));
            c.put("content", r.get("content", ""));
            c.put("rate", r.getInt("rate", 0));
            c.put("price", r.getInt("price", 0));
            // the comment list parses createtime as milliseconds
            c.put("createtime", String.valueOf(System.currentTimeMillis()));
            c.put("type", 0);
            store.list("storeComments").add(c);
            for (String field : r.files.keySet()) {
                String path = "/upload/store/" + storeId + "_" + store.nextId() + ".jpg";
                store.files.put(r.host + path, r.files.get(field));
                JSONObject pic = new JSONObject();
                pic.put("id", store.nextId());
                pic.put("storeId", storeId);
                pic.put("picPath", "http://" + r.host + path);
                pic.put("path", "http://" + r.host + path);
                store.list("storePics").add(pic);
            }
            return Answers.ok();
        }));

        // A like is counted once per user.
        Answers.on(s, "store/addAction", Answers.checked(store, r -> {
            JSONObject user = Answers.user(store, r);
            int storeId = r.getInt("storeId", 0);
            if (user == null) {
                return Answers.staleLogin();
            }
            for (JSONObject l : of(store, "storeLikes", storeId)) {
                if (l.getJSONObject("user").getIntValue("id") == user.getIntValue("id")) {
                    return Answers.status(new JSONObject(), ALREADY_LIKED, "already liked");
                }
            }
            JSONObject like = new JSONObject();
            like.put("storeId", storeId);
            like.put("action", r.get("action", "like"));
            like.put("user", user);
            like.put("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            store.list("storeLikes").add(like);
            return Answers.ok();
        }));

        Answers.on(s, "feedback/suggest", r -> {
            if (r.get("content", "").trim().isEmpty()) {
                return Answers.fail("empty");
            }
            JSONObject f = new JSONObject();
            f.put("content", r.get("content", ""));
            f.put("woId", r.getInt("woId", 0));
            store.list("suggestions").add(f);
            return Answers.ok();
        });

        Answers.on(s, "feedback/smistake", r -> {
            if (r.get("content", "").trim().isEmpty()) {
                return Answers.fail("empty");
            }
            JSONObject f = new JSONObject();
            f.put("content", r.get("content", ""));
            f.put("itemId", r.getInt("itemId", 0));
            f.put("woId", r.getInt("woId", 0));
            store.list("corrections").add(f);
            return Answers.ok();
        });

        Answers.on(s, "gdiscount/today", r -> Answers.ok("data", store.data("local").getJSONObject("tuan")));

        Answers.on(s, "area/cityList", r -> {
            JSONObject data = new JSONObject();
            data.put("list", store.dataArray("local", "cities"));
            data.put("areas", store.dataArray("local", "cities"));
            data.put("nextpage", 0);
            return Answers.ok("data", data);
        });
    }
}
