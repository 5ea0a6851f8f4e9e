/*
 * Serializable recommended topic with id, source, icon and content, listed in
 * TieziAddData1.recmdtopics.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class RecommentTopic implements Serializable {
	/**
	 * 推荐话题数据
	 */
	private static final long serialVersionUID = 1L;
	public int id;
	public String from;
	public String icon;
	public String content;
}
