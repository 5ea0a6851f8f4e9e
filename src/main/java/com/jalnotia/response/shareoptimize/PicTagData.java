/*
 * Groups everything a picture is attached to into one paged payload: an event detail, a list of
 * tag items, and two separate lists of StarUserInfo. The stars and daren lists share an element
 * type, so the field a user lands in is what tells the two groups apart. Every collection starts
 * empty and the event starts null, so a fresh instance carries no associations at all.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.BasePageData;
import com.jalnotia.response.local.GateEventDetailData;

import java.util.ArrayList;

/**
 * Pic所属活动,明星,达人,标签Data
 */
public class PicTagData extends BasePageData<PicTagItem> {

    /**
     * Holds a single event detail rather than a list, and stays null when no event has been set.
     */
    public GateEventDetailData event;
    /**
     * Unlike the public fields beside it, this one is private, so code outside the class can reach
     * it only through getNextpage and setNextpage.
     */
    private int nextpage;
    public ArrayList<PicTagItem> list = new ArrayList<PicTagItem>();
    /**
     * Has the same element type as daren, so swapping the two setters would compile silently while
     * putting users in the wrong group.
     */
    public ArrayList<StarUserInfo> stars = new ArrayList<StarUserInfo>();
    public ArrayList<StarUserInfo> daren = new ArrayList<StarUserInfo>();

    public ArrayList<StarUserInfo> getDaren() {
        return daren;
    }

    public GateEventDetailData getEvent() {
        return event;
    }

    public ArrayList<PicTagItem> getList() {
        return list;
    }

    public int getNextpage() {
        return nextpage;
    }

    public ArrayList<StarUserInfo> getStars() {
        return stars;
    }

    public void setDaren(ArrayList<StarUserInfo> daren) {
        this.daren = daren;
    }

    public void setEvent(GateEventDetailData event) {
        this.event = event;
    }

    public void setList(ArrayList<PicTagItem> list) {
        this.list = list;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    public void setStars(ArrayList<StarUserInfo> stars) {
        this.stars = stars;
    }

}
