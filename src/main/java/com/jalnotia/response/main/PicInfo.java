/*
 * Carries one published picture as a serializable bean: its file paths, size, text, tags, status
 * and the owning user. Fields are public, and each getter or setter reads or writes one field
 * directly with no validation. Several fields start with empty-string, empty-list or non-zero
 * defaults, so an object made by the no-argument constructor already holds non-null text, an empty
 * tag list and a width and height of 1.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.tag.TagItem;
import com.jalnotia.response.usercenter.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance succeeds only if event, user and every element of labels are
 * either null or themselves serializable.
 */
public class PicInfo implements Serializable {
	/**
	 * These four fields have no getter or setter in this class, so code reaches them through the
	 * public fields.
	 */
	public String opath;
	public double owh;
	public String spath;
	public String videoUrl;

	/**
	 * Fixed stream version for Java serialization. Changing it makes instances written before the
	 * change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	public String createTime;
	public int eggsId;
	
	public EventInfo event;
	public int id;
	/**
	 * Starts empty rather than null; title, itemtype, suffix and path do the same. A setter called
	 * with null still stores null.
	 */
	public String info = "";
	public int itemid;
	public String itemurl;
	/**
	 * Starts as an empty list. setLabels stores the caller's list reference itself, and getLabels
	 * returns that live list, not a copy.
	 */
	public ArrayList<TagItem> labels = new ArrayList<TagItem>();

	public String path = "";
	public String picPath;
	public int ptype;
	public String smallPicPath;
	public String smallpath;
	public String squarepath;

	public int status;
    public String title = "";
	public String itemtype = "";
    public String suffix = "";

    public int groupid;
    public UserInfo user;
	public int viewnum;
	/**
	 * Width and height start at 1 rather than 0, so an object whose size was never set still
	 * reports a non-zero width and height.
	 */
	public int height = 1;
	public int width = 1;
	
	public String getCreateTime() {
		return createTime;
	}
	public int getEggsId() {
		return eggsId;
	}
	public EventInfo getEvent() {
		return event;
	}
	public int getGroupid() {
		return groupid;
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
	public int getIschecked() {
		return ischecked;
	}
	public int getItemid() {
		return itemid;
	}
	public String getItemtype() {
		return itemtype;
	}
	public String getItemurl() {
		return itemurl;
	}
	public ArrayList<TagItem> getLabels() {
		return labels;
	}
	public String getPath() {
		return path;
	}
	public int getPfid() {
		return pfid;
	}
	public String getPicPath() {
		return picPath;
	}
	public int getPrid() {
		return prid;
	}
	public int getPtype() {
		return ptype;
	}
	public String getSmallPicPath() {
		return smallPicPath;
	}
	public String getSmallpath() {
		return smallpath;
	}
	public String getSquarepath() {
		return squarepath;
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
	public UserInfo getUser() {
		return user;
	}
	public int getViewnum() {
		return viewnum;
	}
	public int getWidth() {
		return width;
	}

	public int getWoId() {
		return woId;
	}
	public String getWoname() {
		return woname;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEggsId(int eggsId) {
		this.eggsId = eggsId;
	}
	public void setEvent(EventInfo event) {
		this.event = event;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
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
	public void setIschecked(int ischecked) {
		this.ischecked = ischecked;
	}
	public void setItemid(int itemid) {
		this.itemid = itemid;
	}
	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}
	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}
	public void setLabels(ArrayList<TagItem> labels) {
		this.labels = labels;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPfid(int pfid) {
		this.pfid = pfid;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	public void setPrid(int prid) {
		this.prid = prid;
	}
	public void setPtype(int ptype) {
		this.ptype = ptype;
	}
	public void setSmallPicPath(String smallPicPath) {
		this.smallPicPath = smallPicPath;
	}
	public void setSmallpath(String smallpath) {
		this.smallpath = smallpath;
	}
	public void setSquarepath(String squarepath) {
		this.squarepath = squarepath;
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
	public void setUser(UserInfo user) {
		this.user = user;
	}
	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	public void setWoname(String woname) {
		this.woname = woname;
	}
	/**
	 * The explicit super() reaches only Object's constructor. The field initializers run after it
	 * and supply the defaults above.
	 */
	public PicInfo() {
		super();

	}

	public int woId;
	public String woname;

	public int ischecked;

	public int pfid; //现在无用
	public int prid; //现在无用
}
