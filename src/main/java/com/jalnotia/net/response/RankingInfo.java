/*
 * Holds one ranking-board entry, with a nested RankingUserInfo and PopularPrize and a set of
 * counters and dates. Scalar fields are boxed so that null marks a value that was never received:
 * toJson writes only non-null fields, and fromJson sets a field only when its key is present.
 * Absent keys therefore stay absent on output rather than turning into 0.
 */
package com.jalnotia.net.response;

import com.jalnotia.net.JsonParseable;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalnotia.utils.net.JsonBeanHelper;

/**
 * @category 排行榜信息
 */
public class RankingInfo implements JsonParseable {
	private static final long serialVersionUID = 1L;

	/** 用号用户信息 */
	public RankingUserInfo user;
	/** 排行大奖 */
	public PopularPrize popularPrize;
	/** 排行榜信息ID */
	public Integer id;
	/** 用号ID */
	public Integer woid;
	/** 达人次数 */
	public Integer dashingcount;
	/** 萌人次数 */
	public Integer mengtimes;
	/** 有爱次数 */
	public Integer lovetimes;
	/** 总次数 */
	public Integer totaltimes;
	/** 排行榜类型 */
	public Integer ranktype;
	/** 排行榜位置 */
	public Integer psort;
	/** 开始时间 */
	public Long startdate;
	/** 结束时间 */
	public Long enddate;
	/** 排行榜周期 */
	public String date;

	@Override
	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Nested objects are serialized by their own toJson and stored as JSON objects.
		if (null != user) {
			json.put("user", user.toJson());
		}
		if (null != popularPrize) {
			json.put("popularPrize", popularPrize.toJson());
		}
		if (null != id) {
			json.put("id", id);
		}
		if (null != woid) {
			json.put("woid", woid);
		}
		if (null != dashingcount) {
			json.put("dashingcount", dashingcount);
		}
		if (null != mengtimes) {
			json.put("mengtimes", mengtimes);
		}
		if (null != lovetimes) {
			json.put("lovetimes", lovetimes);
		}
		if (null != totaltimes) {
			json.put("totaltimes", totaltimes);
		}
		if (null != ranktype) {
			json.put("ranktype", ranktype);
		}
		if (null != psort) {
			json.put("psort", psort);
		}
		if (null != startdate) {
			// startdate and enddate are Long values written as numbers; getLong reads them back
			// without the int range limit that applies to the counters.
			json.put("startdate", startdate);
		}
		if (null != enddate) {
			json.put("enddate", enddate);
		}
		if (null != date) {
			json.put("date", date);
		}
		return json;
	}

	@Override
	public final void fromJson(JSONObject json) throws IllegalAccessException,
			InstantiationException, JSONException {
		if (json.has("user")) {
			// Each nested object is replaced only when its key is present; otherwise the previous
			// reference, null on a fresh instance, remains.
			user = (RankingUserInfo) JsonBeanHelper.parseObject(json, "user", RankingUserInfo.class);
		}
		if (json.has("popularPrize")) {
			popularPrize = (PopularPrize) JsonBeanHelper.parseObject(json, "popularPrize", PopularPrize.class);
		}
		if (json.has("id")) {
			// getInt is auto-boxed into the Integer field; a present key whose value is not
			// numeric throws JSONException and stops parsing midway.
			id = json.getInt("id");
		}
		if (json.has("woid")) {
			woid = json.getInt("woid");
		}
		if (json.has("dashingcount")) {
			dashingcount = json.getInt("dashingcount");
		}
		if (json.has("mengtimes")) {
			mengtimes = json.getInt("mengtimes");
		}
		if (json.has("lovetimes")) {
			lovetimes = json.getInt("lovetimes");
		}
		if (json.has("totaltimes")) {
			totaltimes = json.getInt("totaltimes");
		}
		if (json.has("ranktype")) {
			ranktype = json.getInt("ranktype");
		}
		if (json.has("psort")) {
			psort = json.getInt("psort");
		}
		if (json.has("startdate")) {
			startdate = json.getLong("startdate");
		}
		if (json.has("enddate")) {
			enddate = json.getLong("enddate");
		}
		if (json.has("date")) {
			date = json.getString("date");
		}
	}

}
