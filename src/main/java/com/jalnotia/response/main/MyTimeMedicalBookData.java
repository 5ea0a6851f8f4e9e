/*
 * Holds one record as plain fields: ids and names, sex, an age in months, a birthday and a
 * creation time as long values, and three counters.
 */
package com.jalnotia.response.main;

public class MyTimeMedicalBookData {

	public int woid;
	public int sex;
	/**
	 * agemonth is stored as given. Nothing here derives it from birthday, so the two can disagree
	 * if only one of them is set.
	 */
	public int agemonth;
	/**
	 * jibingnum, yimiaonum and yongyaonum are independent int counters that start at zero.
	 */
	public int jibingnum;
	public int yimiaonum;
	public int yongyaonum;
	public long ctime;
	public long birthday;
	/**
	 * The String fields here start as null, so callers that read them before a value arrives must
	 * handle null.
	 */
	public String woname;
	public String name;
	public String racename;
	public String familyname;

	public int getAgemonth() {
		return agemonth;
	}

	public long getBirthday() {
		return birthday;
	}

	public long getCtime() {
		return ctime;
	}

	public String getFamilyname() {
		return familyname;
	}

	public int getJibingnum() {
		return jibingnum;
	}

	public String getName() {
		return name;
	}

	public String getRacename() {
		return racename;
	}

	public int getSex() {
		return sex;
	}

	public int getWoid() {
		return woid;
	}

	public String getWoname() {
		return woname;
	}

	public int getYimiaonum() {
		return yimiaonum;
	}

	public int getYongyaonum() {
		return yongyaonum;
	}

	public void setAgemonth(int agemonth) {
		this.agemonth = agemonth;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public void setJibingnum(int jibingnum) {
		this.jibingnum = jibingnum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRacename(String racename) {
		this.racename = racename;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setWoid(int woid) {
		this.woid = woid;
	}

	public void setWoname(String woname) {
		this.woname = woname;
	}

	public void setYimiaonum(int yimiaonum) {
		this.yimiaonum = yimiaonum;
	}

	public void setYongyaonum(int yongyaonum) {
		this.yongyaonum = yongyaonum;
	}
}
