/*
 * Serializable record of a user with ids, names, location, level, score and flags. TieziAddData
 * and TieziCommentItem hold instances of it, and because it is Serializable, TieziAddData's
 * creater and praiseusers can be written with their parent under Java serialization.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class TieziCreater implements Serializable {
	/**
	 * isfriend and isMyFriend are separate fields; getIsMyFriend and setIsMyFriend reach only
	 * isMyFriend.
	 */
	public int isfriend;
	/**
	 * starname, starnameShort, distanceStr, wenid and isfriend have no accessors, so they are read
	 * and written only as public fields.
	 */
	public String starname;
	public String starnameShort;
	public String distanceStr;
	public long wenid;

	/**
	 * A fixed version id for default Java serialization; changing it makes previously serialized
	 * data fail to read back.
	 */
	private static final long serialVersionUID = 1L;

	public int getAgemonth() {
		return agemonth;
	}

	public int getCityid() {
		return cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public String getFamilyname() {
		return familyname;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public int getIsMyFriend() {
		return isMyFriend;
	}

	public String getLeveltitle() {
		return leveltitle;
	}

	public String getName() {
		return name;
	}

	public int getProvid() {
		return provid;
	}

	public String getProvname() {
		return provname;
	}

	public int getScore() {
		return score;
	}

	public int getSex() {
		return sex;
	}

	public int getWtype() {
		return wtype;
	}

	public void setAgemonth(int agemonth) {
		this.agemonth = agemonth;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsMyFriend(int isMyFriend) {
		this.isMyFriend = isMyFriend;
	}

	public void setLeveltitle(String leveltitle) {
		this.leveltitle = leveltitle;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProvid(int provid) {
		this.provid = provid;
	}

	public void setProvname(String provname) {
		this.provname = provname;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setWtype(int wtype) {
		this.wtype = wtype;
	}

	public int id;
	public String name;
	/**
	 * sex and wtype are plain ints with no checked range.
	 */
	public int sex;
	public int agemonth;
	public String leveltitle;
	public int score;
	public int isMyFriend;
	public String icon;
	public int cityid;
	public String cityname;
	public int provid;
	public String provname;
	public int wtype;
	public String familyname;

}
