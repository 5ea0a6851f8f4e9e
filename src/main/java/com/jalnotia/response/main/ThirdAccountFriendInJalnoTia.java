/*
 * Plain record with string id and uid, an int woId, an int isMyFriend flag and several name and
 * icon strings. All are public fields with accessors that neither check nor convert.
 */
package com.jalnotia.response.main;

public class ThirdAccountFriendInJalnoTia {

	public String getIco() {
		return ico;
	}
	public String getIcon() {
		return icon;
	}
	public String getId() {
		return id;
	}
	public int getIsMyFriend() {
		return isMyFriend;
	}
	public String getName() {
		return name;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getUid() {
		return uid;
	}
	public int getWoId() {
		return woId;
	}
	public String getWoName() {
		return woName;
	}
	public void setIco(String ico) {
		this.ico = ico;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsMyFriend(int isMyFriend) {
		this.isMyFriend = isMyFriend;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	public void setWoName(String woName) {
		this.woName = woName;
	}
	/**
	 * ico and icon are separate fields, each with its own accessor; setting one leaves the other
	 * unchanged.
	 */
	public String ico;
	public String icon;
	public String id;
	/**
	 * An int, not a boolean; nothing here maps it to true or false.
	 */
	public int isMyFriend;
	public String name;
	public String nick_name;
	public String uid;
	public int woId;
	public String woName;
}
