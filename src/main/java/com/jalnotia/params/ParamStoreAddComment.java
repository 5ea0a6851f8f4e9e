/*
 * Collects the fields of a new store review so that Params can serialize them: content, int rate
 * and price, storeId, tId, woId and a token.
 */
package com.jalnotia.params;

/**
 * 添加店铺点评
 *
 */
public class ParamStoreAddComment extends AbsParam{

	public String    content;
	public String    token ;
	/**
	 * rate and price are ints with no range check here, so a negative or out-of-scale value passes
	 * straight through.
	 */
	public int       rate;
	public int       price;
	public int       storeId;
	public int       tId;
	/**
	 * woId is set to 0 explicitly, which matches the int default, so a caller that skips setWoId
	 * sends 0.
	 */
	public int       woId = 0;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	public int getWoId() {
		return woId;
	}
	public void setWoId(int woId) {
		this.woId = woId;
	}
	
	
}
