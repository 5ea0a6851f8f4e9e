package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * Navdata (fastjson form of com.jalnotia.net.response.Navdata; the JSON names are the ones its readers use).
 */
public class Navdata implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean hide;
    public String title;
    public RightNavdata rightnav;
}
