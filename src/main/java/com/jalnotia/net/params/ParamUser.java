/*
 * Holds shared parameters for user-related list requests on top of ParamUserId: paging, tId,
 * medalId and several optional strings. toJson starts from the parent's object and adds these
 * keys. fromJson lets the parent read first and then overwrites only the fields whose keys are
 * present.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关列表请求的通用参数
 * 
 */
public class ParamUser  extends ParamUserId{
	private static final long serialVersionUID = -5883663821682912416L;

	public int start;
	
	public int num;
	
    public String ukey;
    
    public int tId;
    
    public int medalId;
    
    public String icode;
    
    public String type;
    
    public String password;
    
    public String value;
    
    public String token;
    
    
	@Override
	public final JSONObject toJson() throws JSONException {
		// The four ints are written unconditionally. For example, start 0 and num 20 with nothing
		// else set adds "start":0,"num":20,"tId":0,"medalId":0.
		JSONObject json = super.toJson();
        json.put("start", start);
        json.put("num", num);
        json.put("tId", tId);
        json.put("medalId", medalId);
        // Each string, password included, is sent only when it is non-null. Unset strings produce
        // no key.
        if(ukey != null)
        json.put("ukey", ukey);
        if(type != null)
        json.put("type", type);
        if(icode != null)
        json.put("icode", icode);
        if(password != null)
        json.put("password", password);
        if(value != null)
        json.put("value", value);
        if(token != null)
        json.put("token", token);
        
		return json;
	}
	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		// The parent's keys are handled first. Any key missing here leaves its field as it was. A
		// value that cannot be read as the needed type raises JSONException, and fields assigned
		// before that point stay changed.
		super.fromJson(json);
        if (json.has("medalId")) {
            medalId= json.getInt("medalId");
        }

        if (json.has("tId")) {
            tId= json.getInt("tId");
        }

        if (json.has("start")) {
            start = json.getInt("start");
        }

        if (json.has("num")) {
            num= json.getInt("num");
        }

        if (json.has("ukey")) {
            ukey = json.getString("ukey");
        }
        
        if (json.has("icode")) {
            icode = json.getString("icode");
        }
        
        if (json.has("type")) {
            type = json.getString("type");
        }
        
        if (json.has("password")) {
            password = json.getString("password");
        }
        
        if (json.has("value")) {
            value = json.getString("value");
        }
        if (json.has("token")) {
            token = json.getString("token");
        }

	}	
    




}
