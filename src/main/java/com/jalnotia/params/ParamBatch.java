/*
 * Batch paging fields on ParamUserId; both are boxed, so each stays null until set, and unboxing
 * null throws NullPointerException.
 */
package com.jalnotia.params;

public class ParamBatch extends ParamUserId {
	public Long lastItemTimeMs;
	public Integer num;

	public Long getLastItemTimeMs() {
		return lastItemTimeMs;
	}

	public Integer getNum() {
		return num;
	}

	public void setLastItemTimeMs(Long lastItemTimeMs) {
		this.lastItemTimeMs = lastItemTimeMs;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

}
