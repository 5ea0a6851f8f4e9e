package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * Adv of a response: the fields its readers read, under the same JSON names.
 */
public class Adv implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String rb = "";
    public String url = "";
    public int ltype;
    public int stype;
}
