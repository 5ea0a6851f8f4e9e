/*
 * Extends the giftId request with num and the expname, expaddress (delivery address) and expphone
 * (contact phone) strings. num is always written, while each string is sent only when non-null.
 * fromJson lets ParamShopDetailId read giftId and its inherited keys first, then reads each key
 * that is present.
 */
package com.jalnotia.net.params.shop;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamShopDuiHuan extends ParamShopDetailId {
	private static final long serialVersionUID = 1L;
    public int num;
    public String expname;
    //投递地址
    public String expaddress;
    //联系电话
    public String expphone;
    
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jobj = super.toJson();
		// num goes out even as 0, unlike the three strings, which are skipped when null.
		jobj.put("num", num);
		if (expname != null) {
			jobj.put("expname", expname);
		}
		if (expaddress != null) {
			jobj.put("expaddress", expaddress);
		}
		if (expphone != null) {
			jobj.put("expphone", expphone);
		}		
		return jobj;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		if (jobj.has("num")) {
			num = jobj.getInt("num");
		}
		if (jobj.has("expname")) {
			expname = jobj.getString("expname");
		}
		if (jobj.has("expaddress")) {
			expaddress = jobj.getString("expaddress");
		}
		if (jobj.has("expphone")) {
			expphone = jobj.getString("expphone");
		}

	}
}
