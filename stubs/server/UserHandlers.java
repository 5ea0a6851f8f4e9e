/*
 * Part of the stand-in backend (see StubServer): the endpoints of the user part. Accounts
 * (list "users", one record per phone number) are made by registering with the code that
 * "api/tools/icode/send" issued for the phone (list "icodes"; no SMS can go out here, so the code
 * is only in the store); login checks phone and password and opens a session (Answers.login).
 * The profile screens update the signed-in user's record. Messages of the signed-in user (list
 * "messages": 0 notices, 1 praises, 2 comments) are made from what others did to the user's
 * photos (the share part's lists "comments" and "praises") and from the welcome notice of
 * registration. Third-party login answers "not signed in". App recommendations come from
 * data/user.json.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class UserHandlers {

    private static final Random RANDOM = new Random();

    private UserHandlers() {
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "api/tools/icode/send", r -> sendCode(st, r));
        Answers.on(s, "api/tools/icode/check", r -> checkCode(st, p(r)));
        Answers.on(s, "api/passport/regiset/wwwo", r -> register(st, p(r)));
        Answers.on(s, "api/login/wwwo", r -> login(st, p(r)));
        Answers.on(s, "api/passport/password/reset", r -> resetPassword(st, r));
        Answers.on(s, "api/user/info/update/nopic", Answers.checked(st, r -> updateInfo(st, r, false)));
        Answers.on(s, "api/user/info/update", Answers.checked(st, r -> updateInfo(st, r, true)));
        Answers.on(s, "user/modifyProfile", Answers.checked(st, r -> modifyProfile(st, r)));
        Answers.on(s, "user/setCity", Answers.checked(st, r -> {
            JSONObject u = signedIn(st, r);
            if (u != null) {
                u.put("cityname", p(r).getString("cityName"));
            }
            return Answers.ok();
        }));
        Answers.on(s, "user/logout", r -> {
            String token = token(r);
            if (token != null) {
                Answers.logout(st, token);
            }
            return Answers.ok();
        });
        Answers.on(s, "api/v01/invitation/confirm", Answers.checked(st, r -> inviteConfirm(st, r)));
        Answers.on(s, "api/v01/invitation/query", Answers.checked(st, r -> inviteQuery(st, r)));
        // third-party sign-in: the stand-ins never sign anybody in
        for (String path : new String[] {"api/login/weibo", "api/login/qq", "api/login/wechat",
                "user/thirdPartyBind"}) {
            Answers.on(s, path, r -> Answers.fail("未登录第三方账号"));
        }
        // the web sign-in (douban) starts at the site's sign-in page, which the app opens in a
        // web view; nothing answers there, so nobody gets signed in
        Answers.on(s, "user/thirdPartyLogin", r -> Answers.ok("loginUrl", "http://www.petsite.example/login/douban"));
        Answers.on(s, "user/relieveBind", Answers.checked(st, r -> Answers.ok()));
        Answers.on(s, "wenwen/shareList", Answers.checked(st, r -> {
            // the third-party accounts bound for sharing: none, as sign-in there never succeeds
            JSONObject f = new JSONObject();
            f.put("data", new JSONObject());
            f.put("thirdAccounts", new JSONArray());
            return Answers.ok(f);
        }));
        Answers.on(s, "feedback/add", Answers.checked(st, r -> {
            String content = p(r).getString("content");
            if (content == null || content.trim().isEmpty()) {
                return Answers.fail("内容不能为空");
            }
            JSONObject f = new JSONObject(true);
            f.put("id", st.nextId());
            f.put("content", content);
            JSONObject u = signedIn(st, r);
            f.put("woid", u == null ? p(r).getIntValue("woId") : u.getIntValue("id"));
            st.list("feedback").add(f);
            return Answers.ok();
        }));
        Answers.on(s, "wenwen/info", r -> {
            JSONObject u = ShareHandlers.user(st, p(r).getIntValue("woId"));
            if (u == null) {
                return Answers.fail("用户不存在");
            }
            JSONObject f = new JSONObject(true);
            f.put("woId", u.getIntValue("id"));
            JSONObject info = view(u);
            info.remove("token");
            info.remove("uuid");
            f.put("info", info);
            return Answers.ok(f);
        });
        Answers.on(s, "advise/appList", r -> Answers.ok("appAdviseList", st.dataArray("user", "appAdviseList")));
        // messages
        Answers.on(s, "message/unReadMsgCount", Answers.checked(st, r -> msgCount(st, r)));
        Answers.on(s, "api/v01/message/list", Answers.checked(st, r -> msgList(st, r)));
        Answers.on(s, "message/setReaded", Answers.checked(st, r -> {
            JSONObject m = st.find("messages", "id", p(r).getIntValue("msgId"));
            if (m != null) {
                m.put("status", 1);
            }
            return Answers.ok();
        }));
        Answers.on(s, "message/setReadedAll", Answers.checked(st, r -> {
            for (JSONObject m : mine(st, r, p(r).getIntValue("msgType"))) {
                m.put("status", 1);
            }
            return Answers.ok();
        }));
        Answers.on(s, "message/deleteMsgsByType", Answers.checked(st, r -> {
            List<JSONObject> gone = mine(st, r, p(r).getIntValue("msgType"));
            for (JSONObject m : gone) {
                m.put("deleted", true);
            }
            return Answers.ok();
        }));
        Answers.on(s, "message/deleteMessage", Answers.checked(st, r -> {
            JSONObject m = st.find("messages", "id", p(r).getIntValue("msgId"));
            if (m == null) {
                return Answers.fail("no such message");
            }
            m.put("deleted", true);
            return Answers.ok();
        }));
        // private chat
        Answers.on(s, "chat/getAccount", Answers.checked(st, r -> chatAccount(st, r)));
        Answers.on(s, "chat/doShield", Answers.checked(st, r -> shield(st, r, true)));
        Answers.on(s, "chat/cancelShield", Answers.checked(st, r -> shield(st, r, false)));
        Answers.on(s, "chat/saveRecord", Answers.checked(st, r -> {
            JSONObject rec = new JSONObject(true);
            JSONObject q = p(r);
            JSONObject u = signedIn(st, r);
            rec.put("id", st.nextId());
            rec.put("woid", u == null ? 0 : u.getIntValue("id"));
            rec.put("rwoId", q.getIntValue("rwoId"));
            rec.put("content", q.getString("content"));
            rec.put("isOldUser", q.getIntValue("isOldUser"));
            st.list("chatRecords").add(rec);
            return Answers.ok();
        }));

        // @ messages (activity/msg/ShareAtFragment): the posts that name the signed-in user as
        // "@name", newest first; the request names nobody, so the user is the one of the latest
        // sign-in where no token is sent
        Answers.on(s, "api/v01/atmessagelist", Answers.checked(st, r -> {
            JSONObject u = signedIn(st, r);
            List<JSONObject> sessions = st.list("sessions");
            if (u == null && !sessions.isEmpty()) {
                u = sessions.get(sessions.size() - 1).getJSONObject("user");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : st.list("topics")) {
                String content = t.getString("content");
                if (u != null && content != null && content.contains("@" + u.getString("name"))) {
                    list.add(t);
                }
            }
            return Answers.ok("data", ExpertHandlers.page(GroupHandlers.newestFirst(list), r));
        }));
        // recommended users (activity/usercenter/WenWenReCommentActivity and the register screens):
        // the other users, each with whether the asker (woId) follows them
        Answers.on(s, "wenwen/wenwenList", r -> {
            int me = r.getInt("woId", 0);
            List<Integer> followed = ShareHandlers.follows(st, me);
            JSONArray list = new JSONArray();
            for (JSONObject u : st.list("users")) {
                int id = u.getIntValue("id");
                if (id == me) {
                    continue;
                }
                JSONObject w = new JSONObject(true);
                w.put("id", id);
                w.put("name", ShareHandlers.name(u, id));
                w.put("icon", ShareHandlers.icon(u));
                w.put("sex", u.getIntValue("sex"));
                w.put("cityName", u.getString("cityname") == null ? "" : u.getString("cityname"));
                w.put("wtype", r.getInt("wType", r.getInt("wtype", 0)));
                w.put("ifFriend", followed.contains(id) ? 1 : 0);
                list.add(w);
            }
            return Answers.ok("wenwenList", list);
        });
    }

    /** The request's parameters: the form/JSON fields and those of the JSON body "bparam". */
    static JSONObject p(Request r) {
        JSONObject all = new JSONObject();
        all.putAll(r.params);
        String b = r.params.get("bparam");
        if (b != null && b.trim().startsWith("{")) {
            try {
                all.putAll(JSON.parseObject(b));
            } catch (RuntimeException notJson) {
                // not a JSON body
            }
        }
        return all;
    }

    static String token(Request r) {
        String t = p(r).getString("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in user's record, by the token sent. */
    static JSONObject signedIn(Store st, Request r) {
        JSONObject u = Answers.user(st, r);
        if (u == null && token(r) != null) {
            JSONObject session = st.find("sessions", "token", token(r));
            u = session == null ? null : session.getJSONObject("user");
        }
        return u;
    }

    static String sendCode(Store st, Request r) {
        JSONObject q = p(r);
        String phone = q.getString("ukey");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Answers.fail("手机号格式不正确");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        JSONObject issued = st.find("icodes", "ukey", phone);
        if (issued == null) {
            issued = new JSONObject(true);
            issued.put("ukey", phone);
            st.list("icodes").add(issued);
        }
        issued.put("icode", code);
        return Answers.status(new JSONObject(), Answers.OK, "验证码已发送");
    }

    static String checkCode(Store st, JSONObject q) {
        JSONObject issued = st.find("icodes", "ukey", q.getString("ukey"));
        if (issued == null || !issued.getString("icode").equals(q.getString("icode"))) {
            return Answers.fail("验证码错误");
        }
        return Answers.ok();
    }

    static String register(Store st, JSONObject q) {
        String phone = q.getString("ukey");
        String password = q.getString("password");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Answers.fail("手机号格式不正确");
        }
        if (password == null || password.length() < 6 || password.length() > 16) {
            return Answers.fail("密码为6到16位");
        }
        String checked = checkCode(st, q);
        if (!checked.contains("\"code\":0")) {
            return checked;
        }
        if (st.find("users", "woName", phone) != null) {
            return Answers.fail("该手机号已注册");
        }
        JSONObject u = new JSONObject(true);
        int id = st.nextId();
        u.put("id", id);
        u.put("woid", id);
        u.put("woName", phone);
        u.put("phone", phone);
        u.put("password", password);
        u.put("name", "");
        u.put("hasProfile", 0);
        u.put("wtype", 0);
        u.put("invicode", "W" + (1000 + id));
        u.put("cityname", "");
        u.put("createTime", System.currentTimeMillis());
        st.list("users").add(u);
        st.find("icodes", "ukey", phone).remove("icode");
        CoinHandlers.earn(st, id, "regist");
        JSONObject welcome = message(st, id, 0, "欢迎加入，快去完善宝贝的资料吧");
        welcome.put("mName", "系统通知");
        Answers.login(st, u);
        return Answers.ok("user", view(u));
    }

    static String login(Store st, JSONObject q) {
        String name = q.getString("woName");
        String password = q.getString("password");
        if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
            return Answers.fail("请输入账号和密码");
        }
        JSONObject u = st.find("users", "woName", name);
        if (u == null || !password.equals(u.getString("password"))) {
            return Answers.fail("账号或密码错误");
        }
        Answers.login(st, u);
        JSONObject fields = new JSONObject(true);
        fields.put("user", view(u));
        fields.getJSONObject("user").put("binddogtag", MoreHandlers.tagCount(st, u.getIntValue("id")));
        fields.put("chataccount", chat(u));
        fields.put("status", 0);
        CoinHandlers.login(st, fields);
        return Answers.ok(fields);
    }

    /** The user record as the app reads it (UserInfo), without the password; its token also as "uuid". */
    static JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.putAll(u);
        v.remove("password");
        if (u.getString("token") != null) {
            v.put("uuid", u.getString("token"));
        }
        return v;
    }

    static JSONObject chat(JSONObject u) {
        JSONObject c = new JSONObject(true);
        int id = u.getIntValue("id");
        c.put("woid", id);
        c.put("chatkey", "ck" + id);
        c.put("chattoken", "ct" + id);
        c.put("voipaccount", "v" + id);
        c.put("voipwd", "vp" + id);
        return c;
    }

    static String resetPassword(Store st, Request r) {
        JSONObject q = p(r);
        String password = q.getString("password");
        if (password == null || password.length() < 6 || password.length() > 16) {
            return Answers.fail("密码为6到16位");
        }
        JSONObject u = q.getString("ukey") == null ? signedIn(st, r) : st.find("users", "woName", q.getString("ukey"));
        if (u == null) {
            return Answers.fail("该手机号未注册");
        }
        if (q.getString("ukey") != null) {
            String checked = checkCode(st, q);
            if (!checked.contains("\"code\":0")) {
                return checked;
            }
        }
        u.put("password", password);
        return Answers.ok();
    }

    /** type + JSON value: sex, nickname, birthday, city, race_family, icon (nickname + head file). */
    static String updateInfo(Store st, Request r, boolean withPic) {
        JSONObject u = signedIn(st, r);
        if (u == null && token(r) == null) {
            // the older request layer names the user by woId alone (usercenter/ChooseHeadiconName)
            u = ShareHandlers.user(st, p(r).getIntValue("woId"));
        }
        if (u == null) {
            return Answers.staleLogin();
        }
        JSONObject q = p(r);
        String type = q.getString("type");
        JSONObject value = new JSONObject();
        String raw = q.getString("value");
        if (raw != null && raw.trim().startsWith("{")) {
            value = JSON.parseObject(raw);
        }
        if ("sex".equals(type)) {
            u.put("sex", value.getIntValue("sex"));
        } else if ("nickname".equals(type) || "name".equals(type)) {
            String name = value.getString("nickname") != null ? value.getString("nickname") : value.getString("name");
            if (name == null || name.trim().isEmpty()) {
                return Answers.fail("昵称不能为空");
            }
            u.put("name", name);
        } else if ("birthday".equals(type)) {
            u.put("birthday", value.getString("birthday"));
        } else if ("city".equals(type)) {
            u.put("cityId", value.getIntValue("city"));
            u.remove("cityname");
            u.put("cityname", ShareHandlers.cityName(st, u)); // the name of the city chosen
        } else if ("race_family".equals(type)) {
            u.put("raceId", value.getIntValue("race"));
            u.put("familyId", value.getIntValue("family"));
        } else {
            for (String key : value.keySet()) {
                u.put(key, value.get(key));
            }
        }
        if (withPic) {
            for (String name : r.files.keySet()) {
                String path = "/upload/icon/" + st.nextId() + ".jpg";
                st.files.put(ShareHandlers.HOST + path, r.files.get(name));
                u.put("icon", "http://" + ShareHandlers.HOST + path);
                u.put("bigIcon", u.getString("icon"));
            }
            if (value.getString("nickname") != null) {
                u.put("name", value.getString("nickname"));
            }
        }
        if (u.getString("name") != null && !u.getString("name").isEmpty() && u.getIntValue("raceId") > 0) {
            u.put("hasProfile", 1);
            CoinHandlers.earn(st, u.getIntValue("id"), "registinfo");
        }
        JSONObject data = new JSONObject();
        data.put("user", view(u));
        return Answers.ok("data", data);
    }

    static String modifyProfile(Store st, Request r) {
        JSONObject u = signedIn(st, r);
        if (u == null) {
            return Answers.staleLogin();
        }
        JSONObject q = p(r);
        for (String key : new String[] {"name", "sex", "birthday", "raceId", "familyId", "sign", "icon"}) {
            Object v = q.get(key);
            if (v != null && !"".equals(v) && !(key.endsWith("Id") && "0".equals(v.toString()))) {
                u.put(key, v);
            }
        }
        return Answers.ok("user", view(u));
    }

    static String inviteConfirm(Store st, Request r) {
        JSONObject u = signedIn(st, r);
        if (u == null) {
            return Answers.staleLogin();
        }
        String code = p(r).getString("invicode");
        JSONObject inviter = code == null ? null : st.find("users", "invicode", code);
        if (inviter == null || inviter.getIntValue("id") == u.getIntValue("id")) {
            return Answers.fail("邀请码有误");
        }
        if (u.getIntValue("invitedBy") > 0) {
            return Answers.fail("已经填写过邀请码");
        }
        u.put("invitedBy", inviter.getIntValue("id"));
        CoinHandlers.earn(st, inviter.getIntValue("id"), "userinvitation");
        return Answers.ok();
    }

    /** The signed-in user's invite code, how many users entered it, the coins that brought and one invite's coins (InviteInfoData). */
    static String inviteQuery(Store st, Request r) {
        JSONObject u = signedIn(st, r);
        if (u == null) {
            return Answers.staleLogin();
        }
        int invited = 0;
        for (JSONObject other : st.list("users")) {
            if (other.getIntValue("invitedBy") == u.getIntValue("id")) {
                invited++;
            }
        }
        JSONObject rule = CoinHandlers.task(st, "userinvitation");
        JSONObject data = new JSONObject(true);
        data.put("invicode", u.getString("invicode"));
        data.put("membercount", invited);
        data.put("reward", CoinHandlers.earned(st, u.getIntValue("id"), "userinvitation"));
        data.put("reward_rule", rule == null ? 0 : rule.getIntValue("value"));
        return Answers.ok("data", data);
    }

    /** A new message to the user woid. */
    static JSONObject message(Store st, int woid, int type, String content) {
        JSONObject m = new JSONObject(true);
        m.put("id", st.nextId());
        m.put("woId", woid);
        m.put("msgType", type);
        m.put("status", 0);
        m.put("content", content);
        m.put("createTime", String.valueOf(System.currentTimeMillis())); // the adapters read millis
        st.list("messages").add(m);
        return m;
    }

    /** Makes the messages of others' comments and praises on the user's photos that are missing. */
    static void collect(Store st, int me) {
        List<JSONObject> comments = new ArrayList<JSONObject>(st.list("comments"));
        for (JSONObject c : comments) {
            if (c.getIntValue("woid") == me && c.getIntValue("cwoid") != me && st.find("messages", "key", "c" + c.get("id")) == null) {
                JSONObject m = message(st, me, 2, c.getString("content"));
                m.put("key", "c" + c.get("id"));
                m.put("comid", c.getIntValue("id"));
                m.put("picId", c.getIntValue("picid"));
                from(st, m, c.getIntValue("cwoid"));
            }
        }
        List<JSONObject> praises = new ArrayList<JSONObject>(st.list("praises"));
        for (JSONObject p : praises) {
            JSONObject pic = st.find("pics", "id", p.getIntValue("picid"));
            if (pic != null && pic.getIntValue("woid") == me && p.getIntValue("pwoid") != me
                    && st.find("messages", "key", "p" + p.get("id")) == null) {
                JSONObject m = message(st, me, 1, "赞了你的照片");
                m.put("key", "p" + p.get("id"));
                m.put("picId", pic.getIntValue("id"));
                m.put("picUrl", pic.getString("picUrl") != null ? pic.getString("picUrl") : pic.getString("url"));
                m.put("wtype", p.getIntValue("praiseType"));
                from(st, m, p.getIntValue("pwoid"));
            }
        }
    }

    static void from(Store st, JSONObject m, int woid) {
        JSONObject u = ShareHandlers.user(st, woid);
        m.put("mWoId", woid);
        m.put("mName", u == null ? "" : u.getString("name"));
        m.put("mIcon", u == null ? "" : u.getString("icon"));
    }

    /** The signed-in user's messages of one type, newest first. */
    static List<JSONObject> mine(Store st, Request r, int type) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject u = signedIn(st, r);
        int me = u == null ? p(r).getIntValue("woId") : u.getIntValue("id");
        collect(st, me);
        for (JSONObject m : st.list("messages")) {
            if (m.getIntValue("woId") == me && m.getIntValue("msgType") == type && !m.getBooleanValue("deleted")) {
                out.add(0, m);
            }
        }
        return out;
    }

    static int unread(List<JSONObject> list) {
        int n = 0;
        for (JSONObject m : list) {
            if (m.getIntValue("status") == 0) {
                n++;
            }
        }
        return n;
    }

    static String msgCount(Store st, Request r) {
        JSONObject f = new JSONObject(true);
        int sys = unread(mine(st, r, 0));
        int zan = unread(mine(st, r, 1));
        int cmt = unread(mine(st, r, 2));
        f.put("unreadSysMsgNum", sys);
        f.put("unreadNmlMsgNum", zan);
        f.put("unreadCmtMsgNum", cmt);
        f.put("unReadMsgCount", sys + zan + cmt);
        JSONObject u = signedIn(st, r);
        int me = u == null ? p(r).getIntValue("woId") : u.getIntValue("id");
        // the followed users with news not yet read (the follow list's status), and the posts
        // that others put in the user's groups since the user last opened the groups' feed
        int friends = 0;
        for (JSONObject fo : st.list("follows")) {
            friends += fo.getIntValue("from") == me && fo.getIntValue("status") != 1 ? 1 : 0;
        }
        int groupNews = 0;
        long seen = u == null ? 0 : u.getLongValue("groupFeedSeen");
        for (JSONObject t : st.list("topics")) {
            groupNews += t.getIntValue("createrid") != me && t.getLongValue("ctime") > seen
                    && GroupHandlers.member(st, t.getIntValue("groupid"), me) ? 1 : 0;
        }
        f.put("unreadFriMsgNum", friends);
        f.put("grupNewsNum", groupNews);
        // PersonalCenterFragment reads the counts under "data", the main screen at the top level
        f.put("data", f.clone());
        return Answers.ok(f);
    }

    static String msgList(Store st, Request r) {
        JSONObject q = p(r);
        int type = q.getIntValue("type");
        int start = q.getIntValue("start");
        int num = q.getIntValue("num") > 0 ? q.getIntValue("num") : 20;
        List<JSONObject> all = mine(st, r, type);
        JSONArray list = new JSONArray();
        for (int i = start; i < all.size() && i < start + num; i++) {
            list.add(all.get(i));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("nextpage", start + num < all.size() ? 1 : 0);
        data.put("unreadSysMsgNum", unread(mine(st, r, 0)));
        data.put("unreadNmlMsgNum", unread(mine(st, r, 1)));
        data.put("unreadCmtMsgNum", unread(mine(st, r, 2)));
        return Answers.ok("data", data);
    }

    static String chatAccount(Store st, Request r) {
        JSONObject me = signedIn(st, r);
        int other = p(r).getIntValue("rwoId");
        JSONObject u = ShareHandlers.user(st, other);
        if (me == null) {
            return Answers.staleLogin();
        }
        if (u == null) {
            return Answers.fail("用户不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("woid", other);
        d.put("voipaccount", "v" + other);
        d.put("chatkey", "ck" + other);
        d.put("name", u.getString("name"));
        d.put("icon", u.getString("icon"));
        d.put("receiverIsshielded", shielded(st, me.getIntValue("id"), other) ? 1 : 0);
        d.put("senderIsshielded", shielded(st, other, me.getIntValue("id")) ? 1 : 0);
        return Answers.ok("data", d);
    }

    static boolean shielded(Store st, int by, int who) {
        return st.find("shields", "key", by + ":" + who) != null;
    }

    static String shield(Store st, Request r, boolean on) {
        JSONObject me = signedIn(st, r);
        if (me == null) {
            return Answers.staleLogin();
        }
        String key = me.getIntValue("id") + ":" + p(r).getIntValue("rwoId");
        synchronized (st) {
            st.list("shields").removeIf(x -> key.equals(x.getString("key")));
            if (on) {
                JSONObject x = new JSONObject();
                x.put("key", key);
                st.list("shields").add(x);
            }
        }
        return Answers.ok();
    }
}
