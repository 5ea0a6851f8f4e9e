/*
 * Reads one detail record from JSON: ids, times, text and a list of MyTimePicInfo built by
 * JsonBeanHelper.parseList. Each key is read only when present, so absent keys keep the values set
 * at construction. toJson returns null, so the bean is only filled from responses, never written
 * back.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeDetailData implements JsonParseable {

	private static final long serialVersionUID = 1L;
	public int			ecode;
	public String		name;

	public int			id;

	public int			cateid;

	public int			createrid;

	public int			tagid;

	public long			realtime;

	public long			ctime;

	public String		title;

	public String		content;

	public ArrayList<MyTimePicInfo>	pics;

	public MyTimeDetailData() {
		// Starts empty so a response without "pics" leaves an empty list rather than null.
		pics = new ArrayList();
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		// The JSON key "ecatename" fills the field called name; the two names differ.
		if (json.has("ecatename")) {
			this.name = json.getString("ecatename");

		}

		if (json.has("id")) {
			this.id = json.getInt("id");

		}

		if (json.has("cateid")) {
			this.cateid = json.getInt("cateid");

		}

		if (json.has("ecode")) {
			this.ecode = json.getInt("ecode");

		}

		if (json.has("createrid")) {
			this.createrid = json.getInt("createrid");

		}

		if (json.has("tagid")) {
			this.tagid = json.getInt("tagid");

		}

		if (json.has("realtime")) {
			// realtime and ctime use getLong, so values beyond the int range are kept whole.
			this.realtime = json.getLong("realtime");
		}

		if (json.has("ctime")) {
			this.ctime = json.getLong("ctime");
		}

		if (json.has("title")) {
			this.title = json.getString("title");
		}

		if (json.has("content")) {
			this.content = json.getString("content");
		}

		if (json.has("pics")) {
			this.pics = JsonBeanHelper.parseList(json, "pics", MyTimePicInfo.class);
		}
	}

}
