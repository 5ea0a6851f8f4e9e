/*
 * Holds only the isAddscore flag returned after posting a product comment.
 */
package com.jalnotia.response.onlinemall;

public class PublishGoodCommentData{
    
    public int isAddscore; // 是否赠送积分：“0”没有奖励,“1”奖励积分  
    
}
