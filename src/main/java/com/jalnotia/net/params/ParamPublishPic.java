/*
 * Carries the metadata of a picture to publish, on top of the ParamUserId fields. Every added
 * field is a nullable object, so toJson writes only the fields that are set and fromJson
 * overwrites only the keys present. shareList is the one collection, converted to and from a
 * JSONArray of ints.
 */
package com.jalnotia.net.params;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamPublishPic extends ParamUserId {

	private static final long serialVersionUID = -7333292150670667449L;

	/**
	 * Boxed types let null mean "not set", which decides whether each optional key is written.
	 */
	public Long id;
	public Integer transfer_status;
	public String localFilePath;

	public String sourceId;
	// 排序

	public Long position;

	public String tmpFilePath;

	public Integer isOnline;

	public Long addressId;

	public String longitude;
	public String latitude;

	public String shotTime;

	public Integer length;

	public Integer width;

	public String desc;

	public Long activityId;

	public String activityName;

	/**
	 * Held as a raw list; toJson and fromJson treat its elements as Integer values.
	 */
	public ArrayList shareList;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (id != null)
			json.put("id", id);
		if (transfer_status != null)
			json.put("transfer_status", transfer_status);
		if (localFilePath != null)
			json.put("localFilePath", localFilePath);
		if (sourceId != null)
			json.put("sourceId", sourceId);
		if (position != null)
			json.put("position", position);
		if (tmpFilePath != null)
			json.put("tmpFilePath", tmpFilePath);
		if (isOnline != null)
			json.put("isOnline", isOnline);
		if (addressId != null)
			json.put("addressId", addressId);
		if (longitude != null)
			json.put("longitude", longitude);
		if (latitude != null)
			json.put("latitude", latitude);
		if (shotTime != null)
			json.put("shotTime", shotTime);
		if (length != null)
			json.put("length", length);
		if (width != null)
			json.put("width", width);
		if (desc != null)
			json.put("desc", desc);
		if (activityId != null) {
			json.put("activityId", activityId);
		}
		if (activityName != null) {
			json.put("activityName", activityName);
		}

		// Elements are copied in list order, so a list [3, 7] becomes the array [3,7]. An empty
		// list still writes an empty array.
		if(shareList!=null){
			// The cast is unchecked, so each element is put into the array as whatever object it
			// is.
			List<Integer> shareIdList = (List<Integer>) shareList;
			JSONArray shareArr=new JSONArray();
			for(int i=0;i<shareIdList.size();i++){
				shareArr.put(shareIdList.get(i));
			}
			json.put("shareList", shareArr);
		}

		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		// Here the null check also wraps the superclass call, so a null json changes nothing at
		// all.
		if (json != null) {
			super.fromJson(json);
			if (json.has("id"))
				id = json.getLong("id");
			if (json.has("transfer_status"))
				transfer_status = json.getInt("transfer_status");
			if (json.has("localFilePath"))
				localFilePath = json.getString("localFilePath");
			if (json.has("sourceId"))
				sourceId = json.getString("sourceId");
			if (json.has("position"))
				position = json.getLong("position");
			if (json.has("tmpFilePath"))
				tmpFilePath = json.getString("tmpFilePath");
			if (json.has("isOnline"))
				isOnline = json.getInt("isOnline");
			if (json.has("addressId"))
				addressId = json.getLong("addressId");
			if (json.has("longitude"))
				longitude = json.getString("longitude");
			if (json.has("latitude"))
				latitude = json.getString("latitude");
			if (json.has("shotTime"))
				shotTime = json.getString("shotTime");
			if (json.has("length"))
				length = json.getInt("length");
			if (json.has("width"))
				width = json.getInt("width");
			if (json.has("desc"))
				desc = json.getString("desc");
			if (json.has("activityId")) {
				activityId = json.getLong("activityId");
			}
			if (json.has("activityName")) {
				activityName = json.getString("activityName");
			}
			// A fresh list replaces any earlier shareList rather than adding to it. An empty array
			// yields an empty list, and a non-numeric element throws JSONException.
			if(json.has("shareList")){
				JSONArray shareIdArr=json.getJSONArray("shareList");
				List<Integer> shareIdList=new ArrayList<Integer>();
				for(int i=0;i<shareIdArr.length();i++){
					shareIdList.add(shareIdArr.getInt(i));
				}
				shareList=(ArrayList) shareIdList;
			}
		}
	}

}
