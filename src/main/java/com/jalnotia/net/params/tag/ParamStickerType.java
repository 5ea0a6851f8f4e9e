/*
 * Sends a single int, msort, as a new JSON object {"msort":n}.
 */
package com.jalnotia.net.params.tag;

import com.jalnotia.net.params.AbsParam;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamStickerType extends AbsParam{
	private static final long serialVersionUID = 1L;

/**
 * msort   查询类型
 */
 public int msort;

    @Override
	public final JSONObject toJson() throws JSONException {

        JSONObject json = new JSONObject();
        // Always written, so an unset msort sends 0.
        json.put("msort", msort);
	
		return json;
	}
	@Override
	public final void fromJson(JSONObject json) {
	}
}
