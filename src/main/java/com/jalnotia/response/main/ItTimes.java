/*
 * Holds one page of ItTime items together with the profile fields of their owner: name, icon,
 * cover picture, city, sign, a MyNewsFollowCount and a friend flag. Every field is public and also
 * has a getter and setter over the same storage, so either path reads and writes the same value.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
   * 文化时光
   */
public class ItTimes extends Data{
	public String name;
	public String icon;
	public int totalNum;
	public String woCoverPic;
	/**
	 * Created up front so a new instance can be read without a null check; setFrdstat can still
	 * replace it with null.
	 */
	public MyNewsFollowCount frdstat = new MyNewsFollowCount();
	public int isMyFriend; 
	public String cityName = "";
	public String sign;
	/**
	 * Starts empty rather than null; getList returns this live list, not a copy, so adding to the
	 * result changes this object.
	 */
	public ArrayList<ItTime> list = new ArrayList<ItTime>();
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public int getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
	public String getWoCoverPic() {
		return woCoverPic;
	}
	public void setWoCoverPic(String woCoverPic) {
		this.woCoverPic = woCoverPic;
	}
	public MyNewsFollowCount getFrdstat() {
		return frdstat;
	}
	public void setFrdstat(MyNewsFollowCount frdstat) {
		this.frdstat = frdstat;
	}
	public int getIsMyFriend() {
		return isMyFriend;
	}
	public void setIsMyFriend(int isMyFriend) {
		this.isMyFriend = isMyFriend;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public ArrayList<ItTime> getList() {
		return list;
	}
	public void setList(ArrayList<ItTime> list) {
		this.list = list;
	}
}
