/*
 * Location query parameters: latitude and longitude go out as geolat and geolong, uuid as token,
 * plus tId, and fromJson reads the same keys back.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamAround extends AbsParam {
  private static final long serialVersionUID = -5883663821682912416L;
  public String latitude;
  public String longitude;
  public String uuid;
  public int tId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // Missing coordinates are omitted rather than sent as null.
    if (latitude != null) {
      json.put("geolat", latitude);
    }
    if (longitude != null) {
      json.put("geolong", longitude);
    }
    // uuid is put even when null; org.json's put with a null value removes the key, so token is
    // then absent.
    json.put("token", uuid);
    json.put("tId", tId);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    if (json.has("geolat")) {
      latitude = json.getString("geolat");
    }
    if (json.has("geolong")) {
      longitude = json.getString("geolong");
    }
    if (json.has("token")) {
      uuid = json.getString("token");
    }
    if (json.has("tId")) {
      tId = json.getInt("tId");
    }
  }
}
