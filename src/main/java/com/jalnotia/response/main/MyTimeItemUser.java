package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeItemUser (fastjson form of com.jalnotia.net.response.MyTimeItemUser; the JSON names are the ones its readers use).
 */
public class MyTimeItemUser implements Serializable {

    private static final long serialVersionUID = 1L;

    public String icon = "";
    public int sex;
    public int id;
    public String name = "";
    public long birthday;
    public String woname = "";
    public long ctime;
    public String familyname = "";
    public String racename = "";
}
