package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * GetArticleItemInfo (fastjson form of com.jalnotia.net.response.GetArticleItemInfo; the JSON names are the ones its readers use).
 */
public class GetArticleItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title = "";
    public String info = "";
    public String pic = "";
    public String mtime = "";
    public String ctime = "";
}
