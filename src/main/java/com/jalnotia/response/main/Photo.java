package com.jalnotia.response.main;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * Photo (fastjson form of com.jalnotia.net.response.Photo; the JSON names are the ones its readers use).
 */
public class Photo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int adoptstatus;
    public String height;
    public String itemtype = "";
    public String picIcon;
    public int picId;
    public String picInfo;
    @JSONField(name = "picPath")
    public String picPath;
    public String picTitle;
    public String smallPath;
    public int status;
    public String suffix;
    public String width;
}
