/*
 * Holds a page of PicInfo entries with a total count, plus optional StickerHead and TagHead
 * headers. All of them are read from and written to matching keys after the Data fields.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.params.tag.StickerHead;
import com.jalnotia.net.params.tag.TagHead;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片萌列表数据
 * 
 */
public class GetPicByMeng extends Data {
	/**
	 * Optional header objects: each is null until its key appears, and toJson omits it while null.
	 */
	public StickerHead sticker;
	public TagHead tag;

	/**
	 * Starts empty, so a missing "list" key still serializes as an empty array.
	 */
	public ArrayList<PicInfo> list = new ArrayList<PicInfo>();

	public int totalNum;

	private static final long serialVersionUID = 1L;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		if (list != null) {
			json.put("list", JsonBeanHelper.toJsonArray(list));
		}
		json.put("totalNum", totalNum);
		if (sticker != null) {
			json.put("sticker", sticker.toJson());
		}
		if (tag != null) {
			json.put("tag", tag.toJson());
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException, InstantiationException, JSONException {
		super.fromJson(json);
		if (json.has("list")) {
			list = JsonBeanHelper.parseList(json, "list", PicInfo.class);
		}

		if (json.has("totalNum")) {
			totalNum = json.getInt("totalNum");
		}
			// The headers are read only when present, so a header already set survives a payload
			// that lacks it.
			if (json.has("sticker")) {
			sticker = JsonBeanHelper.parseObject(json, "sticker", StickerHead.class);
		}
		if (json.has("tag")) {
			tag = JsonBeanHelper.parseObject(json, "tag", TagHead.class);
		}
	}

}
