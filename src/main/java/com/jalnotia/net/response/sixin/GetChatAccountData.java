/*
 * Bean describing the other party of a one-to-one chat: woid, the two shielding flags, the voip
 * account, the chatkey, and a display name and icon, each copied only when its key is present.
 */
package com.jalnotia.net.response.sixin;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class GetChatAccountData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int woid;
    /**
     * Both shielding flags default to 0 when their keys are missing, which is not the -1 value the
     * server sends for allowed.
     */
    public int receiverIsshielded; // 当前user是当前聊天的接收方（一对一）
    /* 若为允许接收，则此字段为-1 */
    public int senderIsshielded; // 当前user是当前聊天的发送方（一对一）
    /* 若为允许发送，则此字段为-1 */

    public String voipaccount;// voip账号
    public String chatkey;// 加密key
    public String name;// 昵称
    public String icon;// 用户头像

    @Override
    public final JSONObject toJson() {
        return null;
    }

    /**
     * A present shielding value that is not numeric makes getInt throw JSONException, and the
     * string fields after it are then left unset.
     */
    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json.has("woid")) {
            woid = json.getInt("woid");
        }
        if (json.has("receiverIsshielded")) {
            receiverIsshielded = json.getInt("receiverIsshielded");
        }
        if (json.has("senderIsshielded")) {
            senderIsshielded = json.getInt("senderIsshielded");
        }
        if (json.has("voipaccount")) {
            voipaccount = json.getString("voipaccount");
        }
        if (json.has("chatkey")) {
            chatkey = json.getString("chatkey");
        }
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("icon")) {
            icon = json.getString("icon");
        }
    }

}
