/*
 * Serializable record of one offline activity as the server returns it: details, times, counters,
 * the viewer's membership state and the creator. Per the field notes, memberstatus and memberrole
 * use -1 for a viewer who has not joined.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.usercenter.UserInfo;

import java.io.Serializable;
import java.util.List;

public class OfflineActivity implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
    public String title;
    public String desc;
    public String address;
    public int price;
    public int status;
    public int cityid;
    public long ctime;
    public int createrid;
    public int isdeleted;
    public int eventstatus;//[ ]活动状态(0等待开始，1正在进行，2已经结束)
    public int memberstatus;//[ ]参比成员状态(0待确认，1已确认,2拒绝通过,-1未参加)
    public int memberrole;//[ ]参比成员角色(1管理员，2普通成员,-1未参加)
    public int maxnum;//[ ]最大人数
    public String city;
    public String icon;
    public long stime;
    public long etime;
    public long endtime;
    public int innum;//[ ]参与人数
    public int outnum;//[ ]报名人数
    public int commnum;//[ ]评论数量
    public int sharnum;//[ ]分享数量
    public int viewnum;//[ ]浏览数量
    /**
     * creater starts as an empty UserInfo, so a fresh record has a non-null creator.
     */
    public UserInfo creater = new UserInfo();//活动创建者
    public String memberauth;//comm:普通成员emp:员工mgr:管理者
    public String contname;//[ ]联系人姓名
    public String contphone;//[ ]联系人手机号
    /**
     * members has no initializer and stays null until it is set.
     */
    public List<String> members;//[ ]报名成员icon
}
