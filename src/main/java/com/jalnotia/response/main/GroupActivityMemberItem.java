package com.jalnotia.response.main;

public class GroupActivityMemberItem {
	public TieziCreater user = new TieziCreater();//[*]成员
	public String wwenname;//[ ]参与用户名
	public int wwennum;//[ ]参与用户问问号
	public int peopnum;//[ ]成人人数
	public String contname;//[ ]联系人姓名
	public String contphone;//[ ]联系人手机
	/**
	 * memberstatus reads 0, which means pending, when never set.
	 */
	public int memberstatus;//[ ]活动成员状态(0待确认，1已确认,2拒绝通过)
}
