/*
 * Holds two counters, activity and system, each zero until set; the fields are declared below
 * their accessors, which Java allows.
 */
package com.jalnotia.response.main;

/**
 * 新消息数量
 */
public class MsgCount {
	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}

	public int getSystem() {
		return system;
	}

	public void setSystem(int system) {
		this.system = system;
	}

	public int activity; // 活动消息
	public int system; // 系统消息

}
