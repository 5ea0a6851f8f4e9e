/*
 * Serializable recommended offline activity entry with id, title, banner and address;
 * TieziAddData1 holds it as recmdeventoff.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

public class RecommentJuHui implements Serializable {
	/**
	 * 推荐聚会活动
	 */
	private static final long serialVersionUID = 1L;
    public int id;//线下活动id
    public String title;//线下活动标题
    public String banner;//活动banner
    public String address;//活动地址
}
