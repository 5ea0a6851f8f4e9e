package com.jalnotia.params;


/**
 * ParamTieList (fastjson form of com.jalnotia.net.params.ParamTieList; the JSON names are the ones its readers use).
 */
public class ParamTieList extends AbsParam {

    private static final long serialVersionUID = 1L;

    public int groupId;
    public int tagId;
    public int start;
    public int num;
    public String topicType;
    public String title;
    public String order;
}
