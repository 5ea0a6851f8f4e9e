package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ShareMengChongData (fastjson form of com.jalnotia.net.response.ShareMengChongData; the JSON names are the ones its readers use).
 */
public class ShareMengChongData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int totalNum;
    public ArrayList images;
}
