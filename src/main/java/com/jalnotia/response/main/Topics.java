package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * Topics (fastjson form of com.jalnotia.net.response.Topics; the JSON names are the ones its readers use).
 */
public class Topics implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int groupid;
    public int createrid;
    public long ctime;
    public boolean hasPic;
    public String title;
    public String[] topicTypes;
    public String tagid;
    public TopicTag tag;
}
