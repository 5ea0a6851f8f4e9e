/*
 * Holds the inputs for publishing a file-backed post: the item URL and type, text, sticker ids,
 * image size and a small path, location fields, a shot time, several ids and a token. As an
 * AbsParam it is the kind of object Params serializes with fastjson and encrypts into its body
 * string. Fields are public, and each has a matching getter and setter that only reads or writes
 * it.
 */
package com.jalnotia.params;

public class ParamPublishTieziFile  extends AbsParam{

	public String itemurl;
	public String itemtype;
	public String info;
	public int pcmId;
	public String stickerIds;
	public String title;
	public String suffix;
	/**
	 * questid, starNum, frameNum, tagId, id and groupId are plain ints that stay 0 unless set, and
	 * copyPic is an int too, not a boolean.
	 */
	public int questid;
	public int starNum;
	public int copyPic;
	public int frameNum;
	public int tId;
	public int tagId;
	public int  height;
	public int  width;
	public String  smallPath;
	/**
	 * An int holds no fraction, so a coordinate such as 31.5 cannot be stored as is; whatever
	 * integer encoding the caller uses passes through unchanged, next to coordType.
	 */
	public int latitude ;
	public int longitude;
    public int coordType;
	public int id;
	public int groupId;
	/**
	 * shotTime is a String, so its format is whatever the caller puts in, and nothing here parses
	 * it.
	 */
	public String  shotTime;
	public String  token;


	
	public String getSmallPath() {
		return smallPath;
	}
	public void setSmallPath(String smallPath) {
		this.smallPath = smallPath;
	}


	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	
	public int getPcmId() {
		return pcmId;
	}
	public void setPcmId(int pcmId) {
		this.pcmId = pcmId;
	}
	public int getCopyPic() {
		return copyPic;
	}
	public void setCopyPic(int copyPic) {
		this.copyPic = copyPic;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public String getItemtype() {
		return itemtype;
	}
	public void setItemtype(String itemtype) {
		this.itemtype = itemtype;
	}
	public String getItemurl() {
		return itemurl;
	}
	public void setItemurl(String itemurl) {
		this.itemurl = itemurl;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}

	public String getStickerIds() {
		return stickerIds;
	}
	public void setStickerIds(String stickerIds) {
		this.stickerIds = stickerIds;
	}
	public String getSuffix() {
		return suffix;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public int getQuestid() {
		return questid;
	}
	public void setQuestid(int questid) {
		this.questid = questid;
	}
	public int getFrameNum() {
		return frameNum;
	}
	public void setFrameNum(int frameNum) {
		this.frameNum = frameNum;
	}
	

	
	public int getTagId() {
		return tagId;
	}
	public void setTagId(int tagId) {
		this.tagId = tagId;
	}
	
	
	
	public int getLatitude() {
		return latitude;
	}
	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}
	public int getLongitude() {
		return longitude;
	}
	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}
	public int getCoordType() {
		return coordType;
	}
	public void setCoordType(int coordType) {
		this.coordType = coordType;
	}
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	

	
	
	public String getShotTime() {
		return shotTime;
	}
	public void setShotTime(String shotTime) {
		this.shotTime = shotTime;
	}
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getStarNum() {
		return starNum;
	}
	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	
}
