package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * EventInfo of a response: the fields its readers read, under the same JSON names.
 */
public class EventInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String tag = "";
    public String icon = "";
    public String wapurl = "";
}
