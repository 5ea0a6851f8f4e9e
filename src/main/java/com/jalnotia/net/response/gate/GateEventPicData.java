/*
 * Page of event pictures: items holds PicInfo entries parsed from the "items" array, and totalNum
 * is a separate count.
 */
package com.jalnotia.net.response.gate;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GateEventPicData implements JsonParseable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts empty, so a response without "items" gives a list of size 0 rather than null.
	 */
	public ArrayList<PicInfo> items = new ArrayList();
	
	/**
	 * 图片总个数
	 */
	public int totalNum;
	
	@Override
    public final JSONObject toJson() {
        JSONObject json = null;
        return json;
    }
	
	@Override
    public final void fromJson(JSONObject json) throws IllegalAccessException,
            InstantiationException, JSONException {
		if (json.has("items")) {
            this.items = JsonBeanHelper.parseList(json, "items",
            		PicInfo.class);
        }
		
		// totalNum is read independently of items, so nothing here ties it to items.size(); for
		// example, it may hold 40 while items holds 10.
		if (json.has("totalNum")) {
			this.totalNum = json.getInt("totalNum");
        }
	}
}
