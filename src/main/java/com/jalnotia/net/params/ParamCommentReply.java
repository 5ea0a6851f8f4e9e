/*
 * Reply parameters on top of ParamUserId: content, token (from uuid), cmId and tId are added after
 * the base keys. fromJson reads them back after the base.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamCommentReply extends ParamUserId {
  private static final long serialVersionUID = -2752347702724632935L;
  public String content;
  public String uuid;
  public int cmId;
  public int tId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = super.toJson();
    // Null strings are skipped; the two ids are always written.
    if (content != null) {
      json.put("content", content);
    }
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
    
    if (json.has("content")) {
      content = json.getString("content");
    }
    if (json.has("token")) {
      uuid = json.getString("token");
    }
    // Read order differs from write order, but each key is handled on its own, so the order has no
    // effect.
    if (json.has("tId")) {
      tId = json.getInt("tId");
    }
    if (json.has("cmId")) {
      cmId = json.getInt("cmId");
    }
  }
}
