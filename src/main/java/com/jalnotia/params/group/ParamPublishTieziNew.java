package com.jalnotia.params.group;

import com.jalnotia.params.AbsParam;

/**
 * A new post in a group: its tag, text and up to nine pictures (ParamTieziPhoto JSON in
 * data_pic1..data_pic9, the files beside them as file_pic1..file_pic9).
 */
public class ParamPublishTieziNew extends AbsParam {

    public int groupId;
    public int tagId;
    public int copyPic;
    public int tId;
    public String token;
    public String title;
    public String info;
    public String data_pic1;
    public String data_pic2;
    public String data_pic3;
    public String data_pic4;
    public String data_pic5;
    public String data_pic6;
    public String data_pic7;
    public String data_pic8;
    public String data_pic9;
}
