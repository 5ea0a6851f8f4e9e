/*
 * Plain record of a third-party account entry: numeric ids and type, the third-party uid, a token,
 * expiry and validity strings, bingType, and the woId, woName and woIcon fields. Everything is a
 * public field with matching accessors. The class has no base class, and no accessor converts or
 * checks a value.
 */
package com.jalnotia.response.main;

public class ThirdAccountFriend {
	/**
	 * Held as text; nothing here parses it into a time.
	 */
	public String expiresTime;
	public int id;
	public int thirdType;
	public String thirdUId;
	public String token;
	/**
	 * A string, not a boolean, so callers compare its text themselves.
	 */
	public String valid;
	public String woIcon;
	public int woId;
	public String woName;

	public String getBingType() {
		return bingType;
	}

	public void setBingType(String bingType) {
		this.bingType = bingType;
	}

	/**
	 * Plain storage like the rest, declared apart from the other fields.
	 */
	public String bingType;

	public String getExpiresTime() {
		return expiresTime;
	}

	public int getId() {
		return id;
	}

	public int getThirdType() {
		return thirdType;
	}

	public String getThirdUId() {
		return thirdUId;
	}

	public String getToken() {
		return token;
	}

	public String getValid() {
		return valid;
	}

	public String getWoIcon() {
		return woIcon;
	}

	public int getWoId() {
		return woId;
	}

	public String getWoName() {
		return woName;
	}

	public void setExpiresTime(String expiresTime) {
		this.expiresTime = expiresTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setThirdType(int thirdType) {
		this.thirdType = thirdType;
	}

	public void setThirdUId(String thirdUId) {
		this.thirdUId = thirdUId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public void setWoIcon(String woIcon) {
		this.woIcon = woIcon;
	}

	public void setWoId(int woId) {
		this.woId = woId;
	}

	public void setWoName(String woName) {
		this.woName = woName;
	}

}
