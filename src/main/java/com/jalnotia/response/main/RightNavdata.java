package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * RightNavdata (fastjson form of com.jalnotia.net.response.RightNavdata; the JSON names are the ones its readers use).
 */
public class RightNavdata implements Serializable {

    private static final long serialVersionUID = 1L;

    public String flag;
}
