package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * ThirdAccount (fastjson form of com.jalnotia.net.response.ThirdAccount; the JSON names are the ones its readers use).
 */
public class ThirdAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int woId;
    public int thirdType;
    public String thirdUId;
    public String ththirdUName;
    public String bingType;
    public String token;
    public long expiresTime;
    public String valid;
}
