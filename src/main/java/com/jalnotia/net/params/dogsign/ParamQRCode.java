/*
 * Sends a qrcode and/or an excode string on top of ParamToken's keys, and reads them back. Each
 * string is optional in both directions.
 */
package com.jalnotia.net.params.dogsign;

import com.jalnotia.net.params.sixin.ParamToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找狗狗 二维码解码
 * 
 */
public class ParamQRCode extends ParamToken {


	private static final long serialVersionUID = 1L;
	/**
     * 条形码 或者 二维码
     */
    public String qrcode;
    
    public String excode;

    @Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
        // A null code is left out, so a request can carry either code alone or both.
        if(qrcode != null)
            json.put("qrcode", qrcode);
        if(excode != null)
            json.put("excode", excode);

        return json;
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

        // After the parent reads its keys, each code field changes only when its key is present.
        super.fromJson(json);

        if (json.has("qrcode")) {
            qrcode = json.getString("qrcode");
        }
        if (json.has("excode")) {
            excode = json.getString("excode");
        }

	}

}
