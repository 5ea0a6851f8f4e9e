/*
 * Adds one int, woId, to ParamToken's JSON and reads it back. Both methods call the parent first
 * so its keys are handled before this one.
 */
package com.jalnotia.net.params.dogsign;

import com.jalnotia.net.params.sixin.ParamToken;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamWoId extends ParamToken{


	private static final long serialVersionUID = 1L;
	/**
     * 主id
     */
    public int woId;


    @Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
      
        // Always written; a fresh instance sends "woId":0.
        json.put("woId", woId);
        return json;
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

        super.fromJson(json);

        // When the key is missing, woId keeps its previous value.
        if (json.has("woId")) {
            woId= json.getInt("woId");
        }

	}
	
	

}
