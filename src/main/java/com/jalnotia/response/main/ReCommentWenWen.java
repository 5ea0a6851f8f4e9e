package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ReCommentWenWen (fastjson form of com.jalnotia.net.response.ReCommentWenWen; the JSON names are the ones its readers use).
 */
public class ReCommentWenWen implements Serializable {

    private static final long serialVersionUID = 1L;

    public int wtype;
    public int id;
    public int sex;
    public String cityName = "";
    public int raceId;
    public int familyId;
    public String name;
    public String woName;
    public String icon;
    public int ifFriend;
    public List picList = new ArrayList();
    public boolean isFrnd = true;
}
