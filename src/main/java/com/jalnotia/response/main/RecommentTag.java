/*
 * Serializable recommended tag with id, icon and title, listed in TieziAddData1.recmdtags.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class RecommentTag  implements Serializable {
	/**
	 * 推荐标签数据
	 */
	private static final long serialVersionUID = 1L;
	public int id;
	public String icon;
	public String title;
}
