/*
 * Read-only bean for one goods comment. fromJson copies each of its eight keys into the field of
 * the same name when present, and absent ones stay at Java defaults (0 or null). toJson returns
 * null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeGoodsComment implements JsonParseable {

	private static final long serialVersionUID = 1L;

	public long ctime;
	public int goodsid;
	public int commentid;
	public int rate;
	public int woid;
	public String goodsicon;
	public String goodsname;
	public String content;

	@Override
	public final JSONObject toJson() {

		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws JSONException {

		// Only ctime is read as a long. The int keys throw JSONException when their value is not
		// numeric, which stops the remaining keys from being read.
		if (json.has("ctime")) {
			this.ctime = json.getLong("ctime");

		}

		if (json.has("goodsid")) {
			this.goodsid = json.getInt("goodsid");

		}

		if (json.has("commentid")) {
			this.commentid = json.getInt("commentid");

		}

		if (json.has("rate")) {
			this.rate = json.getInt("rate");

		}

		if (json.has("woid")) {
			this.woid = json.getInt("woid");

		}

		if (json.has("goodsicon")) {
			this.goodsicon = json.getString("goodsicon");

		}

		if (json.has("goodsname")) {
			this.goodsname = json.getString("goodsname");

		}

		if (json.has("content")) {
			this.content = json.getString("content");

		}

	}

}
