/*
 * Builds a fresh JSON object holding familyId and num, both always written even when 0, and fills
 * them back from JSON, skipping absent keys.
 */
package com.jalnotia.net.params.shareoptimize;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamRandomFamilyPic extends AbsParam {

	private static final long serialVersionUID = 1L;

	public int familyId;
	//获取随机多少张
	public int num;

	public ParamRandomFamilyPic() {

	}

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jobj = new JSONObject();
		jobj.put("familyId", familyId);
		jobj.put("num", num);
		return jobj;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		// A null argument is ignored, leaving both fields unchanged instead of throwing.
		if (jobj != null) {
			if (jobj.has("num")) {
				num = jobj.getInt("num");
			}
			if (jobj.has("familyId")) {
				familyId = jobj.getInt("familyId");
			}
		}
	}
}
