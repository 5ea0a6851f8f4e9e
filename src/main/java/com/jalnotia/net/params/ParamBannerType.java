/*
 * Wraps a single integer sent under "type".
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBannerType extends AbsParam {
  private static final long serialVersionUID = -6888546105248026930L;
  public int type;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // Written even when unassigned, as 0.
    json.put("type", type);

    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // Null input is ignored.
    if (json != null) {
      if (json.has("type"))
        type = json.getInt("type");
    }
  }
}
