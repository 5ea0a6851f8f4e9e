/*
 * Carries one expert's profile as fastjson fills it, with nested statistics plus store and
 * location fields.
 */
package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * Expert (fastjson form of com.jalnotia.net.response.Expert; the JSON names are the ones its readers use).
 */
public class Expert implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No default is set here, so stat stays null unless the answer fills it.
     */
    public ExpertStatistics stat;
    public int storeid;
    public int cityid;
    public int sex;
    public String icon;
    public String name;
    public String level;
    public String sign;
    public int score;
    public long ctime;
    public int id;
    public int wtype;
    public int storecityid;
    public String storename;
    public String phone;
    public int isrec;
    public String leveldesc;
    public String skills;
    public int storelng;
    public int storelat;
}
