package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * StoreSearchData (fastjson form of com.jalnotia.net.response.StoreSearchData; the JSON names are the ones its readers use).
 */
public class StoreSearchData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int start;
    public int num;
    public int totalNum;
    public ArrayList stores = new ArrayList();
}
