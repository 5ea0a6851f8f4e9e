/*
 * Part of the stand-in backend (see StubServer): the coin part's endpoints: coins ("uscore"),
 * the gift shop ("gift"), its help documents, medals and growth, and the coins, growth and level
 * table that a login answer carries (login). The coin rules, gifts,
 * documents, medals and levels are server-owned data (data/coin.json); every user's coins are a
 * ledger of what the app did before (coin tasks and the levels they reach add, gift exchanges
 * take). An exchange that costs more coins than the user holds is refused; a gift that also costs
 * money waits for a payment that the WeChat Pay stand-in never makes, so it stays unpaid.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CoinHandlers {

    /** The code of an exchange refused for too few coins. */
    static final int TOO_FEW_COINS = 6001;

    private CoinHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "api/v01/uscore/config", r -> config(st));
        Answers.on(s, "api/v01/uscore/add", Answers.checked(st, r -> add(st, r)));
        Answers.on(s, "api/v01/uscore/current", Answers.checked(st, r -> current(st, r)));
        Answers.on(s, "api/v01/gift/list", r -> giftList(st));
        Answers.on(s, "api/v01/gift/detail", r -> giftDetail(st, r));
        Answers.on(s, "gift/giftExchange", Answers.checked(st, r -> exchange(st, r)));
        Answers.on(s, "api/v01/gift/exchange/list", Answers.checked(st, r -> myExchanges(st, r)));
        Answers.on(s, "api/v01/common/doc/list", r -> docs(st, r));
        Answers.on(s, "api/v01/medal/my", Answers.checked(st, r -> medals(st, r)));
        Answers.on(s, "api/v01/medal/my/process", Answers.checked(st, r -> medalProgress(st, r)));
        Answers.on(s, "api/v01/ugrowth/my", Answers.checked(st, r -> growth(st, r)));
    }

    // ---- the ledger

    /** The user's coins: everything earned less everything spent. */
    public static int balance(Store st, int userId) {
        int sum = 0;
        for (JSONObject e : st.list("coinLedger")) {
            if (e.getIntValue("userId") == userId) {
                sum += e.getIntValue("value");
            }
        }
        return sum;
    }

    /** Everything the user earned (of one type, or of all when type is null). */
    static int earned(Store st, int userId, String type) {
        int sum = 0;
        for (JSONObject e : st.list("coinLedger")) {
            if (e.getIntValue("userId") == userId && e.getIntValue("value") > 0
                    && (type == null || type.equals(e.getString("type")))) {
                sum += e.getIntValue("value");
            }
        }
        return sum;
    }

    static int earnedToday(Store st, int userId, String type) {
        String today = day(System.currentTimeMillis());
        int sum = 0;
        for (JSONObject e : st.list("coinLedger")) {
            if (e.getIntValue("userId") == userId && type.equals(e.getString("type"))
                    && today.equals(day(e.getLongValue("ctime")))) {
                sum += e.getIntValue("value");
            }
        }
        return sum;
    }

    static int everEarned(Store st, int userId, String type) {
        return earned(st, userId, type);
    }

    static void book(Store st, int userId, String type, int value) {
        JSONObject e = new JSONObject();
        e.put("userId", userId);
        e.put("type", type);
        e.put("value", value);
        e.put("ctime", System.currentTimeMillis());
        st.list("coinLedger").add(e);
    }

    /** A coin task done (data/coin.json's tasks): books the coins of one action, as many as today's
     *  limit leaves (a once-only task's: its limit ever), and the coins of each level that the
     *  growth then reaches (levels[].score, which LevelUpgradeActivity announces); the task's coins. */
    static int earn(Store st, int userId, String type) {
        return earn(st, userId, type, type);
    }

    /** As above, booked as type with the value and limit of the task rule: a first comment (a sofa,
     *  piccommentsofa or topiccommentsofa) with its comment task's, as today's sofa items give them. */
    static int earn(Store st, int userId, String type, String rule) {
        JSONObject t = task(st, rule);
        if (t == null || userId <= 0) {
            return 0;
        }
        int done = t.getIntValue("once") == 1 && !"login".equals(type) && !"giftshare".equals(type)
                ? everEarned(st, userId, type) : earnedToday(st, userId, type);
        int value = Math.min(t.getIntValue("value"), t.getIntValue("limit") - done);
        if (value <= 0) {
            return 0;
        }
        int before = growUser(st, userId).getIntValue("level");
        book(st, userId, type, value);
        for (Object o : st.dataArray("coin", "levels")) {
            JSONObject l = (JSONObject) o;
            if (l.getIntValue("level") > before && growth(st, userId) >= l.getIntValue("grows")) {
                book(st, userId, "level", l.getIntValue("score"));
            }
        }
        return value;
    }

    /** The user's growth: the coins the coin tasks and sofas brought (not level rewards, codes or gates). */
    static int growth(Store st, int userId) {
        int sum = earned(st, userId, "piccommentsofa") + earned(st, userId, "topiccommentsofa");
        for (Object o : st.dataArray("coin", "tasks")) {
            sum += earned(st, userId, ((JSONObject) o).getString("type"));
        }
        return sum;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static JSONObject task(Store st, String type) {
        for (Object o : st.dataArray("coin", "tasks")) {
            if (type.equals(((JSONObject) o).getString("type"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The signed-in user, or the user the request names (woId, woid, twoId). */
    static int userOf(Store st, Request r) {
        JSONObject me = Answers.user(st, r);
        int named = r.getInt("twoId", r.getInt("woId", r.getInt("woid", 0)));
        return named > 0 ? named : me == null ? 0 : me.getIntValue("id");
    }

    static JSONObject userInfo(Store st, int userId) {
        JSONObject u = st.find("users", "id", userId);
        JSONObject info = new JSONObject();
        info.put("id", userId);
        info.put("woid", userId);
        info.put("name", u == null ? "" : u.getString("name") != null ? u.getString("name") : u.getString("nickname"));
        info.put("icon", u == null ? "" : u.getString("icon"));
        info.put("wtype", u == null ? 0 : u.getIntValue("wtype"));
        return info;
    }

    // ---- coins

    static JSONObject rules(Store st, String key) {
        JSONObject out = new JSONObject();
        for (Object o : st.dataArray("coin", key)) {
            JSONObject t = ((JSONObject) o).clone();
            out.put(t.getString("type"), t);
        }
        return out;
    }

    static String config(Store st) {
        JSONObject all = rules(st, "tasks");
        all.putAll(rules(st, "special"));
        all.putAll(rules(st, "punish"));
        JSONObject data = new JSONObject();
        data.put("uscore", all);
        return Answers.ok("data", data);
    }

    /** A coin task: adds its coins unless today's (or a once-only task's) limit is reached. */
    static String add(Store st, Request r) {
        JSONObject me = Answers.user(st, r);
        if (me == null && Answers.token(r) == null) {
            // The app's coin task (ParamScoreType) sends only its type, no token: the stand-in,
            // serving one device, credits the user signed in last on it.
            List<JSONObject> sessions = st.list("sessions");
            me = sessions.isEmpty() ? null : sessions.get(sessions.size() - 1).getJSONObject("user");
        }
        if (me == null) {
            return Answers.fail("not logged in");
        }
        String type = r.get("type", "");
        if (task(st, type) == null) {
            return Answers.fail("no such task");
        }
        int userId = me.getIntValue("id");
        int value = earn(st, userId, type);
        JSONObject data = new JSONObject();
        data.put("score", value);
        data.put("total", balance(st, userId));
        return Answers.ok("data", data);
    }

    /** Today's coins of each task (CurrentCoreData). */
    static JSONObject today(Store st, int userId) {
        JSONObject current = new JSONObject();
        for (Object o : st.dataArray("coin", "tasks")) {
            JSONObject t = ((JSONObject) o).clone();
            // The app reads "once" as the coins of one action (as in myGrowth).
            t.put("once", t.getIntValue("value"));
            t.put("score", earnedToday(st, userId, t.getString("type")));
            current.put(t.getString("type"), t);
        }
        // A first comment (sofa) brings its comment task's coins (as in myGrowth); today's: those booked as a sofa.
        for (String[] k : new String[][] {{"piccommentsofa", "piccomment"}, {"topiccommentsofa", "topiccomment"}}) {
            JSONObject t = current.getJSONObject(k[1]).clone();
            t.put("type", k[0]);
            t.put("score", earnedToday(st, userId, k[0]));
            current.put(k[0], t);
        }
        return current;
    }

    static String current(Store st, Request r) {
        int userId = userOf(st, r);
        JSONObject data = new JSONObject();
        data.put("current", today(st, userId));
        data.put("special", rules(st, "special"));
        data.put("punish", rules(st, "punish"));
        data.put("total", balance(st, userId));
        data.put("duration", earnedToday(st, userId, "duration"));
        data.put("user", growUser(st, userId));
        data.put("exchange", records(st, 10));
        return Answers.ok("data", data);
    }

    // ---- gift shop

    static JSONArray records(Store st, int max) {
        JSONArray out = new JSONArray();
        List<JSONObject> all = st.list("giftExchanges");
        for (int i = all.size() - 1; i >= 0 && out.size() < max; i--) {
            JSONObject x = all.get(i);
            JSONObject rec = new JSONObject();
            JSONObject u = userInfo(st, x.getIntValue("woid"));
            rec.put("woid", x.getIntValue("woid"));
            rec.put("userName", u.getString("name"));
            rec.put("userIcon", u.getString("icon"));
            rec.put("title", x.getString("title"));
            rec.put("icon", x.getString("icon"));
            rec.put("showtime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(x.getLongValue("ctime"))));
            out.add(rec);
        }
        return out;
    }

    static JSONObject gift(Store st, int id) {
        for (Object o : st.dataArray("coin", "gifts")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static long exchangedNum(Store st, int giftId) {
        return st.list("giftExchanges").stream().filter(x -> x.getIntValue("giftid") == giftId)
                .mapToLong(x -> x.getIntValue("num")).sum();
    }

    static String giftList(Store st) {
        JSONArray list = new JSONArray();
        for (Object o : st.dataArray("coin", "gifts")) {
            JSONObject g = (JSONObject) o;
            JSONObject item = new JSONObject();
            for (String k : new String[] {"id", "title", "icon", "price", "level"}) {
                item.put(k, g.get(k));
            }
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("record", records(st, 10));
        return Answers.ok("data", data);
    }

    static String giftDetail(Store st, Request r) {
        int id = r.getInt("giftId", r.getInt("id", 0));
        JSONObject g = gift(st, id);
        if (g == null) {
            return Answers.fail("no such gift");
        }
        JSONObject view = new JSONObject();
        view.put("giftId", id);
        st.list("giftViews").add(view);
        JSONObject data = g.clone();
        // The app takes an isvalid other than 0 as "cannot be exchanged" and shows invalidexplain:
        // the signed-in user's level must reach the gift's, the user live in its province (0: any)
        // and the pet's age in months lie within its limits (0: none).
        JSONObject me = Answers.user(st, r);
        if (me == null && Answers.token(r) == null) {
            // the detail sends no token: as for the coin tasks, the user signed in last on the device
            List<JSONObject> sessions = st.list("sessions");
            me = sessions.isEmpty() ? null : sessions.get(sessions.size() - 1).getJSONObject("user");
        }
        String why = "";
        if (me != null) {
            JSONObject grow = growUser(st, me.getIntValue("id"));
            int months = ShareHandlers.ageMonth(me);
            if (grow.getIntValue("level") < g.getIntValue("level")) {
                why = "等级不足，达到" + g.getIntValue("level") + "级才能兑换";
            } else if (g.getIntValue("province") != 0 && me.getIntValue("provid") != g.getIntValue("province")) {
                why = "该礼品仅限指定地区兑换";
            } else if (g.getIntValue("agemin") > 0 && months < g.getIntValue("agemin")
                    || g.getIntValue("agemax") > 0 && months > g.getIntValue("agemax")) {
                why = "宝贝的年龄不符合兑换条件";
            }
        }
        data.put("isvalid", why.isEmpty() ? 0 : 1);
        data.put("invalidexplain", why.isEmpty() ? g.getString("invalidexplain") : why);
        data.put("status", 1);
        data.put("exchangenum", exchangedNum(st, id));
        data.put("viewnum", st.list("giftViews").stream().filter(v -> v.getIntValue("giftId") == id).count());
        data.put("sharenum", 0);
        data.put("items", new JSONArray());
        data.put("otherinfo", new JSONArray());
        return Answers.ok("data", data);
    }

    static String exchange(Store st, Request r) {
        JSONObject me = Answers.user(st, r);
        if (me == null) {
            return Answers.fail("not logged in");
        }
        int userId = me.getIntValue("id");
        JSONObject g = gift(st, r.getInt("giftId", 0));
        int num = r.getInt("num", 1);
        if (g == null || num <= 0) {
            return Answers.fail("no such gift");
        }
        int cost = g.getIntValue("price") * num;
        int coins = balance(st, userId);
        if (cost > coins) {
            return Answers.status(new JSONObject(), TOO_FEW_COINS, "coins too few: " + coins + " of " + cost);
        }
        book(st, userId, "gift", -cost);
        JSONObject x = new JSONObject();
        x.put("id", st.nextId());
        x.put("giftid", g.getIntValue("id"));
        x.put("title", g.getString("title"));
        x.put("icon", g.getString("icon"));
        x.put("price", g.getIntValue("price"));
        x.put("gtype", g.getIntValue("gtype"));
        x.put("num", num);
        x.put("woid", userId);
        x.put("expname", r.get("expname", ""));
        x.put("expphone", r.get("expphone", ""));
        x.put("expaddress", r.get("expaddress", ""));
        x.put("expordernum", "");
        // Not shipped yet: status 0 (the app reads status > 0 as shipped). A gift with a money part
        // (gtype 2) also waits for a WeChat payment that the stand-in never makes.
        boolean money = g.getDoubleValue("realprice") > 0;
        x.put("status", 0);
        x.put("isdeleted", 0);
        x.put("ctime", System.currentTimeMillis());
        x.put("mtime", System.currentTimeMillis());
        x.put("otherinfo", new JSONArray());
        st.list("giftExchanges").add(x);
        JSONObject data = x.clone();
        data.put("currentscore", balance(st, userId));
        if (money) {
            JSONObject pay = new JSONObject();
            pay.put("appid", "stand-in");
            pay.put("partnerid", "stand-in");
            pay.put("prepayid", "prepay-" + x.getIntValue("id"));
            pay.put("noncestr", Integer.toHexString(x.getIntValue("id")));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packageValue", "Sign=WXPay");
            pay.put("sign", "");
            data.put("paydata", pay);
        }
        return Answers.ok("data", data);
    }

    static String myExchanges(Store st, Request r) {
        JSONObject me = Answers.user(st, r);
        List<JSONObject> mine = new ArrayList<>();
        List<JSONObject> all = st.list("giftExchanges");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (me != null && all.get(i).getIntValue("woid") == me.getIntValue("id")) {
                mine.add(all.get(i));
            }
        }
        return Answers.ok("data", MallHandlers.page(mine, r));
    }

    static String docs(Store st, Request r) {
        int dtype = r.getInt("dtype", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : st.dataArray("coin", "docs")) {
            if (dtype == 0 || ((JSONObject) o).getIntValue("dtype") == dtype) {
                list.add((JSONObject) o);
            }
        }
        return Answers.ok("data", MallHandlers.page(list, r));
    }

    // ---- medals and growth

    /** What a medal's rule (data/coin.json, after the app's medal texts) counts of the user's
     *  records: praises, comments (by others) and first comments ("sofas") on photos, days in a
     *  row with a photo up to today, followers, gate questions answered, gates passed (all or the
     *  one of the medal's title), users praising the user's photos, leading the most praised
     *  photos (of all, "daren"; of a day, "star"), and the user's own record ("member"). */
    static int medalScore(Store st, int userId, JSONObject m) {
        List<Integer> picIds = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (JSONObject p : st.list("pics")) {
            if (p.getIntValue("woid") == userId) {
                picIds.add(p.getIntValue("id"));
                days.add(p.getString("createtime").substring(0, 10));
            }
        }
        switch (m.getString("rule")) {
        case "praised":
            return (int) st.list("praises").stream().filter(p -> picIds.contains(p.getIntValue("picid"))).count();
        case "babies":
            return (int) st.list("praises").stream().filter(p -> picIds.contains(p.getIntValue("picid"))
                    && p.getIntValue("pwoid") != userId).map(p -> p.getIntValue("pwoid")).distinct().count();
        case "commented":
            return (int) st.list("comments").stream().filter(c -> c.getIntValue("woid") == userId
                    && c.getIntValue("cwoid") != userId).count();
        case "sofas": {
            List<Integer> firsts = new ArrayList<>();
            int n = 0;
            for (JSONObject c : st.list("comments")) {
                if (!firsts.contains(c.getIntValue("picid"))) {
                    firsts.add(c.getIntValue("picid"));
                    n += c.getIntValue("cwoid") == userId && c.getIntValue("woid") != userId ? 1 : 0;
                }
            }
            return n;
        }
        case "postdays": {
            java.util.Calendar day = java.util.Calendar.getInstance();
            int n = 0;
            while (days.contains(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()))) {
                n++;
                day.add(java.util.Calendar.DAY_OF_MONTH, -1);
            }
            return n;
        }
        case "fans":
            return (int) st.list("follows").stream().filter(f -> f.getIntValue("to") == userId).count();
        case "member":
            return st.find("users", "id", userId) != null ? 1 : 0;
        case "answers":
            return (int) st.list("gateAnswers").stream().filter(a -> a.getIntValue("woId") == userId).count();
        case "gates":
        case "gate": {
            int n = 0;
            for (Object o : st.dataArray("more", "gates")) {
                JSONObject g = (JSONObject) o;
                if ((m.getString("gate") == null || m.getString("gate").equals(g.getString("title")))
                        && MoreHandlers.gateView(st, g, userId).getIntValue("hadpassed") == 1) {
                    n++;
                }
            }
            return n;
        }
        case "daren":
        case "star": {
            // the most praised photo of all, or of each day, with one praise at least
            List<String> led = new ArrayList<>();
            int n = 0;
            for (JSONObject p : ShareHandlers.pics(st, p -> true, "praise")) {
                String day = "daren".equals(m.getString("rule")) ? "" : p.getString("createtime").substring(0, 10);
                if (!led.contains(day)) {
                    led.add(day);
                    n += p.getIntValue("woid") == userId && p.getIntValue("lovetimes") + p.getIntValue("mengtimes")
                            + p.getIntValue("dashingcount") > 0 ? 1 : 0;
                }
            }
            return n;
        }
        default:
            return 0;
        }
    }

    static String medals(Store st, Request r) {
        int userId = userOf(st, r);
        JSONObject data = new JSONObject();
        JSONArray dragon = new JSONArray();
        JSONArray wisdom = new JSONArray();
        int mine = 0;
        int gotDragon = 0;
        for (Object o : st.dataArray("coin", "medals")) {
            JSONObject m = (JSONObject) o;
            JSONObject item = new JSONObject();
            item.put("id", m.getIntValue("id"));
            item.put("name", m.getString("name"));
            item.put("mtype", m.getIntValue("mtype"));
            boolean got = medalScore(st, userId, m) >= m.getIntValue("need");
            item.put("flag", got ? 1 : -1); // the app counts a flag of 0 or more as earned
            item.put("isprompt", 0);
            mine += got ? 1 : 0;
            boolean isDragon = "dragon".equals(m.getString("group"));
            (isDragon ? dragon : wisdom).add(item);
            gotDragon += got && isDragon ? 1 : 0;
        }
        // the titles show the medals earned of each kind ("已集齐N枚")
        data.put("dragon", dragon);
        data.put("wisdom", wisdom);
        data.put("dragonNum", gotDragon);
        data.put("wisdomNum", mine - gotDragon);
        data.put("totalNum", dragon.size() + wisdom.size());
        data.put("mymedalcount", mine);
        return Answers.ok("data", data);
    }

    static String medalProgress(Store st, Request r) {
        int userId = userOf(st, r);
        int id = r.getInt("id", r.getInt("medalId", 0));
        JSONObject data = new JSONObject();
        for (Object o : st.dataArray("coin", "medals")) {
            JSONObject m = (JSONObject) o;
            if (m.getIntValue("id") == id) {
                data.put("needNum", m.getIntValue("need"));
                data.put("nowNum", Math.min(m.getIntValue("need"), medalScore(st, userId, m)));
            }
        }
        return Answers.ok("data", data);
    }

    static JSONObject growUser(Store st, int userId) {
        JSONObject u = userInfo(st, userId);
        int grows = growth(st, userId);
        u.put("growthvalue", grows);
        u.put("score", balance(st, userId));
        JSONObject level = null;
        for (Object o : st.dataArray("coin", "levels")) {
            if (grows >= ((JSONObject) o).getIntValue("grows")) {
                level = (JSONObject) o;
            }
        }
        u.put("level", level == null ? 0 : level.getIntValue("level"));
        u.put("leveltitle", level == null ? "" : level.getString("title"));
        return u;
    }

    /** Today's growth of each rule (MyGrowth). */
    static JSONObject myGrowth(Store st, int userId) {
        JSONObject growth = new JSONObject();
        String[][] keys = {{"logingrowth", "login"}, {"mgoodsevaluationgrowth", "mgoodscomment"},
                {"topicreleasegrowth", "topicrelease"}, {"picreleasegrowth", "picrelease"},
                {"piccommentsofa", "piccomment"}, {"topiccommentsofa", "topiccomment"}, {"duration", "duration"}};
        for (String[] k : keys) {
            JSONObject t = task(st, k[1]);
            JSONObject item = t == null ? new JSONObject() : t.clone();
            // The app reads "once" as the coins of one action and "value" as today's coins.
            item.put("once", t == null ? 0 : t.getIntValue("value"));
            item.put("value", earnedToday(st, userId, k[1]));
            item.put("score", earnedToday(st, userId, k[1]));
            growth.put(k[0], item);
        }
        return growth;
    }

    /** The level table (GrowLevel): lv0..lv12 with their growth range and coin bonus. */
    static JSONObject growthLevel(Store st) {
        JSONArray levels = st.dataArray("coin", "levels");
        JSONObject table = new JSONObject();
        for (int i = 0; i < levels.size(); i++) {
            JSONObject l = levels.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("id", i + 1);
            item.put("level", l.getIntValue("level"));
            item.put("startValue", l.getIntValue("grows"));
            item.put("endValue", i + 1 < levels.size() ? levels.getJSONObject(i + 1).getIntValue("grows") - 1 : l.getIntValue("end"));
            item.put("score", l.getIntValue("score"));
            table.put("lv" + l.getIntValue("level"), item);
        }
        return table;
    }

    /** What a login answer carries of the coin part: the user's growth, level and coins, today's
     *  coins and growth, and the level table. */
    static void login(Store st, JSONObject answer) {
        JSONObject user = answer.getJSONObject("user");
        int userId = user.getIntValue("id");
        JSONObject grow = growUser(st, userId);
        for (String k : new String[] {"growthvalue", "level", "score"}) {
            user.put(k, grow.get(k));
        }
        answer.put("current", today(st, userId));
        answer.put("total", balance(st, userId));
        answer.put("duration", earnedToday(st, userId, "duration"));
        answer.put("growth", myGrowth(st, userId));
        answer.put("growthLevel", growthLevel(st));
    }

    static String growth(Store st, Request r) {
        int userId = userOf(st, r);
        JSONObject data = new JSONObject();
        data.put("user", growUser(st, userId));
        data.put("growth", myGrowth(st, userId));
        List<JSONObject> users = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (JSONObject e : st.list("coinLedger")) {
            if (!ids.contains(e.getIntValue("userId"))) {
                ids.add(e.getIntValue("userId"));
            }
        }
        if (!ids.contains(userId) && userId > 0) {
            ids.add(userId);
        }
        for (int id : ids) {
            users.add(growUser(st, id));
        }
        users.sort((a, b) -> b.getIntValue("growthvalue") - a.getIntValue("growthvalue"));
        JSONArray top = new JSONArray();
        int rank = 0;
        for (int i = 0; i < users.size(); i++) {
            if (i < 5) {
                top.add(users.get(i));
            }
            if (users.get(i).getIntValue("id") == userId) {
                rank = i + 1;
            }
        }
        data.put("top", top);
        data.put("rank", rank);
        return Answers.ok("data", data);
    }
}
