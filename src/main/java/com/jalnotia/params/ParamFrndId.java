/*
 * Request parameters that add a friendwoids value to the session fields.
 */
package com.jalnotia.params;

/**
 * 在一起 参数类
 */
public final class ParamFrndId extends BaseParam {

	private static final long serialVersionUID = 1L;
	/** woId */
	public int friendwoids;

}
