/*
 * Holds one article id, written and read under the key articleId.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据文章ID取详情
 */
public class ParamArticleId extends AbsParam {
  private static final long serialVersionUID = 1L;
  public int articleId;

  @Override
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    // Always sent; 0 when never set.
    json.put("articleId", articleId);
    return json;
  }

  @Override
  public final void fromJson(JSONObject json) throws JSONException {
    // A null object or missing key leaves articleId unchanged.
    if (json != null && json.has("articleId")) {
      articleId = json.getInt("articleId");
    }
  }
}
