/*
 * Carries a set of independent int counters plus an optional GetMsgCountData object. Each counter
 * defaults to 0 and is read or written through its own accessor pair, with no cross-checks between
 * them.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class GetMsgCount extends Data {
	/**
	 * Not initialized here, so data is null unless written directly; this class declares no
	 * accessor for it.
	 */
	public GetMsgCountData data;

	public int grupNewsNum;
	/**
	 * unReadMsgCount is stored as given; nothing here computes it as the sum of the per-kind
	 * counters below.
	 */
	public int unReadMsgCount;
	public int unreadCmtMsgNum;
	public int unreadFriMsgNum;
	public int unreadNmlMsgNum;
	public int unreadSysMsgNum;

	public int getGrupNewsNum() {
		return grupNewsNum;
	}

	public int getUnReadMsgCount() {
		return unReadMsgCount;
	}

	public int getUnreadCmtMsgNum() {
		return unreadCmtMsgNum;
	}

	public int getUnreadFriMsgNum() {
		return unreadFriMsgNum;
	}

	public int getUnreadNmlMsgNum() {
		return unreadNmlMsgNum;
	}

	public int getUnreadSysMsgNum() {
		return unreadSysMsgNum;
	}

	public void setGrupNewsNum(int grupNewsNum) {
		this.grupNewsNum = grupNewsNum;
	}

	public void setUnReadMsgCount(int unReadMsgCount) {
		this.unReadMsgCount = unReadMsgCount;
	}

	public void setUnreadCmtMsgNum(int unreadCmtMsgNum) {
		this.unreadCmtMsgNum = unreadCmtMsgNum;
	}

	public void setUnreadFriMsgNum(int unreadFriMsgNum) {
		this.unreadFriMsgNum = unreadFriMsgNum;
	}

	public void setUnreadNmlMsgNum(int unreadNmlMsgNum) {
		this.unreadNmlMsgNum = unreadNmlMsgNum;
	}

	public void setUnreadSysMsgNum(int unreadSysMsgNum) {
		this.unreadSysMsgNum = unreadSysMsgNum;
	}

}
