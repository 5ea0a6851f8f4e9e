/*
 * Holds tId, token, fid, msgId and msgType as public fields with plain accessors. It carries the
 * same msgType, tId and token as ParamSetMsgsRead and adds fid and msgId to point at one message;
 * any int left unset reads as 0.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamSetOneMsgRead extends AbsParam {
    public int tId;
    public String token;
    public int fid;
    public int msgId;
    public int msgType;

    public int getFid() {
        return fid;
    }

    public int getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getToken() {
        return token;
    }

    public int gettId() {
        return tId;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void settId(int tId) {
        this.tId = tId;
    }

}
