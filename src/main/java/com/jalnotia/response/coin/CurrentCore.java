/*
 * Groups three CurrentCoreData tallies (current, special, punish), a total, a duration, a user
 * record and an exchange list. It does not extend Data; CurrentCoreMain holds one as its data
 * field, next to the status fields.
 */
package com.jalnotia.response.coin;

import com.jalnotia.response.shop.ShopRecordItem;
import com.jalnotia.response.usercenter.UserInfo;

import java.util.ArrayList;

public class CurrentCore  {
	/**
	 * current, special and punish start as empty objects, so their getters are not null unless a
	 * setter is passed null.
	 */
	public CurrentCoreData current = new CurrentCoreData();
	public int total;
	public long duration;
	public UserInfo user = new UserInfo();
	public CurrentCoreData special = new CurrentCoreData();
	public CurrentCoreData punish = new CurrentCoreData();
	/**
	 * Unlike the other object fields, exchange has no initializer and stays null until setExchange
	 * is called.
	 */
	public ArrayList<ShopRecordItem> exchange;


	public CurrentCoreData getCurrent() {
		return current;
	}

	public long getDuration() {
		return duration;
	}

	public ArrayList<ShopRecordItem> getExchange() {
		return exchange;
	}

	public CurrentCoreData getPunish() {
		return punish;
	}


	/**
	 * @return the special
	 */
	public CurrentCoreData getSpecial() {
		return special;
	}

	/**
	 * @param special the special to set
	 */
	public void setSpecial(CurrentCoreData special) {
		this.special = special;
	}

	public int getTotal() {
		return total;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setCurrent(CurrentCoreData current) {
		this.current = current;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setExchange(ArrayList<ShopRecordItem> exchange) {
		this.exchange = exchange;
	}

	public void setPunish(CurrentCoreData punish) {
		this.punish = punish;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

}
