/*
 * Plain holder for one account's chat details: an int id plus four strings. Each field has a
 * matching getter and setter that passes the value through with no validation or conversion.
 */
package com.jalnotia.response.sixin;

public class OwnChatAccount {
	public int woid; // 自己id
	public String chatkey; // 自己和好友聊天key
	/**
	 * No default is assigned, so this and the other string fields read as null until set.
	 */
	public String chattoken;
	public String voipaccount;
	public String voipwd;


	public String getVoipaccount() {
		return voipaccount;
	}

	public void setVoipaccount(String voipaccount) {
		this.voipaccount = voipaccount;
	}

	public String getVoipwd() {
		return voipwd;
	}

	public void setVoipwd(String voipwd) {
		this.voipwd = voipwd;
	}

	/**
	 * 自己id
	 * 
	 * @param woid
	 */
	public void setWoid(int woid) {
		this.woid = woid;
	}

	/**
	 * 自己id
	 * 
	 * @return
	 */
	public int getWoid() {
		return woid;
	}

	/**
	 * 自己和好友聊天key
	 * 
	 * @param chatkey
	 */
	public void setChatkey(String chatkey) {
		this.chatkey = chatkey;
	}

	/**
	 * 自己和好友聊天key
	 * 
	 * @return
	 */
	public String getChatkey() {
		return chatkey;
	}

	public String getChattoken() {
		return chattoken;
	}

	public void setChattoken(String chattoken) {
		this.chattoken = chattoken;
	}

}
