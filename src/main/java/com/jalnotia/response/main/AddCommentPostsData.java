package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * AddCommentPostsData (fastjson form of com.jalnotia.net.response.AddCommentPostsData; the JSON names are the ones its readers use).
 */
public class AddCommentPostsData implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public int woId;
    public int addsofa;
    public String content;
}
