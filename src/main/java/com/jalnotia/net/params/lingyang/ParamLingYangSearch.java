/*
 * Search parameters for listings, built on the start and num paging keys of ParamPageOffset. They
 * add a sex value, three int filters, location, sort order, a distance string, and city, race and
 * family ids. Every int field is always written, and geolat, geolong and order are omitted when
 * null.
 */
package com.jalnotia.net.params.lingyang;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamLingYangSearch extends ParamPageOffset {

	private static final long serialVersionUID = 1L;

	public int sex;

	public String geolat, geolong, order, distance;

	public int infertility, vaccine, figure;

	public int cityId, raceId, familyId;

	@Override
	final public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		o.put("sex", sex);
		o.put("infertility", infertility);
		o.put("vaccine", vaccine);
		o.put("figure", figure);
		// distance has no null check, but org.json drops the key when the value is null, so a null
		// distance adds nothing.
		o.put("distance", distance);
		o.put("cityId", cityId);
		o.put("raceId", raceId);
		o.put("familyId", familyId);
		// geolat and geolong are sent independently, so one can appear without the other.
		if (geolat != null) {
			o.put("geolat", geolat);
		}
		if (geolong != null) {
			o.put("geolong", geolong);
		}
		if (order != null) {
			o.put("order", order);
		}
		return o;
	}

	@Override
	final public void fromJson(JSONObject o) throws JSONException {
		// super.fromJson reads start and num and calls o.has without a null check, so o must be
		// non-null.
		super.fromJson(o);
		if (o.has("sex"))
			sex = o.getInt("sex");
		if (o.has("infertility"))
			infertility = o.getInt("infertility");
		if (o.has("vaccine"))
			vaccine = o.getInt("vaccine");
		if (o.has("figure"))
			figure = o.getInt("figure");
		// Read as a string, matching the string value that toJson writes.
		if (o.has("distance"))
			distance = o.getString("distance");
		if (o.has("cityId"))
			cityId = o.getInt("cityId");
		if (o.has("raceId"))
			raceId = o.getInt("raceId");
		if (o.has("familyId"))
			familyId = o.getInt("familyId");
		if (o.has("geolat"))
			geolat = o.getString("geolat");
		if (o.has("geolong"))
			geolong = o.getString("geolong");
		if (o.has("order"))
			order = o.getString("order");
	}
}
