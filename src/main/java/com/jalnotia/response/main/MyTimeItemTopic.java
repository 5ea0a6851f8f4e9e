/*
 * Holds one topic entry: numeric ids, a creation time, a question flag and three text fields.
 */
package com.jalnotia.response.main;

public class MyTimeItemTopic {

	public int id;
	public long ctime;
	/**
	 * isquestion is a plain int, and no value range is enforced here.
	 */
	public int isquestion;
	public int groupid;
	/**
	 * The three strings start as empty text, so reading them on a fresh object never yields null,
	 * though their setters accept null.
	 */
	public String content = "";
	public String title = "";
	public String smallpath = "";

	public String getContent() {
		return content;
	}

	public long getCtime() {
		return ctime;
	}

	public int getGroupid() {
		return groupid;
	}

	public int getId() {
		return id;
	}

	public int getIsquestion() {
		return isquestion;
	}

	public String getSmallpath() {
		return smallpath;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsquestion(int isquestion) {
		this.isquestion = isquestion;
	}

	public void setSmallpath(String smallpath) {
		this.smallpath = smallpath;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
