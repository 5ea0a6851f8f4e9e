// Stand-in for the Yuntongxun (CCP) SDK's CloopenReason: the result code of an operation (0 ok).
package com.hisun.phone.core.voice.model;

public class CloopenReason {

	private final int reasonCode;

	public CloopenReason(int reasonCode) {
		this.reasonCode = reasonCode;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
