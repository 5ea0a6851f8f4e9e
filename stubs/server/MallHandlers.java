/*
 * Part of the stand-in backend (see StubServer): the price guide ("mall/...") endpoints of the
 * mall part. Categories, brands, goods and the shops' prices are server-owned data
 * (data/mall.json); comments, "want", "bought" and "used" marks are what the app sent before.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class MallHandlers {

    private MallHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "mall/homepage", r -> homepage(st));
        Answers.on(s, "mall/goods/cates", r -> cates(st, r));
        Answers.on(s, "mall/goods/search", r -> goodsList(st, r, "search"));
        Answers.on(s, "mall/goods/funns", r -> goodsList(st, r, "funns"));
        Answers.on(s, "mall/goods/ranks", r -> goodsList(st, r, "ranks"));
        Answers.on(s, "mall/goods/info", r -> info(st, r));
        Answers.on(s, "mall/goods/compares", r -> compares(st, r));
        Answers.on(s, "mall/goods/comments", r -> comments(st, r));
        Answers.on(s, "mall/goods/doWant", Answers.checked(st, r -> mark(st, r, "want")));
        Answers.on(s, "mall/goods/doBuy", Answers.checked(st, r -> mark(st, r, "buy")));
        Answers.on(s, "mall/goods/doUsed", Answers.checked(st, r -> used(st, r)));
        Answers.on(s, "mall/goods/doUsedNoPic", Answers.checked(st, r -> used(st, r)));
        Answers.on(s, "mall/goods/doComment", Answers.checked(st, r -> comment(st, r)));
        Answers.on(s, "mall/goods/doCommentNoPic", Answers.checked(st, r -> comment(st, r)));
        // The online shop of the same part.
        MallShopHandlers.register(s);
    }

    // ---- server-owned goods, as the app's MallGoodDetailData reads them

    /** The goods of the data file with their price figures and the counts the app made. */
    static List<JSONObject> goods(Store st) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.dataArray("mall", "goods")) {
            out.add(goodsView(st, (JSONObject) o, null));
        }
        return out;
    }

    static JSONObject goodsView(Store st, JSONObject g, JSONObject user) {
        JSONObject v = new JSONObject();
        int id = g.getIntValue("id");
        v.put("id", id);
        v.put("name", g.getString("name"));
        v.put("icon", "http://img.petsite.example/mall/goods/" + id + ".jpg");
        v.put("specname", g.getString("specname"));
        v.put("brandId", g.getIntValue("brandId"));
        v.put("cateId", g.getIntValue("cateId"));
        v.put("brand", brand(st, g.getIntValue("brandId")));
        double orig = g.getDoubleValue("origprice");
        JSONArray compares = g.getJSONArray("compares");
        double min = 0;
        for (Object c : compares) {
            double p = ((JSONObject) c).getDoubleValue("price");
            min = min == 0 || p < min ? p : min;
        }
        v.put("origprice", orig);
        v.put("price", min);
        v.put("comparemin", min);
        v.put("comparenum", compares.size());
        v.put("hadcompare", compares.size() > 0 ? 1 : 0);
        v.put("persent", compares.size() > 0 ? Math.round(min * 100 / orig) / 10.0 : 0);
        int cateId = g.getIntValue("cateId");
        v.put("cateid1", topOf(st, cateId));
        v.put("cateid2", secondOf(st, cateId));
        v.put("cateid3", cateId);
        v.put("cate2", cate(st, secondOf(st, cateId)));
        v.put("cate3", cate(st, cateId));
        List<JSONObject> comments = commentsOf(st, id);
        v.put("commnum", comments.size());
        int rateSum = 0;
        JSONArray star = new JSONArray();
        int[] stars = new int[5];
        // the commenters' pets by age: under 1 year, 1-2, 3-5, 6-9, 10 and over
        int[] ages = new int[5];
        int aged = 0;
        for (JSONObject c : comments) {
            rateSum += c.getIntValue("rate");
            int r = Math.max(1, Math.min(5, c.getIntValue("rate") / 10));
            stars[5 - r]++;
            JSONObject u = ShareHandlers.user(st, c.getIntValue("cwoid"));
            if (u != null && u.getString("birthday") != null) {
                int years = ShareHandlers.ageMonth(u) / 12;
                ages[years < 1 ? 0 : years < 3 ? 1 : years < 6 ? 2 : years < 10 ? 3 : 4]++;
                aged++;
            }
        }
        for (int n : stars) {
            star.add(comments.isEmpty() ? 0.0 : (double) Math.round(n * 100.0 / comments.size()));
        }
        JSONArray byAge = new JSONArray();
        for (int n : ages) {
            byAge.add(aged == 0 ? 0.0 : (double) Math.round(n * 100.0 / aged));
        }
        JSONObject stat = new JSONObject();
        stat.put("star", star);
        stat.put("user", byAge);
        stat.put("top5", top5(st, cateId));
        v.put("stat", stat);
        // on the app's scale: the stars' average times ten
        v.put("rate", comments.isEmpty() ? 0 : rateSum / (float) comments.size());
        v.put("wantnum", count(st, "want", id));
        v.put("ordrnum", count(st, "buy", id));
        v.put("usednum", count(st, "used", id));
        v.put("bewant", user != null && marked(st, "want", id, user) ? 1 : 0);
        v.put("beused", user != null && marked(st, "used", id, user) ? 1 : 0);
        v.put("viewnum", st.list("mallViews").stream().filter(x -> x.getIntValue("goodsId") == id).count());
        JSONArray pics = new JSONArray();
        JSONObject pic = new JSONObject();
        pic.put("id", id);
        pic.put("bannerpath", v.getString("icon"));
        pic.put("path", v.getString("icon"));
        pics.add(pic);
        v.put("pics", pics);
        return v;
    }

    /** The five goods of the category most marked (wanted, bought, used), as MallPaiHang items. */
    static JSONArray top5(Store st, int cateId) {
        List<JSONObject> same = new ArrayList<>();
        for (Object o : st.dataArray("mall", "goods")) {
            if (secondOf(st, ((JSONObject) o).getIntValue("cateId")) == secondOf(st, cateId)) {
                same.add((JSONObject) o);
            }
        }
        same.sort(Comparator.comparingLong(g -> -(count(st, "want", g.getIntValue("id"))
                + count(st, "buy", g.getIntValue("id")) + count(st, "used", g.getIntValue("id")))));
        JSONArray out = new JSONArray();
        for (JSONObject g : same.subList(0, Math.min(5, same.size()))) {
            JSONObject item = new JSONObject();
            item.put("id", g.getIntValue("id"));
            item.put("name", g.getString("name"));
            out.add(item);
        }
        return out;
    }

    /** The category of the id at any level, as MallCateItem reads it. */
    static JSONObject cate(Store st, int id) {
        for (Object t : st.dataArray("mall", "cates")) {
            for (Object c : ((JSONObject) t).getJSONArray("children")) {
                if (((JSONObject) c).getIntValue("id") == id) {
                    return copyCate((JSONObject) c);
                }
                for (Object sub : ((JSONObject) c).getJSONArray("subcates")) {
                    if (((JSONObject) sub).getIntValue("id") == id) {
                        return copyCate((JSONObject) sub);
                    }
                }
            }
        }
        return new JSONObject();
    }

    static JSONObject brand(Store st, int id) {
        for (Object o : st.dataArray("mall", "brands")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return ((JSONObject) o).clone();
            }
        }
        return new JSONObject();
    }

    static JSONObject rawGoods(Store st, int id) {
        for (Object o : st.dataArray("mall", "goods")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The top category (1 dog, 2 cat, 3 other) a third-level category belongs to, or 0. */
    static int topOf(Store st, int cateId) {
        for (Object t : st.dataArray("mall", "cates")) {
            for (Object c : ((JSONObject) t).getJSONArray("children")) {
                JSONObject child = (JSONObject) c;
                if (child.getIntValue("id") == cateId) {
                    return ((JSONObject) t).getIntValue("id");
                }
                for (Object sub : child.getJSONArray("subcates")) {
                    if (((JSONObject) sub).getIntValue("id") == cateId) {
                        return ((JSONObject) t).getIntValue("id");
                    }
                }
            }
        }
        return 0;
    }

    /** The second-level category a third-level one belongs to, or the id itself. */
    static int secondOf(Store st, int cateId) {
        for (Object t : st.dataArray("mall", "cates")) {
            for (Object c : ((JSONObject) t).getJSONArray("children")) {
                for (Object sub : ((JSONObject) c).getJSONArray("subcates")) {
                    if (((JSONObject) sub).getIntValue("id") == cateId) {
                        return ((JSONObject) c).getIntValue("id");
                    }
                }
            }
        }
        return cateId;
    }

    // ---- endpoints

    static String homepage(Store st) {
        JSONObject data = new JSONObject();
        data.put("banner", st.dataArray("mall", "banners"));
        String[] keys = {"cate_dog", "cate_cat", "cate_orig"};
        JSONArray tops = st.dataArray("mall", "cates");
        for (int i = 0; i < keys.length; i++) {
            JSONArray list = new JSONArray();
            for (Object t : tops) {
                if (((JSONObject) t).getIntValue("id") == i + 1) {
                    for (Object c : ((JSONObject) t).getJSONArray("children")) {
                        JSONObject item = new JSONObject();
                        item.put("id", ((JSONObject) c).getIntValue("id"));
                        item.put("name", ((JSONObject) c).getString("name"));
                        item.put("icon", ((JSONObject) c).getString("icon"));
                        list.add(item);
                    }
                }
            }
            data.put(keys[i], list);
        }
        data.put("funns", funns(st));
        return Answers.ok("data", data);
    }

    /** The goods with a price, the best discount first. */
    static JSONArray funns(Store st) {
        List<JSONObject> all = goods(st);
        all.removeIf(g -> g.getIntValue("hadcompare") == 0);
        all.sort(Comparator.comparingDouble(g -> g.getDoubleValue("persent")));
        JSONArray out = new JSONArray();
        out.addAll(all);
        return out;
    }

    static String cates(Store st, Request r) {
        int id = r.getInt("id", 0);
        int level = r.getInt("level", 0);
        JSONObject data = new JSONObject();
        JSONArray list = new JSONArray();
        for (Object t : st.dataArray("mall", "cates")) {
            JSONObject top = (JSONObject) t;
            if (id == 0 && level == 2) {
                // the three top categories, each with all of its third-level categories
                JSONObject item = copyCate(top);
                JSONArray subs = new JSONArray();
                for (Object c : top.getJSONArray("children")) {
                    subs.addAll(((JSONObject) c).getJSONArray("subcates"));
                }
                item.put("subcates", subs);
                list.add(item);
            } else if (top.getIntValue("id") == id) {
                data.put("cate", copyCate(top));
                for (Object c : top.getJSONArray("children")) {
                    JSONObject item = copyCate((JSONObject) c);
                    item.put("icon1", ((JSONObject) c).getString("icon1"));
                    item.put("subcates", ((JSONObject) c).getJSONArray("subcates"));
                    list.add(item);
                }
            }
        }
        data.put("list", list);
        data.put("nextpage", 0);
        return Answers.ok("data", data);
    }

    static JSONObject copyCate(JSONObject c) {
        JSONObject item = new JSONObject();
        item.put("id", c.getIntValue("id"));
        item.put("name", c.getString("name"));
        item.put("icon", c.getString("icon"));
        return item;
    }

    /** search: by category (any level), brand ids ("1,3"), keyword, price band ("20,40", an open
     *  end empty) and order (recdesc as listed, priasc/pridesc by price, ratdesc by rating); funns: by discount;
     *  ranks: by how many marked the goods, within the given category. */
    static String goodsList(Store st, Request r, String kind) {
        List<JSONObject> all = "funns".equals(kind) ? toList(funns(st)) : goods(st);
        int cateId = r.getInt("cateId", r.getInt("cateId2", 0));
        if (cateId > 0) {
            all.removeIf(g -> g.getIntValue("cateId") != cateId && secondOf(st, g.getIntValue("cateId")) != cateId
                    && topOf(st, g.getIntValue("cateId")) != cateId);
        }
        String brandId = r.get("brandId", "");
        if (!brandId.isEmpty()) {
            List<String> brands = java.util.Arrays.asList(brandId.split(","));
            all.removeIf(g -> !brands.contains(String.valueOf(g.getIntValue("brandId"))));
        }
        String keyword = r.get("keyword", "").trim();
        if (!keyword.isEmpty()) {
            all.removeIf(g -> !g.getString("name").contains(keyword)
                    && !g.getJSONObject("brand").getString("cname").contains(keyword));
        }
        String price = r.get("price", "");
        if (price.contains(",")) {
            String[] band = price.split(",", -1);
            double lo = band[0].isEmpty() ? 0 : Double.parseDouble(band[0]);
            double hi = band[1].isEmpty() ? Double.MAX_VALUE : Double.parseDouble(band[1]);
            all.removeIf(g -> g.getDoubleValue("price") < lo || g.getDoubleValue("price") > hi);
        }
        String order = r.get("order", "");
        if ("ranks".equals(kind)) {
            all.sort((a, b) -> (b.getIntValue("wantnum") + b.getIntValue("usednum") + b.getIntValue("ordrnum"))
                    - (a.getIntValue("wantnum") + a.getIntValue("usednum") + a.getIntValue("ordrnum")));
        } else if (order.startsWith("pri")) {
            all.sort(Comparator.comparingDouble(g -> g.getDoubleValue("price")));
            if (order.endsWith("desc")) {
                java.util.Collections.reverse(all);
            }
        } else if (order.startsWith("rat")) {
            all.sort((a, b) -> Double.compare(b.getDoubleValue("rate"), a.getDoubleValue("rate")));
        }
        return Answers.ok("data", page(all, r));
    }

    /** One page of the records: {"list": [...], "nextpage": 1 while more follow, "totalNum"}. */
    static JSONObject page(List<JSONObject> all, Request r) {
        int start = Math.max(0, r.getInt("start", 0));
        int num = r.getInt("num", 20);
        num = num <= 0 ? 20 : num;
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

    static List<JSONObject> toList(JSONArray array) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : array) {
            out.add((JSONObject) o);
        }
        return out;
    }

    static String info(Store st, Request r) {
        int id = r.getInt("id", 0);
        JSONObject g = rawGoods(st, id);
        if (g == null) {
            return Answers.fail("no such goods");
        }
        JSONObject view = new JSONObject();
        view.put("goodsId", id);
        st.list("mallViews").add(view);
        return Answers.ok("data", goodsView(st, g, Answers.user(st, r)));
    }

    static String compares(Store st, Request r) {
        int id = r.getInt("id", 0);
        JSONObject g = rawGoods(st, id);
        if (g == null) {
            return Answers.fail("no such goods");
        }
        JSONArray list = new JSONArray();
        for (Object o : g.getJSONArray("compares")) {
            JSONObject c = ((JSONObject) o).clone();
            c.put("id", c.getIntValue("siteid") * 100000 + id);
            c.put("name", g.getString("name"));
            c.put("mtime", System.currentTimeMillis());
            list.add(c);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("nextpage", 0);
        data.put("goods", goodsView(st, g, Answers.user(st, r)));
        return Answers.ok("data", data);
    }

    // ---- what the app sent before

    static List<JSONObject> commentsOf(Store st, int goodsId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.list("mallComments")) {
            if (goodsId == 0 || c.getIntValue("itemid") == goodsId) {
                out.add(c);
            }
        }
        return out;
    }

    static long count(Store st, String kind, int goodsId) {
        return st.list("mallMarks").stream()
                .filter(m -> kind.equals(m.getString("kind")) && m.getIntValue("goodsId") == goodsId).count();
    }

    static boolean marked(Store st, String kind, int goodsId, JSONObject user) {
        return st.list("mallMarks").stream().anyMatch(m -> kind.equals(m.getString("kind"))
                && m.getIntValue("goodsId") == goodsId && m.getIntValue("userId") == user.getIntValue("id"));
    }

    static String mark(Store st, Request r, String kind) {
        JSONObject user = Answers.user(st, r);
        int id = r.getInt("id", 0);
        if (user == null) {
            return Answers.fail("not logged in");
        }
        if (rawGoods(st, id) == null) {
            return Answers.fail("no such goods");
        }
        if (!marked(st, kind, id, user)) {
            JSONObject m = new JSONObject();
            m.put("kind", kind);
            m.put("goodsId", id);
            m.put("userId", user.getIntValue("id"));
            st.list("mallMarks").add(m);
        }
        return Answers.ok();
    }

    /** "I have used it": marks the goods, and what was written with it becomes a comment. */
    static String used(Store st, Request r) {
        String answer = mark(st, r, "used");
        if (answer.contains("\"code\":0") && !r.get("info", "").trim().isEmpty()) {
            return comment(st, r);
        }
        return answer;
    }

    static String comment(Store st, Request r) {
        JSONObject user = Answers.user(st, r);
        int id = r.getInt("id", 0);
        if (user == null) {
            return Answers.fail("not logged in");
        }
        JSONObject g = rawGoods(st, id);
        if (g == null) {
            return Answers.fail("no such goods");
        }
        JSONObject c = new JSONObject();
        c.put("id", st.nextId());
        c.put("itemid", id);
        c.put("itemname", g.getString("name"));
        c.put("itemicon", "http://img.petsite.example/mall/goods/" + id + ".jpg");
        c.put("content", r.get("info", r.get("content", "")));
        c.put("rate", r.getInt("starNum", 0) * 10); // the stars sent, on the app's scale (x 10)
        // the coins the comment earned, as the coin task of reviewing goods allows today
        int coins = CoinHandlers.earn(st, user.getIntValue("id"), "mgoodscomment");
        c.put("score", coins);
        c.put("ctime", System.currentTimeMillis());
        c.put("cwoid", user.getIntValue("id"));
        c.put("woid", user.getIntValue("id"));
        JSONObject cuser = new JSONObject();
        cuser.put("id", user.getIntValue("id"));
        cuser.put("name", user.getString("name") != null ? user.getString("name") : user.getString("nickname"));
        cuser.put("icon", user.getString("icon"));
        c.put("cuser", cuser);
        c.put("user", cuser);
        JSONArray pics = new JSONArray();
        for (String field : r.files.keySet()) {
            String path = "/upload/mall/" + c.getIntValue("id") + "-" + field + ".jpg";
            st.files.put(r.host + path, r.files.get(field));
            JSONObject pic = new JSONObject();
            pic.put("id", st.nextId());
            pic.put("picPath", "http://" + r.host + path);
            pic.put("path", "http://" + r.host + path);
            pic.put("smallpath", "http://" + r.host + path);
            pic.put("itemtype", r.get("itemtype", "pic"));
            pic.put("itemurl", r.get("itemurl", ""));
            pic.put("width", r.getInt("width", 1));
            pic.put("height", r.getInt("height", 1));
            pics.add(pic);
        }
        c.put("pics", pics);
        c.put("hasPic", !pics.isEmpty());
        st.list("mallComments").add(0, c);
        return Answers.ok();
    }

    /** A goods' comments (id 0: the newest of all goods), newest first; starNum keeps one star
     *  rating, onlyFriend the comments of those the user follows; each commenter as he stands now. */
    static String comments(Store st, Request r) {
        List<JSONObject> all = commentsOf(st, r.getInt("id", 0));
        int starNum = r.getInt("starNum", 0);
        if (starNum > 0) {
            all.removeIf(c -> c.getIntValue("rate") != starNum * 10);
        }
        JSONObject me = Answers.user(st, r);
        if (r.getInt("onlyFriend", 0) > 0) {
            List<Integer> follows = me == null ? new ArrayList<>() : ShareHandlers.follows(st, me.getIntValue("id"));
            all.removeIf(c -> !follows.contains(c.getIntValue("cwoid")));
        }
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject c : all) {
            JSONObject v = c.clone();
            JSONObject cuser = ShareHandlers.profile(st, ShareHandlers.user(st, c.getIntValue("cwoid")), me == null ? 0 : me.getIntValue("id"));
            v.put("cuser", cuser);
            v.put("user", cuser);
            shown.add(v);
        }
        JSONObject data = page(shown, r);
        return Answers.ok("data", data);
    }
}
