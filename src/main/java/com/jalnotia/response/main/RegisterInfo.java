/*
 * Holds a registered account's profile: contact details, name and icons, creation times, a
 * birthday string, city, the sex, race and family ids, woName and agemonth. Object-typed fields
 * stay null until set, while agemonth is a primitive and defaults to 0.
 */
package com.jalnotia.response.main;

public class RegisterInfo{
	public Long createTime;   //用户创建时间
	public Long woCreateTime; //wo创建时间
	public String bigIcon;     
	public String birthday;   //wo的生日
	/**
	 * Initialized so getCityName is non-null on a new instance; setCityName(null) still stores
	 * null.
	 */
	public String cityName = "";
	public String email;
	public String icon;
	public String name;
	public String phone;
	public Integer hasProfile;
	public Integer id;
	public Integer sex;
	public Integer raceId;
	public Integer familyId;
	public String woName;
	/**
	 * The only primitive field; it is not computed from birthday and holds whatever value is set.
	 */
	public int agemonth;
	public int getAgemonth() {
		return agemonth;
	}
	public String getBigIcon() {
		return bigIcon;
	}
	/**
	 * Kept as a String; this class neither parses nor checks its format.
	 */
	public String getBirthday() {
		return birthday;
	}
	public String getCityName() {
		return cityName;
	}
	/**
	 * createTime and woCreateTime are Long, so unboxing an unset one to long throws
	 * NullPointerException.
	 */
	public Long getCreateTime() {
		return createTime;
	}
	public String getEmail() {
		return email;
	}
	public Integer getFamilyId() {
		return familyId;
	}
	public Integer getHasProfile() {
		return hasProfile;
	}
	public String getIcon() {
		return icon;
	}
	public Integer getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	public Integer getRaceId() {
		return raceId;
	}
	public Integer getSex() {
		return sex;
	}
	public Long getWoCreateTime() {
		return woCreateTime;
	}
	public String getWoName() {
		return woName;
	}
	public void setAgemonth(int agemonth) {
		this.agemonth = agemonth;
	}
	public void setBigIcon(String bigIcon) {
		this.bigIcon = bigIcon;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFamilyId(Integer familyId) {
		this.familyId = familyId;
	}
	public void setHasProfile(Integer hasProfile) {
		this.hasProfile = hasProfile;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRaceId(Integer raceId) {
		this.raceId = raceId;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public void setWoCreateTime(Long woCreateTime) {
		this.woCreateTime = woCreateTime;
	}
	public void setWoName(String woName) {
		this.woName = woName;
	}
}
