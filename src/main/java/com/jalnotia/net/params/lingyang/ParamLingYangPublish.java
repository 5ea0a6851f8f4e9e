/*
 * Builds the publish request from the parameters of ParamPublishFile plus animal, location and
 * contact details. toJson first takes the parent's object and then adds this class's keys, and
 * fromJson reads them back under the same keys. Every int field is always written, as 0 when
 * unset, and each string field is written only when it is non-null. The birthday field goes out
 * and comes back under the key agedays rather than its own name.
 */
package com.jalnotia.net.params.lingyang;

import com.jalnotia.net.params.ParamPublishFile;

import org.json.JSONException;
import org.json.JSONObject;

// 发布领养接口
public class ParamLingYangPublish extends ParamPublishFile {

	private static final long serialVersionUID = 1L;

	/**
	 * These are int codes sent as-is; neither method checks their range.
	 */
	public int sex, raceId, familyId, cityId;

	public String geolat, geolong, name, birthday, address, contact, info;

	public int tixing;
	public int yimiao;

	public int jueyu;
	public int huifang;

	public int tongcheng;

	@Override
	final public JSONObject toJson() throws JSONException {
		// The parent's keys are added first, so a key of this class with the same name would
		// replace the parent's value.
		JSONObject o = super.toJson();
		// All nine int fields are always written, so an unset field goes out as 0.
		o.put("sex", sex);
		o.put("raceId", raceId);
		o.put("familyId", familyId);
		o.put("cityId", cityId);
		o.put("tixing", tixing);
		o.put("yimiao", yimiao);
		o.put("jueyu", jueyu);
		o.put("huifang", huifang);
		o.put("tongcheng", tongcheng);
		// Each string field is written only when non-null, so an unset string adds no key.
		if (geolat != null) {
			o.put("geolat", geolat);
		}
		if (geolong != null) {
			o.put("geolong", geolong);
		}
		if (name != null) {
			o.put("name", name);
		}
		if (birthday != null) {
			// birthday is sent under the key agedays, and fromJson reads it back from that key.
			o.put("agedays", birthday);
		}
		if (address != null) {
			o.put("address", address);
		}
		if (contact != null) {
			o.put("contact", contact);
		}
		if (info != null) {
			o.put("info", info);
		}

		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// o must be non-null. The parent's keys are read by super.fromJson, and absent keys
		// of this class keep the current values.
		super.fromJson(o);
		if (o.has("sex"))
			sex = o.getInt("sex");
		if (o.has("raceId"))
			raceId = o.getInt("raceId");
		if (o.has("familyId"))
			familyId = o.getInt("familyId");
		if (o.has("cityId"))
			cityId = o.getInt("cityId");
		if (o.has("tixing"))
			tixing = o.getInt("tixing");
		if (o.has("yimiao"))
			yimiao = o.getInt("yimiao");
		if (o.has("jueyu"))
			jueyu = o.getInt("jueyu");
		if (o.has("huifang"))
			huifang = o.getInt("huifang");
		if (o.has("tongcheng"))
			tongcheng = o.getInt("tongcheng");
		if (o.has("info"))
			info = o.getString("info");
		if (o.has("geolat"))
			geolat = o.getString("geolat");
		if (o.has("geolong"))
			geolong = o.getString("geolong");
		if (o.has("name"))
			name = o.getString("name");
		// Reads agedays back into birthday, the same key that toJson writes.
		if (o.has("agedays"))
			birthday = o.getString("agedays");
		if (o.has("address"))
			address = o.getString("address");
		if (o.has("contact"))
			contact = o.getString("contact");

	}
}
