package com.jalnotia.response.tag;

import java.io.Serializable;

/**
 * TagItemNoView of a response: the fields its readers read, under the same JSON names.
 */
public class TagItemNoView implements Serializable {

    private static final long serialVersionUID = 1L;

    public int tagid;
    public int tagidTemp;
    public String title = "";
    public int type;
    public int x;
    public int y;
    public int l;
    public int r;
}
