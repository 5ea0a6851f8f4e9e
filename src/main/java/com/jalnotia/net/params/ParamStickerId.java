/*
 * Adds a stickerId to the JSON that ParamOffset1 produces. toJson puts the key into the object the
 * parent builds. fromJson lets the parent read first and then picks up the stickerId key.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamStickerId extends ParamOffset1 {

	private static final long serialVersionUID = 3916244615467246577L;

	/** 
     stickerId  帖子ID  
    */
    public int stickerId;

    @Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
        // Put after the parent's keys, so it replaces any "stickerId" already in that object. It
        // is always written, as 0 when unset.
        json.put("stickerId", stickerId);
		return json;
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		super.fromJson(json);
        // When the key is absent, stickerId keeps its current value.
        if (json.has("stickerId")) {
            stickerId= json.getInt("stickerId");
        }
		
	}	
    




}
