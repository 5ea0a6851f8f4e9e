/*
 * Comment parameters layered on ParamPicId: super.toJson builds the base object and this class
 * adds content, token, cWoId and tId. fromJson reads the base keys first, then its own.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamComment extends ParamPicId {
	private static final long	serialVersionUID	= -2752347702724632935L;
	public String			    content;
	public String			    uuid;
	public int				      cWoId;
	public int				      tId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// content and token are sent only when non-null; the two ints always go out, 0 if unset.
		if (content != null)
			json.put("content", content);
		if (uuid != null)
			json.put("token", uuid);
		json.put("cWoId", cWoId);
		json.put("tId", tId);
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);

		// Each missing key keeps the field's current value.
		if (json.has("content"))
			content = json.getString("content");
		if (json.has("token"))
			uuid = json.getString("token");
		if (json.has("cWoId"))
			cWoId = json.getInt("cWoId");
		if (json.has("tId"))
			tId = json.getInt("tId");
	}
}
