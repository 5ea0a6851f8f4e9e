/*
 * Generic response holder that pairs the Data payload with a ServiceMap.
 */
package com.jalnotia.response;

import com.jalnotia.utils.business.ServiceMap;

public class ResponseData {
	/**
	 * 网络请求返回数据data的通用接口
	 */
	public Data data;
	public ServiceMap t;
}
