package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * BannerInfo (fastjson form of com.jalnotia.net.response.BannerInfo; the JSON names are the ones its readers use).
 */
public class BannerInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String bannerpath;
    public int id;
    public int woId;
    public int bannertype;
    public int valib;
    public String title;
    public String path;
    public String clickurl;
    @JSONField(name = "createTime")
    public String createtime;
    public String def1;
    public String def2;
}
