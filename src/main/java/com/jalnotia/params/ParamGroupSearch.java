package com.jalnotia.params;


/**
 * ParamGroupSearch (fastjson form of com.jalnotia.net.params.ParamGroupSearch; the JSON names are the ones its readers use).
 */
public class ParamGroupSearch extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int gtype;
    public int start;
    public int num;
    public String title;
}
