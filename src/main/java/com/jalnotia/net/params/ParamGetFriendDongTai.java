/*
 * Adds token, tId and an optional stype to ParamOffset's keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetFriendDongTai extends ParamOffset {
  private static final long serialVersionUID = 1L;
  public String uuid;
  public int stype;
  public int tId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    json.put("token", uuid);
    json.put("tId", tId);
    // stype is sent only when positive, so 0 or a negative value leaves the key out.
    if (stype > 0) {
      json.put("stype", stype);
    }
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
  	// Reads token and tId after the base keys; stype keeps its current value.
  	super.fromJson(json);
    if (json.has("token")) {
      uuid = json.getString("token");
    }
    if (json.has("tId")) {
      tId = json.getInt("tId");
    }
  }
}
