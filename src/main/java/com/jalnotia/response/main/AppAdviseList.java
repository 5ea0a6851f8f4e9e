package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * AppAdviseList (fastjson form of com.jalnotia.net.response.AppAdviseList; the JSON names are the ones its readers use).
 */
public class AppAdviseList implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String appName;
    public String appLogo;
    public String appDesc;
    public String appLink;
    public int sortNum;
}
