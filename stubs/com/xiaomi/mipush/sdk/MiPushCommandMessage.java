// Stand-in for Xiaomi push's MiPushCommandMessage: the result of a command (register, subscribe...).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String command;
	private final long resultCode;

	public MiPushCommandMessage(String command, long resultCode) {
		this.command = command;
		this.resultCode = resultCode;
	}

	public String getCommand() {
		return command;
	}

	public long getResultCode() {
		return resultCode;
	}
}
