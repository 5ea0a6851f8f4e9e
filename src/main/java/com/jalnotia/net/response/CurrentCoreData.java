/*
 * Groups seventeen CoreItem entries, each stored under a JSON key equal to its field name, and
 * maps them to and from one JSON object. toJson asks each non-null entry for its own object and
 * nests it. fromJson hands each present key to JsonBeanHelper.parseBean with CoreItem.class.
 * Missing keys leave fields as they are, so on a fresh instance they stay null. Instances are
 * reached through CurrentCore.current, which sits in turn under the data key of CurrentCoreMain.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;
import com.jalnotia.utils.net.JsonBeanHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentCoreData implements JsonParseable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every entry starts null, and only keys found in parsed JSON fill them, so readers must check
	 * each field before use.
	 */
	public CoreItem userinvitation;
	public CoreItem bljnrrelease;
	public CoreItem gateeggs;
	public CoreItem giftshare;
	public CoreItem mgoodscomment;
	public CoreItem topicrelease;
	public CoreItem topiccomment;
	/**
	 * This duration is a CoreItem entry, not a number like CurrentCore.duration. Its JSON key is
	 * also duration, but one level deeper.
	 */
	public CoreItem duration;
	public CoreItem picrelease;
	public CoreItem awards;
	public CoreItem picshare;
	public CoreItem regist;
	public CoreItem login;
	public CoreItem piccomment;
	public CoreItem picpraise;
	public CoreItem darenshow;// 达人
	public CoreItem followuser;// 关注用户

	/**
	 * Null entries are skipped rather than written, so the output holds only the keys that are
	 * set. An instance with every field null gives an empty object.
	 */
	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject jObject = new JSONObject();
		if (userinvitation != null) {
			jObject.put("userinvitation", userinvitation.toJson());
		}
		if (bljnrrelease != null) {
			jObject.put("bljnrrelease", bljnrrelease.toJson());
		}
		if (gateeggs != null) {
			jObject.put("gateeggs", gateeggs.toJson());
		}
		if (giftshare != null) {
			jObject.put("giftshare", giftshare.toJson());
		}
		if (mgoodscomment != null) {
			jObject.put("mgoodscomment", mgoodscomment.toJson());
		}
		if (topicrelease != null) {
			jObject.put("topicrelease", topicrelease.toJson());
		}
		if (topiccomment != null) {
			jObject.put("topiccomment", topiccomment.toJson());
		}
		if (duration != null) {
			jObject.put("duration", this.duration.toJson());
		}
		if (picrelease != null) {
			jObject.put("picrelease", picrelease.toJson());
		}

		if (awards != null) {
			jObject.put("awards", awards.toJson());
		}
		if (picshare != null) {
			jObject.put("picshare", picshare.toJson());
		}
		if (regist != null) {
			jObject.put("regist", regist.toJson());
		}
		if (login != null) {
			jObject.put("login", login.toJson());
		}
		if (piccomment != null) {
			jObject.put("piccomment", piccomment.toJson());
		}
		if (picpraise != null) {
			jObject.put("picpraise", picpraise.toJson());
		}
		if (darenshow != null) {
			jObject.put("darenshow", darenshow.toJson());
		}
		if (followuser != null) {
			jObject.put("followuser", followuser.toJson());
		}
		return jObject;
	}

	/**
	 * Keys are checked one by one in the same order as toJson. Each present key replaces its field
	 * with the result of parseBean, cast to CoreItem. If one entry throws, the fields handled
	 * before it keep their new values and the later ones are left unchanged.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public final void fromJson(JSONObject jObject)
			throws IllegalAccessException, InstantiationException, JSONException {
		if (jObject.has("userinvitation")) {
			this.userinvitation = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"userinvitation", CoreItem.class);
		}
		if (jObject.has("bljnrrelease")) {
			this.bljnrrelease = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"bljnrrelease", CoreItem.class);
		}
		if (jObject.has("gateeggs")) {
			this.gateeggs = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"gateeggs", CoreItem.class);
		}
		if (jObject.has("giftshare")) {
			this.giftshare = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"giftshare", CoreItem.class);
		}
		if (jObject.has("mgoodscomment")) {
			this.mgoodscomment = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"mgoodscomment", CoreItem.class);
		}
		if (jObject.has("topicrelease")) {
			this.topicrelease = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"topicrelease", CoreItem.class);
		}
		if (jObject.has("topiccomment")) {
			this.topiccomment = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"topiccomment", CoreItem.class);
		}
		// Same key name as the numeric duration in CurrentCore, but here it is parsed as a
		// CoreItem.
		if (jObject.has("duration")) {
			this.duration = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"duration", CoreItem.class);
		}
		if (jObject.has("picrelease")) {
			this.picrelease = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"picrelease", CoreItem.class);
		}
		if (jObject.has("awards")) {
			this.awards = (CoreItem) JsonBeanHelper.parseBean(jObject, "awards",
					CoreItem.class);
		}
		if (jObject.has("picshare")) {
			this.picshare = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"picshare", CoreItem.class);
		}
		if (jObject.has("regist")) {
			this.regist = (CoreItem) JsonBeanHelper.parseBean(jObject, "regist",
					CoreItem.class);
		}
		if (jObject.has("login")) {
			this.login = (CoreItem) JsonBeanHelper.parseBean(jObject, "login",
					CoreItem.class);
		}
		if (jObject.has("piccomment")) {
			this.piccomment = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"piccomment", CoreItem.class);
		}
		if (jObject.has("picpraise")) {
			this.picpraise = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"picpraise", CoreItem.class);
		}
		if (jObject.has("darenshow")) {
			this.darenshow = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"darenshow", CoreItem.class);
		}
		if (jObject.has("followuser")) {
			this.followuser = (CoreItem) JsonBeanHelper.parseBean(jObject,
					"followuser", CoreItem.class);
		}
	}
}
