package com.jalnotia.response.grow;

public class ProgressXunzhangData {

	/**
	 * Both default to 0. Int division truncates, so nowNum 3 over needNum 5 gives 0.
	 */
	public int needNum;
	public int nowNum;


	/**
	 * @return the needNum
	 */
	public int getNeedNum() {
		return needNum;
	}

	/**
	 * @return the nowNum
	 */
	public int getNowNum() {
		return nowNum;
	}

	/**
	 * @param needNum the needNum to set
	 */
	public void setNeedNum(int needNum) {
		this.needNum = needNum;
	}

	/**
	 * @param nowNum the nowNum to set
	 */
	public void setNowNum(int nowNum) {
		this.nowNum = nowNum;
	}


}
