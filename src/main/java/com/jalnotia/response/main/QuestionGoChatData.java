/*
 * Describes a single posted comment: text, time, floor, id, topicid, woid and cwoid, lang, length,
 * two int flags and a picture flag. It shares content, ctime, floor, id, topicid, woid, cwoid and
 * hasPic with QuestionComment, but has no pcmid and no user objects.
 */
package com.jalnotia.response.main;

public class QuestionGoChatData {
	public String content;
	public long   ctime;
	public int    cwoid;
	public int    floor;
	public int    id;
	public int    isdelete;
	public int    issolved;
	public String lang;
	/**
	 * Not computed from content; it holds whatever value is set.
	 */
	public int    length;
	public int    topicid;
	public int    woid;
	/**
	 * Unlike every other field here, hasPic is private, so outside code can read or change it only
	 * through isHasPic and setHasPic; it stays false until set.
	 */
	private boolean hasPic;
	public String getContent() {
		return content;
	}
	public long getCtime() {
		return ctime;
	}
	public int getCwoid() {
		return cwoid;
	}
	public int getFloor() {
		return floor;
	}
	public int getId() {
		return id;
	}
	public int getIsdelete() {
		return isdelete;
	}
	public int getIssolved() {
		return issolved;
	}
	public String getLang() {
		return lang;
	}
	public int getLength() {
		return length;
	}
	public int getTopicid() {
		return topicid;
	}
	public int getWoid() {
		return woid;
	}
	public boolean isHasPic() {
		return hasPic;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setCwoid(int cwoid) {
		this.cwoid = cwoid;
	}
	public void setFloor(int floor) {
		this.floor = floor;
	}
	public void setHasPic(boolean hasPic) {
		this.hasPic = hasPic;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}
	public void setIssolved(int issolved) {
		this.issolved = issolved;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}
	public void setWoid(int woid) {
		this.woid = woid;
	}
}
