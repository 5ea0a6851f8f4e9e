/*
 * Serializable holder for an id, a name and a ctype integer, with public fields and no behavior.
 */
package com.jalnotia.response.publishtogether;

import java.io.Serializable;

/**
 * 类 名 称：IdNameCtype
 */
public class IdNameCtype implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public int ctype;
}
