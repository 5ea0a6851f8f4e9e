/*
 * Holds an int msgType with the tId and token pair; unlike ParamSetOneMsgRead it names no single
 * message and carries no msgId or fid.
 */
package com.jalnotia.params.sixin;

import com.jalnotia.params.AbsParam;

public class ParamSetMsgsRead extends AbsParam {
    public int msgType;
    public String token;
    public int tId;

    public int getMsgType() {
        return msgType;
    }

    public String getToken() {
        return token;
    }

    public int gettId() {
        return tId;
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
