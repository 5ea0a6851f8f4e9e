/*
 * Response wrapper that returns the added comment as a TieziCommentItem.
 */
package com.jalnotia.response.main;

import com.jalnotia.response.Data;

public class TieziAddComment extends Data {
	public TieziCommentItem data = new TieziCommentItem();
}
