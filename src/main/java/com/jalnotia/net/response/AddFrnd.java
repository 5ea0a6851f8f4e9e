/*
 * Response type that adds no fields or behaviour to Data.
 */
package com.jalnotia.net.response;

public class AddFrnd extends Data {
	/**
	 * 请求加好友
	 * */
	private static final long serialVersionUID = 1L;

}
