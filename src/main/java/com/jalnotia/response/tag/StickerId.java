package com.jalnotia.response.tag;

import java.io.Serializable;

/**
 * StickerId (fastjson form of com.jalnotia.net.response.tag.StickerId; the JSON names are the ones its readers use).
 */
public class StickerId implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
}
