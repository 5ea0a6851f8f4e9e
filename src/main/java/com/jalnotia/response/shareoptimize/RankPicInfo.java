/*
 * Picture record shared by the random, tag and daily ranking responses. It stores counters, rank
 * fields, nested event and user objects, and path and size data, each exposed through a plain
 * getter and setter with no validation. Its defaults differ by group: ints start at 0, several
 * Strings start empty, picPath and woname start null, and height and width start at 1. Code that
 * reads a fresh or partly filled instance must handle each group differently.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.main.EventInfo;
import com.jalnotia.response.usercenter.UserInfo;

/**
 * 图片实体
 */
public class RankPicInfo {

    /**
     * Kept as a String, so no date parsing or format check happens when it is set.
     */
    public String createTime;
    public int dashingcount;
    /**
     * Nested objects have no initializer, so event and user stay null until assigned, and callers
     * must check before dereferencing them.
     */
    public EventInfo event;
    public int familyId;
    public int id;
    public int lovetimes;
    public int mengtimes;
    public int raceId;
    public int rank;
    /**
     * The only long field here, which gives it a wider range than the int counters around it.
     */
    public long rankday;
    public int status;
    public UserInfo user;
    public int viewnum;
    public int woId;

    /**
     * These five Strings start empty, so calls such as length or concatenation on a fresh instance
     * work without a null check, until a setter stores null.
     */
    public String title = "";
    public String smallpath = "";
    public String info = "";
    public String itemtype = "";
    public String suffix = "";
    /**
     * picPath and woname get no initializer, so unlike the empty-string fields above they start
     * null.
     */
    public String picPath;
    /**
     * Height and width start at 1, not 0, so a ratio such as width divided by height on a fresh
     * instance gives 1 / 1 = 1 instead of dividing by zero; setHeight(0) or setWidth(0) brings
     * that risk back.
     */
    public int height = 1;
    public int width = 1;
    public String woname;

    public String getCreateTime() {
        return createTime;
    }

    public int getDashingcount() {
        return dashingcount;
    }

    public EventInfo getEvent() {
        return event;
    }

    public int getFamilyId() {
        return familyId;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getItemtype() {
        return itemtype;
    }

    public int getLovetimes() {
        return lovetimes;
    }

    public int getMengtimes() {
        return mengtimes;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getRaceId() {
        return raceId;
    }

    public int getRank() {
        return rank;
    }

    public long getRankday() {
        return rankday;
    }

    public String getSmallpath() {
        return smallpath;
    }

    public int getStatus() {
        return status;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getUser() {
        return user;
    }

    public int getViewnum() {
        return viewnum;
    }

    public int getWidth() {
        return width;
    }

    public int getWoId() {
        return woId;
    }

    public String getWoname() {
        return woname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDashingcount(int dashingcount) {
        this.dashingcount = dashingcount;
    }

    public void setEvent(EventInfo event) {
        this.event = event;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public void setLovetimes(int lovetimes) {
        this.lovetimes = lovetimes;
    }

    public void setMengtimes(int mengtimes) {
        this.mengtimes = mengtimes;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRankday(long rankday) {
        this.rankday = rankday;
    }

    public void setSmallpath(String smallpath) {
        this.smallpath = smallpath;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setViewnum(int viewnum) {
        this.viewnum = viewnum;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWoId(int woId) {
        this.woId = woId;
    }

    public void setWoname(String woname) {
        this.woname = woname;
    }

}
