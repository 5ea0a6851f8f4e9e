/*
 * Converts a click request's integer para and optional flag string to and from JSON.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamDoClick extends AbsParam {

	private static final long serialVersionUID = 1L;
	public int para;
    public String flag;
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("para", para);
        // A null flag is left out of the JSON, while para is always written.
        if (null != flag) {
            json.put("flag", flag);
        }

        return json;
    }

    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        // A null json leaves both fields as they were; a missing key keeps the current value, and
        // a non-integer "para" throws JSONException.
        if (null != json) {

            if (json.has("para")) {
                para = json.getInt("para");
            }
            if (json.has("flag")) {
                flag = json.getString("flag");
            }
            
        }
    }
}
