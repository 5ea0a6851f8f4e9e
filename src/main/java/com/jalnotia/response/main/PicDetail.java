/*
 * Holds a picture detail response: the picture object, recommended users and tags, a log object,
 * counters and a rank time. Setting rankday also derives day1, month and year from it, so those
 * three mirror rankday unless they are set afterwards.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.shareoptimize.RecommentInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Pic图片 详情
 */

public class PicDetail extends Data {

	/**
	 * obj and the two recommendation lists start null, while picLog starts as a new object.
	 */
	public PicDetailObj obj;

	// 逻辑 相关
	public ArrayList<RecommentInfo> recmdusers;
	public ArrayList<RecommentInfo> recmdtags;
	public PicLog picLog = new PicLog();
	public int totalNum;
	public int isMyFriend;
	public long rankday;
	public int day1;
	public int month;
	public int year;

	public int getDay1() {
		return day1;
	}

	public int getIsMyFriend() {
		return isMyFriend;
	}

	public int getMonth() {
		return month;
	}

	public PicDetailObj getObj() {
		return obj;
	}

	public PicLog getPicLog() {
		return picLog;
	}

	public long getRankday() {
		return rankday;
	}

	public ArrayList<RecommentInfo> getRecmdtags() {
		return recmdtags;
	}

	public ArrayList<RecommentInfo> getRecmdusers() {
		return recmdusers;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public int getYear() {
		return year;
	}

	public void setDay1(int day1) {
		this.day1 = day1;
	}

	public void setIsMyFriend(int isMyFriend) {
		this.isMyFriend = isMyFriend;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setObj(PicDetailObj obj) {
		this.obj = obj;
	}

	public void setPicLog(PicLog picLog) {
		this.picLog = picLog;
	}

	/**
	 * Converts the millisecond time with Calendar.getInstance, which uses the default time zone
	 * and locale. Calendar.MONTH counts from 0, so a January value gives 0 + 1 = 1.
	 */
	public void setRankday(long rankday) {
		this.rankday = rankday;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(rankday);
		this.day1 = cal.get(Calendar.DAY_OF_MONTH);
		this.month = cal.get(Calendar.MONTH) + 1;
		this.year = cal.get(Calendar.YEAR);
	}

	public void setRecmdtags(ArrayList<RecommentInfo> recmdtags) {
		this.recmdtags = recmdtags;
	}

	public void setRecmdusers(ArrayList<RecommentInfo> recmdusers) {
		this.recmdusers = recmdusers;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	/**
	 * setDay1, setMonth and setYear overwrite the derived values, so calling any of them after
	 * setRankday makes those fields disagree with rankday.
	 */
	public void setYear(int year) {
		this.year = year;
	}

}
