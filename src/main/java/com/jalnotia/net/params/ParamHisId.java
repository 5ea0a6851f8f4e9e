/*
 * Wraps one int, twoId, and maps it to and from the "twoId" key of a new or given JSON object.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamHisId extends AbsParam{




	private static final long serialVersionUID = 1L;

	/**
	 * twoId	int	二级id	
	 */
	public int twoId;


    @Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();

        // Always written, so a fresh instance sends "twoId":0.
        json.put("twoId", this.twoId);

        return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// A null argument or a missing key leaves twoId unchanged.
		if(json !=null){

            if (json.has("twoId")) {
                twoId = json.getInt("twoId");
            }
        }
	}

	
}
