package com.jalnotia.response.main;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An offline group activity as its detail page shows it: what, when, where, the price, the
 * creator, the members so far (their icons) and the pictures; eventstatus and memberstatus say
 * how far the activity and the viewer's sign-up are.
 */
public class GroupActivityDetailData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String icon;
    public String desc;
    public String content;
    public String address;
    public String price;
    public int maxnum;
    public int innum;
    public long stime;
    public long etime;
    public long endtime;
    public int eventstatus;
    public int memberstatus;
    public int createrid;
    public String contphone;
    public TieziCreater creater = new TieziCreater();
    public ArrayList<TieziCreater> members = new ArrayList<TieziCreater>();
    public ArrayList<PicInfo> pics = new ArrayList<PicInfo>();
}
