/*
 * Carries a scanned code together with recipient details and a receipt time, on top of ParamToken.
 * toJson adds these keys to the parent's object. fromJson lets the parent read first and then
 * copies each key that is present, leaving the rest untouched.
 */
package com.jalnotia.net.params.dogsign;

import com.jalnotia.net.params.sixin.ParamToken;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamBindDogSign extends ParamToken {


	private static final long serialVersionUID = 1L;
	/**
     * 二维码 或者 条形码
     */
    public String code;
    
    
    /**
     * name  收货人姓名 string 
     */
    public String name;
    
    
    /** 
     * phone 收货人电话 string
     */
    public String phone ;
    
    
    /**
     * address  收货人地址 string 
     */
    public String address;
    
    
    /**
     * remarks  备注信息 string
     */
    public String remarks;
    
    /**
     * ctime 收货时间	long	
     */
  public long ctime;

    @Override
	public final JSONObject toJson() throws JSONException {
		// Building on the parent's object puts the token keys and the delivery fields in one JSON
		// payload.
		JSONObject json = super.toJson();

        {

            // Each string goes in only when non-null, so a partly filled form sends just the
            // fields it has.
            if(code!= null)
                json.put("code", code);
            if(name != null)
            json.put("name", name);
            if(phone != null)
            json.put("phone", phone);
            if(address != null)
            json.put("address", address);
            if(remarks != null)
            json.put("remarks", remarks);
            // ctime is a long and is always written, as 0 when unset.
            json.put("ctime", ctime);
            return json;
        }
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

        // The parent reads its keys first. ctime is read with getLong, so values outside the int
        // range are kept whole.
        super.fromJson(json);
        if (json.has("code")) {
            code = json.getString("code");
        }


        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("phone")) {
            phone = json.getString("phone");
        }
        if (json.has("address")) {
            address = json.getString("address");
        }
        if (json.has("remarks")) {
            remarks = json.getString("remarks");
        }
        if (json.has("ctime")) {
            ctime = json.getLong("ctime");
        }
	}

}
