/*
 * Holds a third-party login: thirdUId, a token with expiresTime, the third-party name and icon,
 * and a createChat value.
 */
package com.jalnotia.params;

public class ParamThirdLogin extends AbsParam {

	public String thirdUId;
	/**
	 * Every String except thirdUId starts empty rather than null, so with fastjson's defaults
	 * those keys are still sent when unset, while an unset thirdUId is dropped.
	 */
	public String token = "";
	public String expiresTime = "";
	public String thirdUName = "";
	public String thirdUIcon = "";
	/**
	 * createChat starts at 1 and stays 1 unless setCreateChat changes it.
	 */
	public int createChat = 1;

	public String getThirdUId() {
		return thirdUId;
	}

	public void setThirdUId(String thirdUId) {
		this.thirdUId = thirdUId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(String expiresTime) {
		this.expiresTime = expiresTime;
	}

	public String getThirdUName() {
		return thirdUName;
	}

	public void setThirdUName(String thirdUName) {
		this.thirdUName = thirdUName;
	}

	public String getThirdUIcon() {
		return thirdUIcon;
	}

	public void setThirdUIcon(String thirdUIcon) {
		this.thirdUIcon = thirdUIcon;
	}

	public int getCreateChat() {
		return createChat;
	}

	public void setCreateChat(int createChat) {
		this.createChat = createChat;
	}

}
