/*
 * Random picture query response whose payload is a bare list of RankPicInfo rather than a paged
 * data object.
 */
package com.jalnotia.response.shareoptimize;

import com.jalnotia.response.Data;

import java.util.ArrayList;

/**
 * 随机查询Pic返回
 */
public class RandomPic extends Data {

    /**
     * Has no initializer, unlike the payloads of the other wrappers, so getData returns null until
     * setData is called.
     */
    public ArrayList<RankPicInfo> data;

    public ArrayList<RankPicInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RankPicInfo> data) {
        this.data = data;
    }

}
