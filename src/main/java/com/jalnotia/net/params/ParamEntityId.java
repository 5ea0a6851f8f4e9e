/*
 * Holds a single entityId, written and read under that key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据ID取详情
 */
public class ParamEntityId extends AbsParam {
  private static final long serialVersionUID = 1L;
  public int entityId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("entityId", entityId);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // A null object or missing key leaves entityId unchanged.
    if (json != null && json.has("entityId")) {
      entityId = json.getInt("entityId");
    }
  }
}
