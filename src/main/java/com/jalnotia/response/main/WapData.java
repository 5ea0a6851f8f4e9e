package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * WapData (fastjson form of com.jalnotia.net.response.WapData; the JSON names are the ones its readers use).
 */
public class WapData implements Serializable {
	public int picId;

    private static final long serialVersionUID = 1L;

    public int id;
}
