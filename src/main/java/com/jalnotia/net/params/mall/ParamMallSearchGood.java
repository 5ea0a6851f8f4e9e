/*
 * Adds the search filters keyword, price, order, cateId and brandId to the inherited paging JSON,
 * writing each one only when it is set. fromJson lets the superclass read its keys first, then
 * copies back whichever of these keys are present.
 */
package com.jalnotia.net.params.mall;

import com.jalnotia.net.params.lingyang.ParamPageOffset;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamMallSearchGood extends ParamPageOffset {
	private static final long serialVersionUID = 1L;
	public String keyword;
	// 价格区间
	public String price;
	// 排序规则
	public String order;
	public int cateId;
	public String brandId;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject objs = super.toJson();
	// cateId is written only when positive; the String fields are written only when non-null, so
	// an empty string is still sent.
	if(cateId>0){
	    objs.put("cateId",cateId);
	}
		
		if (brandId != null) {
			objs.put("brandId", brandId);
		}
		if (keyword != null) {
			objs.put("keyword", keyword);
		}
		if (price != null) {
			objs.put("price", price);
		}
		if (order != null) {
			objs.put("order", order);
		}
		return objs;
	}

	@Override
	public final void fromJson(JSONObject jobj) throws JSONException {
		super.fromJson(jobj);
		// getInt throws JSONException when the value cannot be read as an int.
		if (jobj.has("cateId")) {
			cateId = jobj.getInt("cateId");
		}
		if (jobj.has("brandId")) {
			brandId = jobj.getString("brandId");
		}
		if (jobj.has("keyword")) {
			keyword = jobj.getString("keyword");
		}
		if (jobj.has("price")) {
			price = jobj.getString("price");
		}
		if (jobj.has("order")) {
			order = jobj.getString("order");
		}
	}

}
