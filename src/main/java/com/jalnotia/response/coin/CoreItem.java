package com.jalnotia.response.coin;

import java.io.Serializable;

/**
 * CoreItem (fastjson form of com.jalnotia.net.response.CoreItem; the JSON names are the ones its readers use).
 */
public class CoreItem implements Serializable {
	public int value;

    private static final long serialVersionUID = 1L;

    public int score;
    public int once;
    public int limit;
    public String type;
    public String desc;
    public String duration;
}
