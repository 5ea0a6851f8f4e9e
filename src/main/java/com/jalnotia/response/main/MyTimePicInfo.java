/*
 * Describes one picture entry as ids, int codes, a height and width, and text fields such as path,
 * title, info, itemtype, itemurl and suffix.
 */
package com.jalnotia.response.main;

public class MyTimePicInfo {

	public int id;
	public int status;
	public int woid;
	public int entityid;
	public int ptype;
	/**
	 * height and width start at 1, not 0, so they stay non-zero until a response or setter changes
	 * them. A width-to-height ratio on an untouched object is 1/1 = 1.
	 */
	public int height = 1;
	public int width = 1;
	/**
	 * createtime is held as text, and no parsing of it happens in this class.
	 */
	public String createtime;
	public String woname;
	/**
	 * Most strings start empty, but createtime, woname and itemurl start as null, so those three
	 * need a null check before use.
	 */
	public String title = "";
	public String path = "";
	public String info = "";
	public String itemtype = "";
	public String itemurl;
	public String suffix = "";

	public String getCreatetime() {
		return createtime;
	}

	public int getEntityid() {
		return entityid;
	}

	public int getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public String getItemtype() {
		return itemtype;
	}

	public String getItemurl() {
		return itemurl;
	}

	public String getPath() {
		return path;
	}

	public int getPtype() {
		return ptype;
	}

	public int getStatus() {
		return status;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getTitle() {
		return title;
	}

	public int getWidth() {
		return width;
	}

	public int getWoid() {
		return woid;
	}

	public String getWoname() {
		return woname;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEntityid(int entityid) {
		this.entityid = entityid;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}

	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setWoid(int woid) {
		this.woid = woid;
	}

	public void setWoname(String woname) {
		this.woname = woname;
	}

}
