/*
 * Comment deletion parameters: ParamUserId's keys plus token, cmId and tId.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDelComment extends ParamUserId {
  private static final long serialVersionUID = -2752347702724632935L;
  public String uuid;
  public int cmId;
  public int tId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    // A null uuid leaves out token; cmId and tId are always sent.
    if (uuid != null) {
      json.put("token", uuid);
    }
    json.put("cmId", cmId);
    json.put("tId", tId);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    super.fromJson(json);

    // Each key is read only if present; otherwise the field keeps its value.
    if (json.has("token")) {
      uuid = json.getString("token");
    }
    if (json.has("tId")) {
      tId = json.getInt("tId");
    }
    if (json.has("cmId")) {
      cmId = json.getInt("cmId");
    }
  }
}
