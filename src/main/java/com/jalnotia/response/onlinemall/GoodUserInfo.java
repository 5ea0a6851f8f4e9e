package com.jalnotia.response.onlinemall;

public class GoodUserInfo {
    public String icon;// 图标
    public int agemonth;// 小孩月龄
    /**
     * race and family start as empty IdNameInfo objects, so they are not null initially.
     */
    public IdNameInfo race = new IdNameInfo();// 种族
    public IdNameInfo family = new IdNameInfo();// 家庭状况
    public String name;// 用户名
    public int id;// 用户id
}
