/*
 * Carries woId and msgType for the delmsgbytype request; msgType takes the codes listed below, so
 * an unset msgType equals the first listed code, 0.
 */
package com.jalnotia.params;

/**
 * delmsgbytype
 * {"woId":1,"msgType":0},0参赛，7抢票，8赞，9图集，10问答吧，11新线索，12找队友，18礼物（礼物和赞写在了一条中）
 */
public class ParamDelMsgByType extends AbsParam {
	public int woId;
	public int msgType;

	public int getMsgType() {
		return msgType;
	}

	public int getWoId() {
		return woId;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setWoId(int woId) {
		this.woId = woId;
	}

}
