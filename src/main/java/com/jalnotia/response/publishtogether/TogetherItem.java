/*
 * Serializable item record with public fields for counts, a creation time, a creator, pictures,
 * categories and four recommendation lists. Every list and the creator start as empty objects, so
 * a freshly built item returns empty collections instead of null until a caller assigns something
 * else.
 */
package com.jalnotia.response.publishtogether;

import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.main.RecommentHuoDong;
import com.jalnotia.response.main.RecommentJuHui;
import com.jalnotia.response.main.RecommentTag;
import com.jalnotia.response.main.RecommentUser;
import com.jalnotia.response.usercenter.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类 名 称：TogetherItem
 */
public class TogetherItem implements Serializable{
    private static final long serialVersionUID = 1L;
  
    public int id;
    public String content;
    public int createrid;
    public int commnum;
    public int viewnum;
    public int prisenum;//点赞数量
    public int sharnum;//转发数量
    public long ctime;
    public int ispraise;
    public ArrayList<PicInfo> pics = new ArrayList<PicInfo>(); 
    /**
     * Stored on its own; nothing in this class ties this count to pics.size().
     */
    public int picsnum;
    public UserInfo creater = new UserInfo();
    public String extinfo;
    public int datatype1;
    public String topictype;
    

    public int eggsid;
    public int rank;
    public ArrayList<IdNameCtype> cates = new ArrayList<IdNameCtype>();
    public ArrayList<RecommentUser> recmdusers = new ArrayList<RecommentUser>();
    public ArrayList<RecommentHuoDong> recmdevent = new ArrayList<RecommentHuoDong>();
    public ArrayList<RecommentTag> recmdtags = new ArrayList<RecommentTag>();
    public ArrayList<RecommentJuHui> recmdeventoff = new ArrayList<RecommentJuHui>(); 
}
