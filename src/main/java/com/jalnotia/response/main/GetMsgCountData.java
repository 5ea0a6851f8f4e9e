package com.jalnotia.response.main;

public class GetMsgCountData {
	/**
	 * 我的heaer上未读消息总数
	 */
	public int unReadMsgCount;
	public int unreadCmtMsgNum;//未读的评论
	public int unreadFwdMsgNum;//未读的转发
	public int unreadVidDatNum;//未读的视频
	public int unreadNmlMsgNum;//未读的普通系统命令
	public int unreadFriMsgNum;//未读的朋友动态
	public int unreadSysMsgNum;//未读的系统消息
	public int unreadRecDatNum;//未读的推荐
	/**
	 * 购物车商品数量
	 */
	public int cartNum;
}
