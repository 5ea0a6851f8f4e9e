package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * MyTimeGroupsData (fastjson form of com.jalnotia.net.response.MyTimeGroupsData; the JSON names are the ones its readers use).
 */
public class MyTimeGroupsData implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<TopicTag> topictags = new ArrayList<TopicTag>();
    public int id;
    public String title;
    public String logo;
}
