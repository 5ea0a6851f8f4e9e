package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * ExpertComment (fastjson form of com.jalnotia.net.response.ExpertComment; the JSON names are the ones its readers use).
 */
public class ExpertComment implements Serializable {

    private static final long serialVersionUID = 1L;

    public String questioncontent;
    public String ratedesc;
    public String usercity;
    public String userfamily;
    public String usericon;
    public String username;
    public int id;
    public int proid;
    public int topicid;
    public int woid;
    public int rate;
    public int score;
    public int issolved;
    public long ctime;
}
