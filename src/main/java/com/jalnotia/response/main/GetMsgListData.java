/*
 * Holds one page of MsgInfo entries with a nextpage value and three unread counters. It is typed
 * as BasePageData<MsgInfo>, so it can be passed wherever that page type is expected.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.BasePageData;

import java.util.ArrayList;

public class GetMsgListData extends BasePageData<MsgInfo> {

	/**
	 * Defaults to 0 when never set; it is stored and returned unchanged.
	 */
	public int nextpage;
	/**
	 * Starts as an empty list, and getList returns this same instance, so callers that add to it
	 * change this object.
	 */
	public ArrayList<MsgInfo> list = new ArrayList<MsgInfo>();
	public int unreadNmlMsgNum;
	public int unreadCmtMsgNum;
	public int unreadSysMsgNum;

	public ArrayList<MsgInfo> getList() {
		return list;
	}

	public int getNextpage() {
		return nextpage;
	}

	public int getUnreadCmtMsgNum() {
		return unreadCmtMsgNum;
	}

	public int getUnreadNmlMsgNum() {
		return unreadNmlMsgNum;
	}

	public int getUnreadSysMsgNum() {
		return unreadSysMsgNum;
	}

	public void setList(ArrayList<MsgInfo> list) {
		this.list = list;
	}

	public void setNextpage(int nextpage) {
		this.nextpage = nextpage;
	}

	public void setUnreadCmtMsgNum(int unreadCmtMsgNum) {
		this.unreadCmtMsgNum = unreadCmtMsgNum;
	}

	public void setUnreadNmlMsgNum(int unreadNmlMsgNum) {
		this.unreadNmlMsgNum = unreadNmlMsgNum;
	}

	public void setUnreadSysMsgNum(int unreadSysMsgNum) {
		this.unreadSysMsgNum = unreadSysMsgNum;
	}
}
