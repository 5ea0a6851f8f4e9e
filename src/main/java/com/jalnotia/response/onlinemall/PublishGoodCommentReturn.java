/*
 * Wraps the post-comment result in the Data envelope; data is built eagerly, so it starts
 * non-null.
 */
package com.jalnotia.response.onlinemall;

import com.jalnotia.response.Data;

/**
 * 发表商品评论
 * 
 *    
 */
public class PublishGoodCommentReturn extends Data{   
        
    public PublishGoodCommentData data=new PublishGoodCommentData();
}
