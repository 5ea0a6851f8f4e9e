/*
 * One timeline entry made of a type string, a cday value and six sub-objects, of which a response
 * may carry any subset. Each sub-object is created empty in the constructor and replaced through
 * JsonBeanHelper.parseObject only when its key exists. Callers can therefore read every
 * sub-object's fields without null checks when a key is missing. toJson returns null.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTimeListItem implements JsonParseable {

	private static final long	serialVersionUID	= 1L;

	public String				type				= "";

	public long					cday;

	public MyTimeItemPic		pic;

	public MyTimeItemGroup		group;

	public MyTimeItemEntity		entity;

	public MyTimeItemUser		user;

	public MyTimeItemTopic		topic;

	public MyTimeGoodsComment	comment;

	public MyTimeListItem() {
		// All six are built up front; any key the response omits leaves its empty object in place.
		pic = new MyTimeItemPic();
		group = new MyTimeItemGroup();
		comment = new MyTimeGoodsComment();
		user = new MyTimeItemUser();
		topic = new MyTimeItemTopic();
		entity = new MyTimeItemEntity();
	}

	@Override
	public final JSONObject toJson() {
		return null;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {

		if (json.has("type")) {
			this.type = json.getString("type");

		}

		if (json.has("cday")) {
			this.cday = json.getLong("cday");

		}

		if (json.has("pic")) {
			// The cast matches the class passed to parseObject, and the same pattern repeats for
			// each sub-object below.
			this.pic = (MyTimeItemPic) JsonBeanHelper.parseObject(json, "pic",
					MyTimeItemPic.class);

		}

		if (json.has("group")) {
			this.group = (MyTimeItemGroup) JsonBeanHelper.parseObject(json, "group",
					MyTimeItemGroup.class);

		}

		if (json.has("comment")) {
			this.comment = (MyTimeGoodsComment) JsonBeanHelper.parseObject(json,
					"comment", MyTimeGoodsComment.class);

		}

		if (json.has("user")) {
			this.user = (MyTimeItemUser) JsonBeanHelper.parseObject(json, "user",
					MyTimeItemUser.class);

		}

		if (json.has("topic")) {
			this.topic = (MyTimeItemTopic) JsonBeanHelper.parseObject(json, "topic",
					MyTimeItemTopic.class);

		}

		if (json.has("entity")) {
			this.entity = (MyTimeItemEntity) JsonBeanHelper.parseObject(json, "entity",
					MyTimeItemEntity.class);

		}

	}

}
