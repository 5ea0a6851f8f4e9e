/*
 * Plain serializable holder for one service call's outcome: success flag, error text and codes,
 * the parsed Data payload, and a ServiceMap type with a numeric service type id.
 */
package com.jalnotia.net.response;

import com.jalnotia.utils.net.ServiceMap;

import java.io.Serializable;

/**
 * @category 响应对象
 * 
 */
public class ResponseObject implements Serializable {
	private static final long serialVersionUID = 3068583993754625094L;

	/** 操作结果 */
	public boolean ret;
	/** 错误信息提示 */
	public String errmsg;
	/** 相应的数据 */
	public Data data;
	/** 服务器端错误编号 */
	public int serverErrorCode;

	public int parseErrorCode;

	public ServiceMap type;
	public int serviceTypeID;

}
