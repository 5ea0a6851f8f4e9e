/*
 * Result of a publish: the new item id, content defaulting to an empty string, and a pics list
 * left null until set.
 */
package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishReturnData implements Serializable {
	/**
	 * 返回的数据
	 */
	private static final long serialVersionUID = 1L;
	public int id; //id	含义：条目id
	public String content = "";//content	信息内容
	//图片列表
	public ArrayList<PicInfo> pics;
}
