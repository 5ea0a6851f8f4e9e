package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * StoreDetailCommentInfo (fastjson form of com.jalnotia.net.response.StoreDetailCommentInfo; the JSON names are the ones its readers use).
 */
public class StoreDetailCommentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int cwoid;
    public int type;
    public String content;
    public String createtime;
    public String username;
}
