/*
 * Combines a total, a duration, two ids, a token, a chat account, two UserInfo slots and a
 * CurrentCoreData value. chataccount and user start as new objects, while current and info start
 * null. So only the first two can be dereferenced without a null check before any setter runs.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;
import com.jalnotia.response.coin.CurrentCoreData;
import com.jalnotia.response.sixin.OwnChatAccount;
import com.jalnotia.response.usercenter.UserInfo;

/**
 * The class is final, so the final modifier on each accessor adds no further restriction.
 */
public final class WenWenInfo extends Data{
	public int total;
	public long duration;
	public int tId;
	public int woId;
	public String token ;
	public OwnChatAccount chataccount= new OwnChatAccount();
	/**
	 * A separate UserInfo slot from info below; only this one starts filled.
	 */
	public UserInfo user = new UserInfo();;
	public CurrentCoreData current;
	public UserInfo info;

	public final int getWoId() {
		return woId;
	}


	public final int getTotal() {
		return total;
	}

	public final OwnChatAccount getChataccount() {
		return chataccount;
	}

	/**
	 * The accessor names keep the field's casing, gettId and settId, not getTId.
	 */
	public final int gettId() {
		return tId;
	}

	public final void setChataccount(OwnChatAccount chataccount) {
		this.chataccount = chataccount;
	}

	public final void settId(int tId) {
		this.tId = tId;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final void setWoId(int woId) {
		this.woId = woId;
	}

	public final long getDuration() {
		return duration;
	}

	public final String getToken() {
		return token;
	}

	public final void setDuration(long duration) {
		this.duration = duration;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final UserInfo getUser() {
		return user;
	}

	public final void setUser(UserInfo user) {
		this.user = user;
	}
	public final CurrentCoreData getCurrent() {
		return current;
	}

	public final void setCurrent(CurrentCoreData current) {
		this.current = current;
	}

	public final UserInfo getInfo() {
		return info;
	}

	public final void setInfo(UserInfo info) {
		this.info = info;
	}
}
