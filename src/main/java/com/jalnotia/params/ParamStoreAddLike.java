/*
 * Holds storeId, token and tId for a store like, plus an action string.
 */
package com.jalnotia.params;

/** 
 * 店铺点赞
 *
 */
public class ParamStoreAddLike  extends AbsParam{

	/**
	 * action starts as "like", so a caller that only sets the ids still sends that action;
	 * setAction can replace it with any other string.
	 */
	public String action = "like";
	public int    storeId;
	public String token;
	public int    tId;
	
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int gettId() {
		return tId;
	}
	public void settId(int tId) {
		this.tId = tId;
	}
	
	
	
	
	
}
