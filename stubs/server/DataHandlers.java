/*
 * Part of the stand-in backend (see StubServer): the data layer's own endpoint, the start-up
 * handshake "mobile/mobileLogin" that every screen sends with the stored token. It answers the
 * MobileLogin data (the latest version of data/data.json: the app sends no version of its own, so
 * the upgrade flag is the data file's; the chat account of the signed-in user, today's coins of
 * each task, its growth and the coin total, the splash ads that StartHandlers loads) under "data" (the
 * Volley path's MobileLoginData) and at the top level (the net layer's MobileLogin); a token that is not a
 * live session gets 113 (Answers.staleLogin), which the app answers by asking to log in again.
 * The envelope and the session rules themselves are in Answers.
 */
package server;

import com.alibaba.fastjson.JSONObject;

public final class DataHandlers {

    private DataHandlers() {
    }

    public static void register(StubServer s) {
        StubServer.Handler handshake = Answers.checked(s.store, request -> {
            JSONObject user = Answers.user(s.store, request);
            JSONObject chat = new JSONObject();
            chat.put("woid", user == null ? 0 : user.getIntValue("id"));
            chat.put("chatkey", "");
            chat.put("chattoken", "");
            chat.put("voipaccount", "");
            chat.put("voipwd", "");
            JSONObject data = new JSONObject();
            JSONObject latest = s.store.data("data").getJSONObject("latestVersion");
            for (String key : new String[] {"upgProduct", "forceUpg", "title", "upgNote", "upgAddress"}) {
                data.put(key, latest.get(key));
            }
            data.put("duration", 0);
            if (user != null) {
                data.put("current", CoinHandlers.today(s.store, user.getIntValue("id")));
                data.put("total", CoinHandlers.balance(s.store, user.getIntValue("id")));
                data.put("growth", CoinHandlers.myGrowth(s.store, user.getIntValue("id")));
            }
            data.put("chataccount", chat);
            data.put("adradvertisements", s.store.list("ads"));
            if (user != null) {
                JSONObject shown = user.clone();
                shown.put("binddogtag", MoreHandlers.tagCount(s.store, user.getIntValue("id")));
                data.put("user", shown);
            }
            JSONObject fields = new JSONObject();
            fields.putAll(data);
            fields.put("data", data);
            return Answers.ok(fields);
        });
        Answers.on(s, "mobile/mobileLogin", handshake);
        // the same handshake as BaseActivity sends it (utils.business.ServiceMap.MOBILELOGIN)
        Answers.on(s, "api/v01/mobile/login", handshake);
    }
}
