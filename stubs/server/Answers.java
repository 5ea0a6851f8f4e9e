/*
 * Part of the stand-in backend (see StubServer): the common answer envelope and the login/session
 * rules, shared by every part's handlers.
 *
 * Envelope. Every answer is one JSON object: "bstatus" {"code", "desc"} plus the response
 * class's own fields at the top level (one record may stand in two places: no "$ref" is written) (a class with a "data" field reads them under "data", a
 * paged list under "list"/"nextpage", ...). Code 0 is success; the app shows "desc" otherwise.
 *     return Answers.ok("data", record);              // {"bstatus":{"code":0,"desc":"ok"},"data":{...}}
 *     return Answers.ok(fields);                      // bstatus added to the given top-level fields
 *     return Answers.fail("nothing to buy");          // code 1 with its desc
 *     return Answers.ok("data", Answers.page(items, r.getInt("start", 0), r.getInt("num", 20)));
 *                                  // {"list":[...],"totalNum":n,"nextpage":1 while more follow, else 0}
 *
 * Paths. The app asks for "http://api.petsite.example/" + ServiceMap.getSuffix(), e.g.
 * "/user/login.json"; Answers.on(s, "user/login", handler) binds both "/user/login.json" and
 * "/user/login". Parameters: the net layer (NetRequest) posts its parameters as plain form
 * fields; the Volley path posts them as JSON in the field "bparam" (com.jalnotia.params.Params),
 * whose top-level fields Answers.on copies into request.params first, so request.get("token")
 * reads both alike.
 *
 * Sessions. A login (user part) calls Answers.login(store, user): it issues a token, puts it in
 * the user record under "token" (the app keeps user.token and sends it back as the parameter
 * "token") and returns it. Answers.user(store, request) is the signed-in user of the token sent,
 * or null. A token that is sent but not (or no longer) issued is a stale login: the handler
 * answers Answers.staleLogin() (code 113, which the app handles by asking to log in again).
 * Answers.checked(store, handler) wraps a handler with that rule; Answers.logout ends a session.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Answers {

    public static final int OK = 0;
    public static final int FAILED = 1;
    /** The status that tells the app its login is stale. */
    public static final int STALE_LOGIN = 113;

    private Answers() {
    }

    /** The envelope around the given top-level fields, with code 0. */
    public static String ok(JSONObject fields) {
        return status(fields, OK, "ok");
    }

    /** The envelope with one top-level field (e.g. "data", or "list"). */
    public static String ok(String key, Object value) {
        JSONObject fields = new JSONObject();
        fields.put(key, value);
        return ok(fields);
    }

    /** The envelope with no fields of its own. */
    public static String ok() {
        return ok(new JSONObject());
    }

    /** A failed answer (code 1) with the text the app shows. */
    public static String fail(String desc) {
        return status(new JSONObject(), FAILED, desc);
    }

    /** The stale-login answer (code 113). */
    public static String staleLogin() {
        return status(new JSONObject(), STALE_LOGIN, "login expired");
    }

    /** The envelope with the given code and desc around the fields. */
    public static String status(JSONObject fields, int code, String desc) {
        JSONObject bstatus = new JSONObject();
        bstatus.put("code", code);
        bstatus.put("desc", desc);
        JSONObject answer = new JSONObject(true);
        answer.put("bstatus", bstatus);
        answer.putAll(fields);
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
    }

    /** One page of items: "list", "totalNum" and "nextpage" (1 while more follow, else 0). */
    public static JSONObject page(List<JSONObject> items, int start, int num) {
        int from = Math.max(0, Math.min(start, items.size()));
        int to = num <= 0 ? items.size() : Math.min(items.size(), from + num);
        JSONObject page = new JSONObject(true);
        page.put("list", new ArrayList<JSONObject>(items.subList(from, to)));
        page.put("totalNum", items.size());
        page.put("nextpage", to < items.size() ? 1 : 0);
        return page;
    }

    /** Binds "/path.json" and "/path" to the handler. */
    public static void on(StubServer s, String path, StubServer.Handler handler) {
        String plain = path.startsWith("/") ? path : "/" + path;
        StubServer.Handler unpacking = request -> handler.handle(unpack(request));
        s.on(plain, unpacking);
        s.on(plain + ".json", unpacking);
    }

    /** Copies the top-level fields of a JSON "bparam" into the request's parameters. */
    public static Request unpack(Request request) {
        String bparam = request.params.get("bparam");
        if (bparam != null && bparam.trim().startsWith("{")) {
            JSONObject json = JSONObject.parseObject(bparam);
            for (String key : json.keySet()) {
                request.params.putIfAbsent(key, json.getString(key));
            }
        }
        return request;
    }

    /** Issues a fresh token for the user record, stored in it under "token". */
    public static String login(Store store, JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject();
        session.put("token", token);
        session.put("user", user);
        synchronized (store) {
            store.list("sessions").add(session);
        }
        user.put("token", token);
        return token;
    }

    /** Ends the session of the token (a later use of it is a stale login). */
    public static void logout(Store store, String token) {
        synchronized (store) {
            store.list("sessions").removeIf(session -> session.getString("token").equals(token));
        }
    }

    /** The token the request sent, or null. */
    public static String token(Request request) {
        String token = request.get("token", null);
        return token == null || token.isEmpty() ? null : token;
    }

    /** The signed-in user of the token sent, or null. */
    public static JSONObject user(Store store, Request request) {
        String token = token(request);
        JSONObject session = token == null ? null : store.find("sessions", "token", token);
        return session == null ? null : session.getJSONObject("user");
    }

    /** True when the request sent a token that is not a live session. */
    public static boolean stale(Store store, Request request) {
        return token(request) != null && user(store, request) == null;
    }

    /** The handler, answering 113 first when the request sends a stale token. */
    public static StubServer.Handler checked(Store store, StubServer.Handler handler) {
        return request -> stale(store, request) ? staleLogin() : handler.handle(request);
    }
}
