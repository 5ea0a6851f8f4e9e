/*
 * A woId and a message type, sent as two JSON ints.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDelMsgByType extends AbsParam {
  private static final long serialVersionUID = -6888546105248026930L;
  public int woId;
  public int msgType;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // Both ints are always sent, 0 by default.
    json.put("woId", woId);
    json.put("msgType", msgType);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // Null input is ignored; missing keys keep current values.
    if (json != null) {
      if (json.has("woId"))
        woId = json.getInt("woId");
      if (json.has("msgType"))
        msgType = json.getInt("msgType");
    }
  }
}
