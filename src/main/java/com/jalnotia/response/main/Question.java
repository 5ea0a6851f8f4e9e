/*
 * Holds one question record: its text and keywords, the asking user's id, name and icon, a second
 * profile's id, name, icon and store, the question id, counters and attached pictures. Every field
 * is public and also has a getter and setter that only read or assign it, with no checks or
 * copying, so both access paths see the same state. Until set, int and long fields are 0, and
 * strings and the picture list are null.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

/**
 * 提问详情的json：格式化请求数据
 */
public class Question {
	/**
	 * 内容
	 */
	public String  content;
	/**
	 * 提问者头像
	 */
	public String createricon;
	/**
	 * 提问者的wo的id
	 */
	public int   createrid;
	public String creatername;
	/**
	 * 请求的时间戳
	 */
	public long  ctime;
	public int   groupid;
	/**
	 * 是否解决问题
	 */
	public int   issolved;
	/**
	 * 关键字
	 */
	public String keywords;
	public int loop;
	/**
	 * Not initialized, so getPics returns null until setPics or a direct write stores a list, and
	 * callers that iterate it need a null check. The getter returns the stored list itself, so
	 * changes made through it show up in this object.
	 */
	public ArrayList<PicInfo> pics;	
	/**
	 * wo头像
	 */
	public String proicon;
	/**
	 * wo id
	 */
	public int    proid;
	/**
	 * wo name
	 */
	public String proname;
	/**
	 * 门店
	 */
	public String prostore;
	/**
	 * 提问id
	 */
	public int  questid;
	/**
	 * 相似问题数
	 */
	public int similarnum;
	public int storeid;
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
	public int getIssolved() {
		return issolved;
	}
	public String getKeywords() {
		return keywords;
	}
	public int getLoop() {
		return loop;
	}
	public ArrayList<PicInfo> getPics() {
		return pics;
	}
	public String getProicon() {
		return proicon;
	}
	public int getProid() {
		return proid;
	}
	public String getProname() {
		return proname;
	}
	public String getProstore() {
		return prostore;
	}
	public int getQuestid() {
		return questid;
	}
	public int getSimilarnum() {
		return similarnum;
	}
	public int getStoreid() {
		return storeid;
	}
	/**
	 * Setters store the argument as given, so a null string or list passed in is kept unchanged.
	 */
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
	public void setIssolved(int issolved) {
		this.issolved = issolved;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setLoop(int loop) {
		this.loop = loop;
	}
	public void setPics(ArrayList<PicInfo> pics) {
		this.pics = pics;
	}
	public void setProicon(String proicon) {
		this.proicon = proicon;
	}
	public void setProid(int proid) {
		this.proid = proid;
	}
	public void setProname(String proname) {
		this.proname = proname;
	}
	public void setProstore(String prostore) {
		this.prostore = prostore;
	}
	public void setQuestid(int questid) {
		this.questid = questid;
	}
	public void setSimilarnum(int similarnum) {
		this.similarnum = similarnum;
	}
	public void setStoreid(int storeid) {
		this.storeid = storeid;
	}
	
	
}
