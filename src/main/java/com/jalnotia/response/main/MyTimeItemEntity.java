package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeItemEntity (fastjson form of com.jalnotia.net.response.MyTimeItemEntity; the JSON names are the ones its readers use).
 */
public class MyTimeItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content = "";
    public int status;
    public int id;
    public int ecode;
    public String title = "";
    public String smallpath = "";
    public long realtime;
    public long ctime;
    public int cateid;
}
