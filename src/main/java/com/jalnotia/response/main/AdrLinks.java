package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * AdrLinks (fastjson form of com.jalnotia.net.response.AdrLinks; the JSON names are the ones its readers use).
 */
public class AdrLinks implements Serializable {

    private static final long serialVersionUID = 1L;

    public int interval;
    public int loop;
    public String title;
}
