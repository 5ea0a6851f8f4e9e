/*
 * Adds token and tId to ParamOffset1's keys.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetMyTime extends ParamOffset1 {
  private static final long serialVersionUID = 1L;
  public String token;
  public int tId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    // token is put without a null check, so a null token drops the key.
    json.put("token", token);
    json.put("tId", tId);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // Base keys first, then token and tId if present.
    super.fromJson(json);

    if (json.has("token")) {
      token = json.getString("token");
    }
    if (json.has("tId")) {
      tId = json.getInt("tId");
    }
  }
}
