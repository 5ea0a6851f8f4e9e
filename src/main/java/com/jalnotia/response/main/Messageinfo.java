/*
 * Holds one message entry: a picture id and thumbnail, text, a time as both a string and a
 * millisecond value, a UserInfo and two type codes. The two time fields are set separately, and
 * nothing here keeps them in agreement.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.usercenter.UserInfo;

/**
   * 最新消息
   */
public class Messageinfo {
	/**
	 * All numeric fields are boxed, so each is null until set, and assigning a null getter result
	 * to a primitive throws NullPointerException.
	 */
	public Long picId;
	public String minPic;
	public String desc;
	public String itemTime;
	public Long itemTimeMs;
	public Integer thirdCompanyType;
	public UserInfo userInfo;
	public Integer type;
	public Long getPicId() {
		return picId;
	}
	public void setPicId(Long picId) {
		this.picId = picId;
	}
	public String getMinPic() {
		return minPic;
	}
	public void setMinPic(String minPic) {
		this.minPic = minPic;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getItemTime() {
		return itemTime;
	}
	public void setItemTime(String itemTime) {
		this.itemTime = itemTime;
	}
	public Long getItemTimeMs() {
		return itemTimeMs;
	}
	public void setItemTimeMs(Long itemTimeMs) {
		this.itemTimeMs = itemTimeMs;
	}
	public Integer getThirdCompanyType() {
		return thirdCompanyType;
	}
	public void setThirdCompanyType(Integer thirdCompanyType) {
		this.thirdCompanyType = thirdCompanyType;
	}
	public UserInfo getUserInfo() {
		return userInfo;
	}
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
}
