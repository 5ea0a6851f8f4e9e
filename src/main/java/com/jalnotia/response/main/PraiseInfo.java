/*
 * Describes one user's praise on a picture, together with that user's profile details and a friend
 * flag. Each getter and setter reads or writes one public field directly. The fields declared at
 * the end of the class are still usable by the accessors above them.
 */
package com.jalnotia.response.main;

//用户赞或者美等信息的对象

public class PraiseInfo {
	public String nickName;  //昵称
	public int sex;
	public int agemonth;
	public int raceId;
	public String woIconUrl;  //头像路径
	public String familyName; //家族名称
	public int familyId;
	public int id;
	public String createtime;
	public int woid;
	public String woName;
	/**
	 * This field is separate from praiseType below. setWtype and setPraiseType each change only
	 * their own field, so the two values can differ.
	 */
	public int wtype; //praiseType 类型
	/**
	 * Empty-string default, so getCityName returns "" rather than null until it is set.
	 */
	public String cityName="";

    /**
     * Stored as an int, not a boolean. No value is checked here, so any int set is returned
     * unchanged.
     */
    public int isMyFriend;
	
	public int getAgemonth() {
		return agemonth;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getFamilyId() {
		return familyId;
	}
	public String getFamilyName() {
		return familyName;
	}
	public int getId() {
		return id;
	}
	public int getIsMyFriend() {
		return isMyFriend;
	}
	public String getNickName() {
		return nickName;
	}
	public int getPicid() {
		return picid;
	}
	public int getPraiseType() {
		return praiseType;
	}
	public int getPwoid() {
		return pwoid;
	}
	public int getRaceId() {
		return raceId;
	}
	public int getSex() {
		return sex;
	}
	public String getWoIconUrl() {
		return woIconUrl;
	}
	public String getWoName() {
		return woName;
	}
	public int getWoid() {
		return woid;
	}
	
	public int getWtype() {
		return wtype;
	}
	public void setAgemonth(int agemonth) {
		this.agemonth = agemonth;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setFamilyId(int familyId) {
		this.familyId = familyId;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsMyFriend(int isMyFriend) {
		this.isMyFriend = isMyFriend;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPicid(int picid) {
		this.picid = picid;
	}
	public void setPraiseType(int praiseType) {
		this.praiseType = praiseType;
	}
	public void setPwoid(int pwoid) {
		this.pwoid = pwoid;
	}
	public void setRaceId(int raceId) {
		this.raceId = raceId;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setWoIconUrl(String woIconUrl) {
		this.woIconUrl = woIconUrl;
	}
	public void setWoName(String woName) {
		this.woName = woName;
	}
	public void setWoid(int woid) {
		this.woid = woid;
	}
	public void setWtype(int wtype) {
		this.wtype = wtype;
	}
	public int praiseType;  //店主1，赞 0
	/**
	 * picid and pwoid are declared last but are read and written by getPicid, setPicid, getPwoid
	 * and setPwoid above. Both read 0 until set.
	 */
	public int picid;	
	public int pwoid;//点赞或美维糕ID
	
	
}
