package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * StorePicsData (fastjson form of com.jalnotia.net.response.StorePicsData; the JSON names are the ones its readers use).
 */
public class StorePicsData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int totalNum;
    public ArrayList images = new ArrayList();
}
