package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * StoreCommentData (fastjson form of com.jalnotia.net.response.StoreCommentData; the JSON names are the ones its readers use).
 */
public class StoreCommentData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int totalNum;
    public ArrayList<StoreCommentInfo> comments = new ArrayList<StoreCommentInfo>();
}
