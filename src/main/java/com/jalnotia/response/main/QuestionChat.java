/*
 * Describes one entry in a question's comment thread: its own commtid, the questid it belongs to,
 * its text, time, author id, name and icon, several int flags and its pictures. Fields are public,
 * and each getter or setter only reads or assigns its field. QuestionDetailChatData.comments holds
 * instances of this class.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

/**
 * 提问详情中的comments的json
 */
public class QuestionChat {
	public int                commtid;
	public String             content;
	public String             createricon;
	public int                createrid;
	public String             creatername;
	public long               ctime;
	public int                groupid;
	public int                islast;
	public int                isprov;
	/**
	 * Starts as an empty list, so getPics is non-null on a new instance; setPics can still replace
	 * it with null, and getPics returns this same list rather than a copy.
	 */
	public ArrayList<PicInfo> pics  = new ArrayList<PicInfo>();
	public int                questid;
	public int                similarcount;
	/**
	 * Getters return stored values unchanged; an int field that was never set reads as 0.
	 */
	public int getCommtid() {
		return commtid;
	}
	public String getContent() {
		return content;
	}
	public String getCreatericon() {
		return createricon;
	}
	public int getCreaterid() {
		return createrid;
	}
	public String getCreatername() {
		return creatername;
	}
	public long getCtime() {
		return ctime;
	}
	public int getGroupid() {
		return groupid;
	}
	public int getIslast() {
		return islast;
	}
	public int getIsprov() {
		return isprov;
	}
	public ArrayList<PicInfo> getPics() {
		return pics;
	}
	public int getQuestid() {
		return questid;
	}
	public int getSimilarcount() {
		return similarcount;
	}
	public void setCommtid(int commtid) {
		this.commtid = commtid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreatericon(String createricon) {
		this.createricon = createricon;
	}
	public void setCreaterid(int createrid) {
		this.createrid = createrid;
	}
	public void setCreatername(String creatername) {
		this.creatername = creatername;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public void setIslast(int islast) {
		this.islast = islast;
	}
	public void setIsprov(int isprov) {
		this.isprov = isprov;
	}
	public void setPics(ArrayList<PicInfo> pics) {
		this.pics = pics;
	}
	public void setQuestid(int questid) {
		this.questid = questid;
	}
	public void setSimilarcount(int similarcount) {
		this.similarcount = similarcount;
	}
	
}
