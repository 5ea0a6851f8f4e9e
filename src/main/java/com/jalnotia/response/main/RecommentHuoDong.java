/*
 * Serializable recommended online activity entry with an id, a banner image and a tag.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class RecommentHuoDong implements Serializable {
	/**
	 * 推荐活动
	 */
	private static final long serialVersionUID = 1L;
	public int id;
	public String banner;
	public String tag;
}
