/*
 * Media list query: paging by index and num, a return type, an item type list defaulting to
 * "pic,gif,video", and optional race and family filters.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamGetPicByMeng extends AbsParam {
  private static final long serialVersionUID = -5883663821682912416L;
  public int raceId;
  public int familyId;
  public int rtntype;
  public int index,num;
  public String itemtype = "pic,gif,video";

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // index is written twice, under index and under start, so both keys carry one value; index 20
    // gives "index": 20 and "start": 20.
    json.put("index", index);
    json.put("start", index);
    json.put("rtntype", rtntype);
    json.put("num", num);
    json.put("itemtype", itemtype);
    // familyId and raceId go out only when positive; at 0 the key is absent.
    if (familyId > 0) {
      json.put("familyId", familyId);
     
    }
    if (raceId > 0) {
      json.put("raceId", raceId);
     
    }
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // fromJson reads index but not start, so the value written twice comes back through index
    // alone.
    if (json.has("raceId")) {
    	raceId = json.getInt("raceId");
    }
    if (json.has("familyId")) {
      familyId = json.getInt("familyId");
    }
    if (json.has("rtntype")) {
      rtntype = json.getInt("rtntype");
    }
    if (json.has("index")) {
    	index = json.getInt("index");
    }
    if (json.has("num")) {
    	num = json.getInt("num");
    }
    if (json.has("itemtype")) {
      itemtype = json.getString("itemtype");
    }
  }
}
