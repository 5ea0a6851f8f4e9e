// Stand-in for the Yuntongxun (CCP) SDK's IMTextMsg: a text message between two accounts.
package com.hisun.phone.core.voice.model.im;

public class IMTextMsg extends InstanceMsg {

	private static final long serialVersionUID = 1L;

	private final String msgId;
	private final String sender;
	private final String receiver;
	private final String message;
	private final String userData;
	private final String dateCreated;

	public IMTextMsg(String msgId, String sender, String receiver, String message, String userData,
			String dateCreated) {
		this.msgId = msgId;
		this.sender = sender;
		this.receiver = receiver;
		this.message = message;
		this.userData = userData;
		this.dateCreated = dateCreated;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getSender() {
		return sender;
	}

	public String getReceiver() {
		return receiver;
	}

	public String getMessage() {
		return message;
	}

	public String getUserData() {
		return userData;
	}

	public String getDateCreated() {
		return dateCreated;
	}
}
