/*
 * Wraps one TieziVideoData page in the Data envelope, reached through the field or its getter and
 * setter.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

/**
 * 帖子列表接口
 * 
 */
public class TieziVideoList extends Data {

    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly, so getData is not null before a setter runs.
     */
    public TieziVideoData data = new TieziVideoData();

    public TieziVideoData getData() {
        return data;
    }

    public void setData(TieziVideoData data) {
        this.data = data;
    }

}
