/*
 * Serializable record of one item: author, text, pictures, counters, date parts and an optional
 * nested forward of the same type. Every field except serialVersionUID is public. Only setRankday
 * does more than store: it also fills day1, month and year. Those three also have setters, so the
 * last call wins; setYear after setRankday overrides the derived year. Writing the rankday field
 * directly skips the derivation.
 */
package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class TieziAddData implements Serializable {
	public int adoptstatus;
	/**
	 * cates, praiseusers and recmdtopics start empty, while pics starts null, so check pics before
	 * iterating it.
	 */
	public ArrayList<TieziCates> cates = new ArrayList<TieziCates>();
	public int datatype1;
	/**
	 * eggsid and eggsId are distinct fields; getEggsId and setEggsId reach only eggsId.
	 */
	public int eggsid;
	public String extinfo;
	/**
	 * Null by default. When set, it is a nested instance of this same type and is serialized along
	 * with its parent.
	 */
	public TieziAddData forward;
	public int forwardnum;
	public int forwardtid;
	public int isfavorite;
	public int ispraise;
	public ArrayList<TieziCreater> praiseusers = new ArrayList<TieziCreater>();
	public int prisenum;
	public ArrayList<RecommentTopic> recmdtopics = new ArrayList<RecommentTopic>();
	public String sourcename;
	public String viewStr;
	/**
	 * A fixed value, so default Java serialization treats class versions that carry it as
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	public int getCommnum() {
		return commnum;
	}

	public String getContent() {
		return content;
	}

	public TieziCreater getCreater() {
		return creater;
	}

	public int getCreaterid() {
		return createrid;
	}

	public long getCtime() {
		return ctime;
	}

	public int getDay1() {
		return day1;
	}

	public int getEggsId() {
		return eggsId;
	}

	public int getGroupid() {
		return groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public int getId() {
		return id;
	}

	public int getIsdelete() {
		return isdelete;
	}

	public int getIsquestion() {
		return isquestion;
	}

	public int getMonth() {
		return month;
	}

	public ArrayList<PicInfo> getPics() {
		return pics;
	}

	public int getPicsnum() {
		return picsnum;
	}

	public long getRankday() {
		return rankday;
	}

	public int getSharnum() {
		return sharnum;
	}

	public String getShowtime() {
		return showtime;
	}

	public int getSorder() {
		return sorder;
	}

	public TopicTag getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public String getTopictype() {
		return topictype;
	}

	public int getViewnum() {
		return viewnum;
	}

	public int getYear() {
		return year;
	}

	public void setCommnum(int commnum) {
		this.commnum = commnum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreater(TieziCreater creater) {
		this.creater = creater;
	}

	public void setCreaterid(int createrid) {
		this.createrid = createrid;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setDay1(int day) {
		this.day1 = day;
	}

	public void setEggsId(int eggsId) {
		this.eggsId = eggsId;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}

	public void setIsquestion(int isquestion) {
		this.isquestion = isquestion;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setPics(ArrayList<PicInfo> pics) {
		this.pics = pics;
	}

	public void setPicsnum(int picsnum) {
		this.picsnum = picsnum;
	}

	// Also derives day1, month and year from the timestamp
	public void setRankday(long rankday) {
		this.rankday = rankday;
		// getInstance uses the JVM's default time zone, so the same rankday can give different
		// dates. For example, 0 ms is 1 Jan 1970 in UTC but 31 Dec 1969 in any zone west of UTC.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(rankday);
		day1 = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; a January rankday yields month
		// 1.
		month = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);
	}

	public void setSharnum(int sharnum) {
		this.sharnum = sharnum;
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

	public void setSorder(int sorder) {
		this.sorder = sorder;
	}

	public void setTag(TopicTag tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopictype(String topictype) {
		this.topictype = topictype;
	}

	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * Starts as a new TieziCreater, so getCreater is non-null until setCreater(null) is called.
	 */
	public TieziCreater creater = new TieziCreater();
	public String content;
	public int createrid;
	public long ctime;
	public long rankday;
	public String showtime;
	public String title;
	public String topictype;
	public ArrayList<PicInfo> pics;
	public int commnum;
	public int sharnum;
	public int viewnum;
	public TopicTag tag;
	public int eggsId;
	public int isquestion;
	public int isdelete;
	public int day1;
	public int month;
	public int year;
	public int groupid;
	public String groupname;
	public int id;
	public int picsnum;

	public int sorder;

}
