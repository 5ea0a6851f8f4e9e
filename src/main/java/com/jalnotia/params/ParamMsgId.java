/*
 * Carries a single msgId, 0 until set, on AbsParam.
 */
package com.jalnotia.params;

public class ParamMsgId extends AbsParam {
	public int msgId;

	public int getMsgId() {
		return msgId;
	}

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

}
