/*
 * Carries registration parameters as an AbsParam: phone, sign, name and birthday as text, plus
 * several ids and a sex value.
 */
package com.jalnotia.response.main;

import com.jalnotia.params.AbsParam;

public class ParamRegisterMsgWrite extends AbsParam

{
	public String phone;
	/**
	 * sign is stored as given. Nothing here computes or checks it.
	 */
	public String sign;
	public String name;
	/**
	 * birthday is kept as text, and no format is checked here.
	 */
	public String birthday;
	/**
	 * woId, familyId, sex and raceId are boxed Integer and start null, so unboxing one before it
	 * is set throws NullPointerException. ifThirdParty is a primitive that starts at zero.
	 */
	public Integer woId;
	public Integer familyId;
	public Integer sex;
	public Integer raceId;
	public int ifThirdParty;

	public String getBirthday() {
		return birthday;
	}

	public Integer getFamilyId() {
		return familyId;
	}

	public int getIfThirdParty() {
		return ifThirdParty;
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

	public String getSign() {
		return sign;
	}

	public Integer getWoId() {
		return woId;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setFamilyId(Integer familyId) {
		this.familyId = familyId;
	}

	public void setIfThirdParty(int ifThirdParty) {
		this.ifThirdParty = ifThirdParty;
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

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setWoId(Integer woId) {
		this.woId = woId;
	}
}
