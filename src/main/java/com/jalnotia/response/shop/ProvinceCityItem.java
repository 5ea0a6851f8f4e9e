package com.jalnotia.response.shop;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province, city or district of the address picker (asset address.txt): its id, its name and
 * the places under it.
 */
public class ProvinceCityItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int areaId;
    public String title;
    public ArrayList<ProvinceCityItem> list = new ArrayList<ProvinceCityItem>();

    public int getAreaId() {
        return areaId;
    }

    public String getTitle() {
        return title;
    }
}
