/*
 * Describes one page of articles: the paging numbers start and num, the overall totalNum, and the
 * GetArticleItemInfo items.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetArticleListData implements JsonParseable {

	private static final long serialVersionUID = 1L;
	/**
	 * 开始页
	 */
	public int start;
	/**
	 * 每页条数
	 */
	public int num;
	/**
	 * 总条数
	 */
	public int totalNum;
	/**
	 * 具体信息
	 */
	public ArrayList<GetArticleItemInfo> items = new ArrayList();

	/**
	 * The three counters are always written. items is converted by JsonBeanHelper.toJsonArray when
	 * the list is non-null.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {		
		JSONObject jObject = new JSONObject();		
		jObject.put("start", this.start);
		jObject.put("num", this.num);
		jObject.put("totalNum", this.totalNum);
		if (items != null) {
			jObject.put("items", JsonBeanHelper.toJsonArray(items));
		}
		return jObject;
	}

	/**
	 * Each present key replaces its field. items is replaced as a whole list from parseList, so
	 * when the key is absent the initial empty list remains.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (jObject.has("start")) {
			this.start = jObject.getInt("start");
		}
		if (jObject.has("num")) {
			this.num = jObject.getInt("num");
		}
		if (jObject.has("totalNum")) {
			this.totalNum = jObject.getInt("totalNum");
		}
		if (jObject.has("items")) {
			this.items = JsonBeanHelper.parseList(jObject, "items",
					GetArticleItemInfo.class);
		}
	}
}
