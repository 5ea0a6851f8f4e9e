/*
 * Fills four public fields from a flat JSON object, reading each key only when it is present, so
 * an absent key keeps whatever its field already held (0 or null on a fresh instance).
 */
package com.jalnotia.net.response.invite;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteInfoData implements JsonParseable {
    private static final long serialVersionUID = 1L;
    public int reward;
    public int reward_rule;
    public int membercount;// 填写邀请码的人数
    public String invicode; // 用户的邀请码

    @Override
    public final JSONObject toJson() {
        return null;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("reward")) {
            reward = jsonObject.getInt("reward");
        }
        if (jsonObject.has("reward_rule")) {
            reward_rule = jsonObject.getInt("reward_rule");
        }
        if (jsonObject.has("membercount")) {
            membercount = jsonObject.getInt("membercount");
        }
        if (jsonObject.has("invicode")) {
            invicode = jsonObject.getString("invicode");
        }
    }
}
