package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * MyTimeItemPic of a response: the fields its readers read, under the same JSON names.
 */
public class MyTimeItemPic implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public long ctime;
    public String bannerpath = "";
    public String info = "";
    public String itemtype = "";
    public int status;
    public EventInfo event;
}
