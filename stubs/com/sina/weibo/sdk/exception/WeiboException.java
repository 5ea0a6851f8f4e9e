// Stand-in for the Weibo SDK's WeiboException: a Weibo call failed.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WeiboException(String message, Throwable cause) {
		super(message, cause);
	}
}
