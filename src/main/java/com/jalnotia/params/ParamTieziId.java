/*
 * Request parameters that name one item by commtid, plus an order string.
 */
package com.jalnotia.params;

/**
 * 通过id获取帖子类
 */
public class ParamTieziId extends BaseParam {

	private static final long serialVersionUID = 1L;

	/** commtid */
	public int commtid;
	
	public String order;
}
