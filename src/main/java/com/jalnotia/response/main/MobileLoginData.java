/*
 * Wraps one MobileLogin in data, created up front so getData returns an object until setData
 * replaces it.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
   * 登录成功
   */
public class MobileLoginData extends Data {
	public MobileLogin data = new MobileLogin();
	public MobileLogin getData() {
		return data;
	}
	public void setData(MobileLogin data) {
		this.data = data;
	}
}
