package com.jalnotia.response.grow;

import java.io.Serializable;

/**
 * XunZhangItem of a response: the fields its readers read, under the same JSON names.
 */
public class XunZhangItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public int flag;
    public int mtype;
    public int isprompt;
}
