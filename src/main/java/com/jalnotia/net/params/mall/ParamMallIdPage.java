/*
 * Adds "id", "cateId2" and an optional "level" to the inherited paging JSON, and restores each one
 * only when its key exists, so absent keys keep earlier values.
 */
package com.jalnotia.net.params.mall;

import com.jalnotia.net.params.lingyang.ParamPageOffset;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMallIdPage extends ParamPageOffset{
	private static final long serialVersionUID = 1L;
	public int id;
	//二级分类id
		public int cateId2;
	public int level;
	
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject objs=super.toJson();
		objs.put("id", id);
		objs.put("cateId2", cateId2);
		// level is sent only when positive, so the default 0 omits the key, while id and cateId2
		// are always written, even as 0.
		if (level > 0) {
			objs.put("level", level);
		}
		return objs;
	}



	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("id")) {
			id = jobj.getInt("id");
		}
		if (jobj.has("cateId2")) {
			cateId2 = jobj.getInt("cateId2");
		}
		if (jobj.has("level")) {
			level = jobj.getInt("level");
		}
	}


}
