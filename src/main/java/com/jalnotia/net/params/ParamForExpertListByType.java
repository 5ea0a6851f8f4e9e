/*
 * Carries the expert list query (paging, several numeric ids, a rate and three optional strings)
 * and maps it to and from a flat JSON object with one key per field. toJson always creates a new
 * object. fromJson only overwrites fields whose keys are present, so one instance can be filled in
 * part and then sent.
 */
package com.jalnotia.net.params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表
 * 
 */
public class ParamForExpertListByType  extends AbsParam{
	private static final long serialVersionUID = -6888546105248026930L;

	public int start;
	
	public int num;
	
	public int wtype;
	
	public int proid;
	
	public int questid;
	
	public int commtid;
	
	public int rate;
	
	public int tId;
	
	public String keyword;
	
	public String ratedesc;
	
	public String token;
	

	@Override
	public final JSONObject toJson() throws JSONException {

        // The eight ints go out every time, as 0 when unset. With start 0 and num 10, the object
        // begins {"start":0,"num":10,"wtype":0,...}.
        JSONObject json = new JSONObject();
        json.put("start", start);
        json.put("num", num);
        json.put("wtype", wtype);
        json.put("proid", proid);
        json.put("questid", questid);
        json.put("commtid", commtid);
        json.put("rate", rate);
        json.put("tId", tId);
        // Each string key is left out when its field is null, so the receiver sees no key at all
        // rather than a JSON null.
        if(keyword != null)
        json.put("keyword", keyword);
        if(ratedesc != null)
            json.put("ratedesc", ratedesc);
        if(token != null)
            json.put("token", token);

        return json;

	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

        // A null argument does nothing. Each key is checked on its own, so the order of the checks
        // does not change the result. If getInt or getString throws JSONException partway through,
        // the fields already assigned keep their new values.
        if(json != null) {
            if (json.has("rate")) {
                rate = json.getInt("rate");
            }

            if (json.has("tId")) {
                tId = json.getInt("tId");
            }

            if (json.has("start")) {
                start = json.getInt("start");
            }
            if (json.has("num")) {
                num = json.getInt("num");
            }
            if (json.has("wtype")) {
                wtype = json.getInt("wtype");
            }
            if (json.has("proid")) {
                proid = json.getInt("proid");
            }
            if (json.has("questid")) {
                questid = json.getInt("questid");
            }
            if (json.has("commtid")) {
                commtid = json.getInt("commtid");
            }
            if (json.has("keyword")) {
                keyword = json.getString("keyword");
            }
            if (json.has("ratedesc")) {
                ratedesc = json.getString("ratedesc");
            }
            if (json.has("token")) {
                token = json.getString("token");
            }
        }

	}
	
	
	

}
