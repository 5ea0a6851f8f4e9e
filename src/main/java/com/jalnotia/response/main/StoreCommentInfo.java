package com.jalnotia.response.main;

import java.io.Serializable;

/**
 * StoreCommentInfo (fastjson form of com.jalnotia.net.response.StoreCommentInfo; the JSON names are the ones its readers use).
 */
public class StoreCommentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int cwoid;
    public int storeId;
    public int type;
    public String content;
    public String createtime;
    public String username;
    public int rate;
    public int price;
    public boolean isArrorShow = false;

    /** As the net form's fromJson: a comment longer than 120 characters collapses behind an expand arrow. */
    public void setContent(String content) {
        this.content = content;
        if (content != null && content.length() > 120) {
            isArrorShow = true;
        }
    }
}
