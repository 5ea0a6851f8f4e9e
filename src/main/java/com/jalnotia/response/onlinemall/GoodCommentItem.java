/*
 * Describes one product comment: score, text, date, pictures, author, and the chosen specification
 * both as items and as one string.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.shop.SpecificationValue;

import java.util.ArrayList;

public class GoodCommentItem {
    public int id;// 评论id
    public int score;// 分值
    public String content;// 评论内容
    public long createDate;// 创建日期
    /**
     * Unlike user and specificationsItems, pics has no initial value and stays null unless
     * assigned.
     */
    public ArrayList<PicInfo> pics;// 图片数组
    public GoodUserInfo user = new GoodUserInfo();
    public ArrayList<SpecificationValue> specificationsItems = new ArrayList<SpecificationValue>();
    public String specificationValue;//规格信息 
}
