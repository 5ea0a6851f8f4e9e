/*
 * Holds one page of combined search results: a keyword, a total count and six result lists, each
 * built from its own JSON array by JsonBeanHelper.parseList. fromJson reads only the keys it finds
 * and leaves the other fields at their defaults. toJson produces no JSON for this type.
 */
package com.jalnotia.net.response.search;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.net.response.PicInfo;
import com.jalnotia.net.response.TieziAddData;
import com.jalnotia.net.response.mall.MallCateItem;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllData implements JsonParseable {
	private static final long serialVersionUID = 1L;
	public String keyword ;
	public int totalNum=0;
	/**
	 * Every list starts empty rather than null, so a response that omits a category still iterates
	 * as zero items.
	 */
	public ArrayList<SearchUserItem> users = new ArrayList();
	public ArrayList<MallCateItem> goods = new ArrayList();
	public ArrayList<PicInfo> pics = new ArrayList();
	public ArrayList<PicInfo> videos = new ArrayList();
	public ArrayList<SearchShopItem> stores = new ArrayList();
	public ArrayList<TieziAddData> topics = new ArrayList();
	
	@Override
	public final JSONObject toJson() {
		return null;
	}
	
	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		
		// Each key is optional; a missing one leaves the field's initial value, for example
		// totalNum stays 0 and keyword stays null.
		if(json.has("totalNum"))
			totalNum = json.getInt("totalNum");
		if(json.has("keyword"))
			keyword = json.getString("keyword");
		if(json.has("users")){
			users = JsonBeanHelper.parseList(json,"users",SearchUserItem.class);
		}
		
		if(json.has("goods")){
			goods = JsonBeanHelper.parseList(json,"goods",MallCateItem.class);
		}
		
		if(json.has("pics")){
			pics = JsonBeanHelper.parseList(json,"pics",PicInfo.class);
		}
		
		// Videos use the same PicInfo element type as pics, so both lists are parsed the same way.
		if(json.has("videos")){
			videos = JsonBeanHelper.parseList(json,"videos",PicInfo.class);
		}
		
		if(json.has("stores")){
			stores = JsonBeanHelper.parseList(json,"stores",SearchShopItem.class);
		}
		
		if(json.has("topics")){
			topics = JsonBeanHelper.parseList(json,"topics",TieziAddData.class);
		}
	}
}
