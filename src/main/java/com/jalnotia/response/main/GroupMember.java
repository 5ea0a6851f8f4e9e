/*
 * Holds one member record: id, groupid, name, icon, several int codes, agemonth, cityname,
 * familyname, score and a JobInfo. All of these are exposed both as public fields and through
 * matching accessors.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class GroupMember implements Serializable {

	/**
	 * Fixing serialVersionUID at 1L means that adding or removing fields does not by itself make
	 * earlier serialized forms fail the version check.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public String icon;
	public int wtype;
	public int sex;
	/**
	 * isMyFriend, wtype, sex and role are plain ints, so any value is accepted and 0 is the
	 * default when unset.
	 */
	public int isMyFriend;
	public int groupid;
	public int role;
	public String familyname;// 家族名称
	public int agemonth;
	public String cityname;
	public int score;
	/**
	 * Java serialization of a GroupMember succeeds only if jobinfo is null or holds a Serializable
	 * object, since it is an ordinary non-transient field.
	 */
	public JobInfo jobinfo;
	public int getAgemonth() {
		return agemonth;
	}
	public String getCityname() {
		return cityname;
	}
	public String getFamilyname() {
		return familyname;
	}
	public int getGroupid() {
		return groupid;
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
	public JobInfo getJobinfo() {
		return jobinfo;
	}
	public String getName() {
		return name;
	}
	public int getRole() {
		return role;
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
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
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
	public void setJobinfo(JobInfo jobinfo) {
		this.jobinfo = jobinfo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRole(int role) {
		this.role = role;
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
	
}
