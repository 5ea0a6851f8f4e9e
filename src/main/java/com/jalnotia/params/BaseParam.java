/*
 * Common request fields; each new parameter object copies the current session's token and tid,
 * loading the session before each read.
 */
package com.jalnotia.params;

import com.jalnotia.utils.session.UserSession;

import java.io.Serializable;

/**
 * 基础参数类
 * 
 * @说明 基础参数类
 */
public class BaseParam extends AbsParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String token;
    public int tid;
    public long id;
    public int woid;
    public int woId;
    /** page start num */
    public int start;
    /** page show num */
    public int num;
    public int picId;
    public int topicid;

    public BaseParam() {
        UserSession.ensureLoaded();
        token = UserSession.getToken();
        UserSession.ensureLoaded();
        tid = UserSession.getTid();
    }
}
