package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeGoodsComment (fastjson form of com.jalnotia.net.response.MyTimeGoodsComment; the JSON names are the ones its readers use).
 */
public class MyTimeGoodsComment implements Serializable {

    private static final long serialVersionUID = 1L;

    public long ctime;
    public int goodsid;
    public int commentid;
    public int rate;
    public int woid;
    public String goodsicon;
    public String goodsname;
    public String content;
}
