/*
 * Serializable response to a publish request, wrapping PublishReturnData, which starts as an empty
 * instance.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

import java.io.Serializable;

public class PublishReturn extends Data implements Serializable {
	/**
	 * 发帖返回的命令
	 */
	private static final long serialVersionUID = 1L;
	public PublishReturnData data = new PublishReturnData();

}
