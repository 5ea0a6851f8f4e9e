/*
 * Serializable recommended user with id, name, icon, description and an isfriend value.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class RecommentUser  implements Serializable {
	/**
	 * 标签用户数据
	 */
	private static final long serialVersionUID = 1L;
	public int id;
	public String name;
	public String icon;
	public String desc;
	public int isfriend;
}
