package com.jalnotia.response.grow;

import java.io.Serializable;

/**
 * GrowLevelItem (fastjson form of com.jalnotia.net.response.grow.GrowLevelItem; the JSON names are the ones its readers use).
 */
public class GrowLevelItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int startValue;
    public int endValue;
    public int level;
    public int score;
}
