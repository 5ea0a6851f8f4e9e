package com.jalnotia.response.main;

import com.jalnotia.response.usercenter.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OnLineActivity implements Serializable {
    /**
	 * 线上活动返回数据
	 */
	private static final long serialVersionUID = 1L;
	public int id;
    /**
     * allpicnum and showpicnum carry the same description.
     */
    public int allpicnum;//活动总投票数 [ww_event_data不再用allpicnum]
    public int showpicnum;//活动总投票数
    public int isend;//活动是否暂时结束  0否  1是（暂时结束）
    public long ctime;//开始时间戳
    public long etime;//结束时间戳
    /**
     * etype can be -1, so it cannot be used directly as a list index.
     */
    public int etype;//活动类型  -1冲印商品 0冲印照片 1相互卖萌 2360度拍宠物 
    public String title;//活动标题
    public String banner;//活动标题图
    public String icon;//活动座头图片小icon（头像）
    public String giftbanner;//赠品banner
    public long createtime;//获取时间戳
    public String wapurl;//活动内容h5页面地址
    /**
     * items and users both start empty rather than null.
     */
    public ArrayList<PicInfo> items = new ArrayList<PicInfo>();//  [活动分类查询时候使用]活动对应的投票图片列表
    public String pictitle;//图片标签
    public String tag;   //图片标签
    public String introduction;//简介
    public int hasgift;//1有赠品活动0无
    public int joinusernum;//参加人数[问问宠整]
    public int viewnum;//浏览次数[问问宠整]
    public ArrayList<UserInfo> users=new ArrayList<UserInfo>();//  [新接口用户列表userslist取消，统一在users中实现]最新参加活动的用户名单(用户头像基本信息列表)
    
    /**
     * Only this field's sign, not the timestamps, says whether the activity has started.
     */
    public  long startinterval;//开始时间间隔  单位毫秒  大于0表示还未开始 小于0 表示已开始
    public  long endtime;//结束时间戳  毫秒单位
    public  long distanceTime;//离结束时间  毫秒单位 活动开始 时从0开始输入 ，活动结束时从endtime-etime输入
    public  long starttime;//开始时间戳  毫秒单位
}
