// Stand-in for the QQ SDK's UiError: the error handed to an IUiListener (b is its message).
package com.tencent.tauth;

public class UiError extends d {

	public UiError(int code, String message, String detail) {
		super(code, message, detail);
	}
}
