/*
 * Carries one mail string.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamFindPwd extends AbsParam {
  private static final long serialVersionUID = -6888546105248026930L;
  public String mail;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // A null mail removes the key rather than writing null.
    json.put("mail", mail);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // Null input is ignored.
    if (json != null) {
      if (json.has("mail"))
        mail = json.getString("mail");
    }
  }
}
