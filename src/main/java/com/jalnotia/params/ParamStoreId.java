/*
 * Request parameters that add one storeid to the session fields.
 */
package com.jalnotia.params;

/**
 * 通过id获取话题类
 */
public class ParamStoreId extends BaseParam {

	private static final long serialVersionUID = 1L;
	/** storeid */
	public int storeid;

}
