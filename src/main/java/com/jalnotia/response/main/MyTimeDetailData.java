/*
 * Holds one entry's fields as public values with matching getters and setters, and keeps the
 * entry's pictures as a list of MyTimePicInfo. MyTimeMedBookDetailData pages through lists of
 * these entries.
 */
package com.jalnotia.response.main;

import java.util.ArrayList;

public class MyTimeDetailData {

	public int id;
	public int createrid;
	public int cateid;
	public int tagid;
	public int ecode;
	/**
	 * ctime and realtime are two separate long values, and nothing here converts one into the
	 * other or compares them.
	 */
	public long ctime;
	public long realtime;
	public String name;
	public String content;
	public String title;
	/**
	 * Starts as an empty list, so reading pics on a fresh object gives size zero rather than null.
	 * setPics replaces the list object itself and can store null.
	 */
	public ArrayList<MyTimePicInfo> pics = new ArrayList<MyTimePicInfo>();

	public int getCateid() {
		return cateid;
	}

	public String getContent() {
		return content;
	}

	public int getCreaterid() {
		return createrid;
	}

	public long getCtime() {
		return ctime;
	}

	public int getEcode() {
		return ecode;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<MyTimePicInfo> getPics() {
		return pics;
	}

	public long getRealtime() {
		return realtime;
	}

	public int getTagid() {
		return tagid;
	}

	public String getTitle() {
		return title;
	}

	public void setCateid(int cateid) {
		this.cateid = cateid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreaterid(int createrid) {
		this.createrid = createrid;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setEcode(int ecode) {
		this.ecode = ecode;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPics(ArrayList<MyTimePicInfo> pics) {
		this.pics = pics;
	}

	public void setRealtime(long realtime) {
		this.realtime = realtime;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
