/*
 * Part of the stand-in backend (see StubServer), registered by MallHandlers: the online shop of
 * the mall part (/api/v01/goods..., shoping/..., mall/order/...). The goods and their products
 * (with stock and per-order limits) are server-owned data (data/mall.json, "shopGoods" and
 * "shopBanners"); carts, addresses, orders and goods reviews are what the app sent before.
 * Payment never completes here: the pay record names the plug-in chosen, and the pay check
 * answers unpaid, so an order stays "pendingPayment" until it is cancelled.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class MallShopHandlers {

    /** Codes the app's cart screens tell apart. */
    static final int SOLD_OUT = 7006, OFF_SALE = 7009, OVER_LIMIT = 7022, NOT_PAID = 8001;

    private MallShopHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "api/v01/goodslist", r -> goodsList(st, r));
        Answers.on(s, "api/v01/goodshotlist", r -> hotList(st, r));
        Answers.on(s, "api/v01/goodsdetail", r -> detail(st, r));
        Answers.on(s, "api/v01/goodscomments", r -> reviews(st, r));
        Answers.on(s, "api/v01/shoping/get/msgcount", r -> cartCount(st, r));
        Answers.on(s, "api/v01/shoping/cart/add", Answers.checked(st, r -> cartAdd(st, r)));
        Answers.on(s, "api/v01/shoping/cart/list", Answers.checked(st, r -> cartList(st, r)));
        Answers.on(s, "api/v01/shoping/cart/edit", Answers.checked(st, r -> cartEdit(st, r)));
        Answers.on(s, "api/v01/shoping/cart/delete", Answers.checked(st, r -> cartDelete(st, r)));
        Answers.on(s, "api/v01/shoping/address/add", Answers.checked(st, r -> addressAdd(st, r)));
        Answers.on(s, "api/v01/shoping/address/list", Answers.checked(st, r -> addressList(st, r)));
        Answers.on(s, "api/v01/create/carttoken", Answers.checked(st, r -> cartToken(st, r)));
        Answers.on(s, "api/v01/create/mall/order", Answers.checked(st, r -> createOrder(st, r)));
        Answers.on(s, "api/v01/shoping/pay/record", Answers.checked(st, r -> payRecord(st, r)));
        Answers.on(s, "api/v01/paycheck", Answers.checked(st, r -> Answers.status(new JSONObject(), NOT_PAID, "未支付")));
        Answers.on(s, "api/v01/mall/order/list", Answers.checked(st, r -> orderList(st, r)));
        Answers.on(s, "api/v01/mall/order/detail", Answers.checked(st, r -> orderDetail(st, r)));
        Answers.on(s, "api/v01/cancel/mall/order", Answers.checked(st, r -> orderStep(st, r, "pendingPayment", "canceled")));
        Answers.on(s, "api/v01/confirm/receipt", Answers.checked(st, r -> orderStep(st, r, "shipped", "pendingEvaluate")));
        Answers.on(s, "api/v01/add/goodcomment", Answers.checked(st, r -> review(st, r)));
    }

    // ---- goods

    static List<JSONObject> shopGoods(Store st) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : st.dataArray("mall", "shopGoods")) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** The product (one specification of a goods) and its goods, or null. */
    static JSONObject[] product(Store st, long productId) {
        for (JSONObject g : shopGoods(st)) {
            for (Object p : g.getJSONArray("products")) {
                if (((JSONObject) p).getLongValue("id") == productId) {
                    return new JSONObject[] {g, (JSONObject) p};
                }
            }
        }
        return null;
    }

    static JSONObject productView(JSONObject p) {
        JSONObject v = new JSONObject();
        v.put("id", p.getIntValue("id"));
        v.put("name", p.getString("name"));
        v.put("price", p.getFloatValue("price"));
        v.put("priceStr", String.format("%.2f", p.getFloatValue("price")));
        v.put("marketPrice", p.getFloatValue("marketPrice"));
        v.put("marketPriceStr", String.format("%.2f", p.getFloatValue("marketPrice")));
        v.put("stock", p.getIntValue("stock"));
        v.put("limitnum", p.getIntValue("limitnum"));
        v.put("isOutOfStock", p.getIntValue("stock") <= 0);
        v.put("specifications", p.getJSONArray("specifications"));
        return v;
    }

    /** A goods as GoodDetailItem reads it. */
    static JSONObject goodsView(Store st, JSONObject g) {
        JSONObject v = new JSONObject();
        int id = g.getIntValue("id");
        JSONArray products = new JSONArray();
        for (Object p : g.getJSONArray("products")) {
            products.add(productView((JSONObject) p));
        }
        JSONObject first = products.getJSONObject(0);
        v.put("id", id);
        v.put("goodsid", id);
        v.put("name", g.getString("name"));
        v.put("caption", g.getString("caption"));
        v.put("keyword", g.getString("name"));
        v.put("thumbnail", g.getString("thumbnail"));
        v.put("backgroundimage", g.getString("thumbnail"));
        v.put("price", first.getFloatValue("price"));
        v.put("priceStr", first.getString("priceStr"));
        v.put("marketPrice", first.getFloatValue("marketPrice"));
        v.put("marketPriceStr", first.getString("marketPriceStr"));
        v.put("freight", g.getFloatValue("freight"));
        v.put("minimumPrice", g.getFloatValue("minimumPrice"));
        v.put("baoyou", g.getFloatValue("minimumPrice"));
        v.put("isFreeShipping", g.getBooleanValue("isFreeShipping"));
        v.put("isMarketable", true);
        v.put("products", products);
        v.put("defaultProduct", first);
        v.put("product", first);
        JSONArray images = new JSONArray();
        JSONObject image = new JSONObject();
        image.put("large", g.getString("thumbnail"));
        image.put("medium", g.getString("thumbnail"));
        image.put("thumbnail", g.getString("thumbnail"));
        images.add(image);
        v.put("productImages", images);
        v.put("cateId", g.getIntValue("cateId"));
        v.put("brandId", g.getIntValue("brandId"));
        JSONArray intro = g.getJSONArray("introductionImages");
        v.put("introductionImages", intro == null ? new JSONArray() : intro);
        v.putAll(score(st, id));
        List<JSONObject> reviews = reviewsOf(st, id);
        java.util.Collections.reverse(reviews);
        v.put("reviews", new ArrayList<>(reviews.subList(0, Math.min(3, reviews.size()))));
        return v;
    }

    /** The goods' score on the app's scale (10-50: stars x 10, the reviews' average), its review
     *  count and the share of good reviews (4 stars and up) in percent; 0 without reviews. */
    static JSONObject score(Store st, int goodsId) {
        List<JSONObject> reviews = reviewsOf(st, goodsId);
        int sum = 0;
        int good = 0;
        for (JSONObject rv : reviews) {
            sum += rv.getIntValue("score");
            good += rv.getIntValue("score") >= 40 ? 1 : 0;
        }
        float score = reviews.isEmpty() ? 0 : sum / (float) reviews.size();
        JSONObject v = new JSONObject();
        v.put("reviewCount", reviews.size());
        v.put("score", score);
        int tenths = (int) score; // as the app writes a score: 45 is "4.5", 40 is "4"
        v.put("scoreStr", tenths % 10 > 0 ? tenths / 10 + "." + tenths % 10 : String.valueOf(tenths / 10));
        v.put("scoreRate", String.valueOf(reviews.isEmpty() ? 0 : Math.round(good * 100f / reviews.size())));
        return v;
    }

    /** The goods of the keyword, category and brand sent (0: any), in the order sent (price_asc, price_desc, score). */
    static String goodsList(Store st, Request r) {
        String keyword = r.get("keyword", "");
        int cateId = r.getInt("cateId", 0);
        int brandId = r.getInt("brandId", 0);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject g : shopGoods(st)) {
            if ((keyword.isEmpty() || g.getString("name").contains(keyword))
                    && (cateId <= 0 || g.getIntValue("cateId") == cateId) && (brandId <= 0 || g.getIntValue("brandId") == brandId)) {
                all.add(goodsView(st, g));
            }
        }
        String order = r.get("order", "");
        if (order.startsWith("price")) {
            all.sort(java.util.Comparator.comparingDouble(g -> (order.endsWith("desc") ? -1 : 1) * g.getFloatValue("price")));
        } else if (order.startsWith("score")) {
            all.sort(java.util.Comparator.comparingDouble(g -> -g.getFloatValue("score")));
        }
        JSONObject data = MallHandlers.page(all, r);
        data.put("banners", r.getInt("start", 0) == 0 ? st.dataArray("mall", "shopBanners") : new JSONArray());
        data.put("totalnum", all.size());
        return Answers.ok("data", data);
    }

    static String hotList(Store st, Request r) {
        int except = r.getInt("id", 0);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject g : shopGoods(st)) {
            if (g.getIntValue("id") != except) {
                all.add(goodsView(st, g));
            }
        }
        return Answers.ok("data", MallHandlers.page(all, r));
    }

    static String detail(Store st, Request r) {
        int id = r.getInt("id", 0);
        for (JSONObject g : shopGoods(st)) {
            if (g.getIntValue("id") == id) {
                return Answers.ok("data", goodsView(st, g));
            }
        }
        return Answers.status(new JSONObject(), OFF_SALE, "商品已下架");
    }

    /** The reviews of the goods, oldest first, each with its reviewer's pet (family, race, age in months) as it stands now. */
    static List<JSONObject> reviewsOf(Store st, int goodsId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rv : st.list("shopReviews")) {
            if (rv.getIntValue("goodsId") == goodsId) {
                JSONObject v = rv.clone();
                JSONObject u = ShareHandlers.user(st, rv.getJSONObject("user").getIntValue("id"));
                JSONObject p = ShareHandlers.profile(st, u, 0);
                JSONObject user = new JSONObject();
                user.put("id", p.getIntValue("id"));
                user.put("name", p.getString("name"));
                user.put("icon", p.getString("icon"));
                user.put("agemonth", p.getIntValue("agemonth"));
                JSONObject family = new JSONObject();
                family.put("id", p.getIntValue("familyId"));
                family.put("name", p.getString("familyname"));
                user.put("family", family);
                JSONObject race = new JSONObject();
                race.put("id", p.getIntValue("raceId"));
                user.put("race", race);
                v.put("user", user);
                out.add(v);
            }
        }
        return out;
    }

    static String reviews(Store st, Request r) {
        int goodsId = r.getInt("id", r.getInt("type", 0));
        List<JSONObject> list = reviewsOf(st, goodsId);
        List<JSONObject> newest = new ArrayList<>(list);
        java.util.Collections.reverse(newest);
        JSONObject data = MallHandlers.page(newest, r);
        data.put("goods", score(st, goodsId));
        data.put("totalnum", list.size());
        return Answers.ok("data", data);
    }

    // ---- cart

    static int me(Store st, Request r) {
        JSONObject u = Answers.user(st, r);
        return u == null ? 0 : u.getIntValue("id");
    }

    static List<JSONObject> cartOf(Store st, int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.list("cartItems")) {
            if (c.getIntValue("userId") == userId) {
                out.add(c);
            }
        }
        return out;
    }

    static String cartCount(Store st, Request r) {
        int n = 0;
        for (JSONObject c : cartOf(st, me(st, r))) {
            n += c.getIntValue("quantity");
        }
        JSONObject data = new JSONObject();
        data.put("cartNum", n);
        return Answers.ok("data", data);
    }

    static JSONObject operated(JSONObject c, JSONObject p) {
        JSONObject d = new JSONObject();
        d.put("id", c.getLongValue("id"));
        d.put("productid", c.getLongValue("productId"));
        d.put("quantity", c.getIntValue("quantity"));
        d.put("stock", p.getIntValue("stock"));
        d.put("isMarketable", true);
        d.put("isOutOfStock", p.getIntValue("stock") < c.getIntValue("quantity"));
        return d;
    }

    /** Adds one (or "quantity") of a product; refused when out of stock or over its limit. */
    static String cartAdd(Store st, Request r) {
        int userId = me(st, r);
        if (userId == 0) {
            return Answers.fail("not logged in");
        }
        long productId = r.getInt("productId", r.getInt("productid", 0));
        JSONObject[] gp = product(st, productId);
        if (gp == null) {
            return Answers.status(new JSONObject(), OFF_SALE, "商品已下架");
        }
        JSONObject p = gp[1];
        int add = Math.max(1, r.getInt("quantity", r.getInt("num", 1)));
        JSONObject item = null;
        for (JSONObject c : cartOf(st, userId)) {
            if (c.getLongValue("productId") == productId) {
                item = c;
            }
        }
        int want = (item == null ? 0 : item.getIntValue("quantity")) + add;
        if (p.getIntValue("stock") < want) {
            return Answers.status(new JSONObject(), SOLD_OUT, "库存不足");
        }
        if (p.getIntValue("limitnum") > 0 && want > p.getIntValue("limitnum")) {
            return Answers.status(new JSONObject(), OVER_LIMIT, "超过限购数量");
        }
        if (item == null) {
            item = new JSONObject();
            item.put("id", st.nextId());
            item.put("userId", userId);
            item.put("productId", productId);
            item.put("goodsId", gp[0].getIntValue("id"));
            st.list("cartItems").add(item);
        }
        item.put("quantity", want);
        return Answers.ok("data", operated(item, p));
    }

    static JSONObject cartLine(Store st, JSONObject c) {
        JSONObject[] gp = product(st, c.getLongValue("productId"));
        JSONObject v = goodsView(st, gp[0]);
        JSONObject p = productView(gp[1]);
        int q = c.getIntValue("quantity");
        v.put("id", c.getIntValue("id"));
        v.put("goodsid", gp[0].getIntValue("id"));
        v.put("product", p);
        v.put("price", p.getFloatValue("price"));
        v.put("priceStr", p.getString("priceStr"));
        v.put("quantity", q);
        v.put("subtotal", p.getFloatValue("price") * q);
        v.put("isLowStock", p.getIntValue("stock") < q);
        return v;
    }

    static String cartList(Store st, Request r) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject c : cartOf(st, me(st, r))) {
            lines.add(cartLine(st, c));
        }
        JSONObject data = new JSONObject();
        data.put("list", lines);
        data.put("nextpage", 0);
        data.put("banners", new JSONArray());
        data.put("totalnum", lines.size());
        return Answers.ok("data", data);
    }

    static JSONObject cartItem(Store st, Request r) {
        int id = r.getInt("id", 0);
        for (JSONObject c : cartOf(st, me(st, r))) {
            if (c.getIntValue("id") == id) {
                return c;
            }
        }
        return null;
    }

    static String cartEdit(Store st, Request r) {
        JSONObject c = cartItem(st, r);
        if (c == null) {
            return Answers.fail("no such cart item");
        }
        JSONObject p = product(st, c.getLongValue("productId"))[1];
        int q = Math.max(1, r.getInt("quantity", c.getIntValue("quantity")));
        if (p.getIntValue("stock") < q) {
            return Answers.status(new JSONObject(), SOLD_OUT, "库存不足");
        }
        if (p.getIntValue("limitnum") > 0 && q > p.getIntValue("limitnum")) {
            return Answers.status(new JSONObject(), OVER_LIMIT, "超过限购数量");
        }
        c.put("quantity", q);
        return Answers.ok("data", operated(c, p));
    }

    static String cartDelete(Store st, Request r) {
        JSONObject c = cartItem(st, r);
        if (c == null) {
            return Answers.fail("no such cart item");
        }
        st.list("cartItems").remove(c);
        JSONObject p = product(st, c.getLongValue("productId"))[1];
        JSONObject d = operated(c, p);
        d.put("quantity", 0);
        return Answers.ok("data", d);
    }

    // ---- addresses

    static List<JSONObject> addressesOf(Store st, int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : st.list("shopAddresses")) {
            if (a.getIntValue("userId") == userId) {
                out.add(a);
            }
        }
        return out;
    }

    static JSONObject addressView(JSONObject a) {
        // A copy: fastjson's JSONObject(Map) wraps the map it is given.
        JSONObject v = a.clone();
        v.remove("userId");
        return v;
    }

    static String addressAdd(Store st, Request r) {
        int userId = me(st, r);
        String consignee = r.get("consignee", "");
        String phone = r.get("phone", "");
        String address = r.get("address", "");
        if (consignee.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            return Answers.fail("请填写完整的收货信息");
        }
        List<JSONObject> mine = addressesOf(st, userId);
        JSONObject a = null;
        for (JSONObject old : mine) {
            if (old.getIntValue("id") == r.getInt("id", 0)) {
                a = old; // an edit of one of the user's addresses
            }
        }
        boolean isDefault = mine.isEmpty() || "true".equals(r.get("isdefault", r.get("isDefault", "false")))
                || a != null && a.getBooleanValue("isDefault") && mine.size() == 1;
        if (isDefault) {
            for (JSONObject o : mine) {
                o.put("isDefault", false);
            }
        }
        if (a == null) {
            a = new JSONObject();
            a.put("id", st.nextId());
            st.list("shopAddresses").add(a);
        }
        a.put("userId", userId);
        a.put("consignee", consignee);
        a.put("phone", phone);
        a.put("address", address);
        a.put("areaid", r.getInt("areaid", 0));
        a.put("areaName", regionName(JSONArray.parseArray(appAddresses()), r.getInt("areaid", 0), ""));
        a.put("isDefault", isDefault);
        return Answers.ok("data", addressView(a));
    }

    /** The region picker's data of the app (its asset address.txt): provinces, their cities and
     *  their districts. */
    static String appAddresses() {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                    System.getProperty("basedir", "."), "src/main/assets/address.txt")), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A region's name as the picker shows it, from the province down ("上海市 上海 浦东新区");
     *  "" for an id the regions lack. */
    static String regionName(JSONArray regions, int areaId, String above) {
        for (Object o : regions) {
            JSONObject region = (JSONObject) o;
            String name = (above.isEmpty() ? "" : above + " ") + region.getString("title");
            String below = regionName(region.getJSONArray("list"), areaId, name);
            if (region.getIntValue("areaId") == areaId || !below.isEmpty()) {
                return region.getIntValue("areaId") == areaId ? name : below;
            }
        }
        return "";
    }

    static String addressList(Store st, Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addressesOf(st, me(st, r))) {
            list.add(addressView(a));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("nextpage", 0);
        return Answers.ok("data", data);
    }

    // ---- checkout and orders

    static JSONArray paymentPlugins() {
        JSONArray plugins = new JSONArray();
        String[][] all = {{"wechatPaymentPlugin", "微信支付", "wechat"}, {"alipayMobilePaymentPlugin", "支付宝", "alipaymobile"}};
        for (String[] p : all) {
            JSONObject o = new JSONObject();
            o.put("id", p[0]);
            o.put("name", p[1]);
            o.put("flag", p[2]);
            plugins.add(o);
        }
        return plugins;
    }

    /** The lines of the cart items named (comma-separated ids; all of the cart when none). */
    static List<JSONObject> chosen(Store st, int userId, String ids) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cartOf(st, userId)) {
            if (ids == null || ids.isEmpty() || ("," + ids + ",").contains("," + c.getIntValue("id") + ",")) {
                out.add(c);
            }
        }
        return out;
    }

    static JSONObject orderOf(Store st, List<JSONObject> items) {
        JSONObject order = new JSONObject();
        JSONArray lines = new JSONArray();
        float price = 0;
        int quantity = 0;
        float freight = 0;
        float minimum = 0;
        for (JSONObject c : items) {
            JSONObject[] gp = product(st, c.getLongValue("productId"));
            JSONObject line = new JSONObject();
            int q = c.getIntValue("quantity");
            float each = gp[1].getFloatValue("price");
            line.put("id", st.nextId());
            line.put("goodsid", gp[0].getIntValue("id"));
            line.put("sn", "P" + gp[1].getIntValue("id"));
            line.put("type", "general");
            line.put("product", productView(gp[1]));
            line.put("price", each);
            line.put("priceStr", String.format("%.2f", each));
            line.put("quantity", q);
            line.put("subtotal", each * q);
            line.put("isReviewed", 0);
            lines.add(line);
            price += each * q;
            quantity += q;
            freight = Math.max(freight, gp[0].getFloatValue("freight"));
            minimum = Math.max(minimum, gp[0].getFloatValue("minimumPrice"));
        }
        if (price >= minimum) {
            freight = 0;
        }
        order.put("orderItems", lines);
        order.put("price", price);
        order.put("freight", freight);
        order.put("amount", price + freight);
        order.put("amountStr", String.format("%.2f", price + freight));
        order.put("amountPayable", price + freight);
        order.put("quantity", quantity);
        order.put("paymentPlugins", paymentPlugins());
        return order;
    }

    static String cartToken(Store st, Request r) {
        int userId = me(st, r);
        String ids = r.get("cartItemIds", "");
        List<JSONObject> items = chosen(st, userId, ids);
        if (items.isEmpty()) {
            return Answers.fail("购物车是空的");
        }
        JSONObject token = new JSONObject();
        token.put("token", "ct" + st.nextId());
        token.put("userId", userId);
        token.put("cartItemIds", ids);
        st.list("cartTokens").add(token);
        JSONObject data = new JSONObject();
        data.put("cartToken", token.getString("token"));
        data.put("cartItemIds", ids);
        data.put("order", orderOf(st, items));
        List<JSONObject> receivers = new ArrayList<>();
        for (JSONObject a : addressesOf(st, userId)) {
            receivers.add(addressView(a));
            if (a.getBooleanValue("isDefault")) {
                data.put("defaultReceiver", addressView(a));
            }
        }
        data.put("receivers", receivers);
        data.put("paymentPlugins", paymentPlugins());
        JSONArray methods = new JSONArray();
        JSONObject online = new JSONObject();
        online.put("id", 1);
        online.put("name", "在线支付");
        methods.add(online);
        data.put("paymentMethods", methods);
        return Answers.ok("data", data);
    }

    static String createOrder(Store st, Request r) {
        int userId = me(st, r);
        JSONObject token = st.find("cartTokens", "token", r.get("cartToken", ""));
        if (token == null || token.getIntValue("userId") != userId) {
            return Answers.fail("请重新结算");
        }
        JSONObject receiver = null;
        for (JSONObject a : addressesOf(st, userId)) {
            if (a.getLongValue("id") == r.getInt("receiverId", 0)) {
                receiver = a;
            }
        }
        if (receiver == null) {
            return Answers.fail("请选择收货地址");
        }
        List<JSONObject> items = chosen(st, userId, token.getString("cartItemIds"));
        if (items.isEmpty()) {
            return Answers.fail("购物车是空的");
        }
        JSONObject order = orderOf(st, items);
        order.put("sn", "SN" + st.nextId());
        order.put("userId", userId);
        order.put("status", "pendingPayment");
        order.put("type", "general");
        order.put("createDate", System.currentTimeMillis());
        order.put("consignee", receiver.getString("consignee"));
        order.put("phone", receiver.getString("phone"));
        order.put("address", receiver.getString("address"));
        order.put("areaName", receiver.getString("areaName"));
        order.put("isReviewed", 0);
        st.list("cartItems").removeAll(items);
        st.list("cartTokens").remove(token);
        st.list("shopOrders").add(order);
        return Answers.ok("data", view(order));
    }

    /** The order as the app reads it: the time left to pay is 30 minutes from its creation. */
    static JSONObject view(JSONObject order) {
        JSONObject v = order.clone();
        v.remove("userId");
        v.put("paySurplusTime", Math.max(0, 30 * 60 * 1000L - (System.currentTimeMillis() - order.getLongValue("createDate"))));
        return v;
    }

    /** The order of the number sent, if the signed-in user's (the cancel sends no token: then by
     *  its number alone). */
    static JSONObject ownOrder(Store st, Request r) {
        JSONObject o = st.find("shopOrders", "sn", r.get("sn", ""));
        if (o != null && Answers.token(r) == null) {
            return o;
        }
        return o != null && o.getIntValue("userId") == me(st, r) ? o : null;
    }

    /** The pay record of an unpaid order: which plug-in, and the data it is started with. */
    static String payRecord(Store st, Request r) {
        JSONObject o = ownOrder(st, r);
        if (o == null || !"pendingPayment".equals(o.getString("status"))) {
            return Answers.fail("订单不能支付");
        }
        // coins used take 1 from the amount per 100; the user must hold them
        int points = r.getInt("points", 0);
        if (points > 0 && CoinHandlers.balance(st, me(st, r)) < points) {
            return Answers.fail("积分不足");
        }
        o.put("points", points);
        o.put("amountPayable", o.getFloatValue("amount") - points / 100f);
        String plugin = r.get("paymentId", "wechatPaymentPlugin");
        JSONObject data = new JSONObject();
        data.put("flag", plugin.startsWith("alipay") ? "alipaymobile" : "wechat");
        data.put("outtradno", "T" + o.getString("sn"));
        JSONObject pay = new JSONObject();
        pay.put("appid", "stand-in");
        pay.put("partnerid", "stand-in");
        pay.put("prepayid", "prepay-" + o.getString("sn"));
        pay.put("noncestr", String.valueOf(st.nextId()));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("packageValue", "Sign=WXPay");
        pay.put("sign", "unsigned");
        data.put("paydata", pay);
        return Answers.ok("data", data);
    }

    static String orderList(Store st, Request r) {
        int userId = me(st, r);
        String status = r.get("status", "");
        List<JSONObject> list = new ArrayList<>();
        JSONObject counts = new JSONObject();
        for (String s : new String[] {"pendingPayment", "pendingShipment", "shipped", "pendingEvaluate"}) {
            counts.put(s, 0);
        }
        List<JSONObject> all = st.list("shopOrders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject o = all.get(i);
            if (o.getIntValue("userId") != userId) {
                continue;
            }
            String s = o.getString("status");
            if (counts.containsKey(s)) {
                counts.put(s, counts.getIntValue(s) + 1);
            }
            if (status.isEmpty() || status.equals(s)) {
                list.add(view(o));
            }
        }
        JSONObject data = MallHandlers.page(list, r);
        data.put("statusNum", counts);
        return Answers.ok("data", data);
    }

    static String orderDetail(Store st, Request r) {
        JSONObject o = ownOrder(st, r);
        return o == null ? Answers.fail("没有这个订单") : Answers.ok("data", view(o));
    }

    /** Moves an order of the signed-in user from one status to the next; refused otherwise. */
    static String orderStep(Store st, Request r, String from, String to) {
        JSONObject o = ownOrder(st, r);
        if (o == null || !from.equals(o.getString("status"))) {
            return Answers.fail("订单状态已改变");
        }
        o.put("status", to);
        return Answers.ok();
    }

    /** A review of one goods of a received order; the order is done once all are reviewed. */
    static String review(Store st, Request r) {
        int userId = me(st, r);
        JSONObject order = null;
        JSONObject line = null;
        for (JSONObject o : st.list("shopOrders")) {
            if (o.getIntValue("userId") != userId || !"pendingEvaluate".equals(o.getString("status"))) {
                continue;
            }
            for (Object l : o.getJSONArray("orderItems")) {
                JSONObject item = (JSONObject) l;
                if (String.valueOf(item.getIntValue("id")).equals(r.get("orderId", ""))
                        || o.getString("sn").equals(r.get("orderId", ""))
                                && String.valueOf(item.getIntValue("goodsid")).equals(r.get("goodsId", ""))) {
                    order = o;
                    line = item;
                }
            }
        }
        if (line == null || line.getIntValue("isReviewed") == 1) {
            return Answers.fail("不能评价");
        }
        JSONObject rv = new JSONObject();
        rv.put("id", st.nextId());
        rv.put("goodsId", line.getIntValue("goodsid"));
        rv.put("score", Math.round(Float.parseFloat(r.get("starNum", "50"))));
        rv.put("content", r.get("content", ""));
        rv.put("createDate", System.currentTimeMillis());
        JSONObject user = new JSONObject();
        JSONObject u = Answers.user(st, r);
        user.put("id", userId);
        user.put("name", u == null ? "" : u.getString("name"));
        rv.put("user", user);
        JSONArray pics = new JSONArray();
        for (int n = 0; n < 9; n++) {
            // the picture file_picN is described by the JSON text data_pic(N+1)
            byte[] file = r.files.get("file_pic" + n);
            String sent = r.get("data_pic" + (n + 1), "");
            if (file != null) {
                JSONObject pic = sent.trim().startsWith("{") ? JSONObject.parseObject(sent) : new JSONObject();
                String path = "/upload/review/" + rv.getIntValue("id") + "_" + n + ".jpg";
                st.files.put(r.host + path, file);
                pic.put("path", "http://" + r.host + path);
                pic.put("itemtype", "pic");
                pics.add(pic);
            }
        }
        rv.put("pics", pics);
        st.list("shopReviews").add(rv);
        line.put("isReviewed", 1);
        boolean all = true;
        for (Object l : order.getJSONArray("orderItems")) {
            all &= ((JSONObject) l).getIntValue("isReviewed") == 1;
        }
        if (all) {
            order.put("status", "completed");
            order.put("isReviewed", 1);
        }
        // the review's coins, as the coin task of reviewing goods allows today
        int coins = CoinHandlers.earn(st, userId, "mgoodscomment");
        JSONObject data = new JSONObject();
        data.put("id", rv.getIntValue("id"));
        data.put("isAddscore", coins > 0 ? 1 : 0);
        return Answers.ok("data", data);
    }
}
