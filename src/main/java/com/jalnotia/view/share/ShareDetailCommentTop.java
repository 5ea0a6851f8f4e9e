/*
 * Tab header above the comments of a post detail: two tab labels plus comment, forward and share
 * counters. The views are public so the caller can wire the tabs and clicks. bindCounts only
 * rewrites the three counter labels from a TieziAddData.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.main.TieziAddData;

public class ShareDetailCommentTop extends RelativeLayout {
	public TextView tab1Text, tab2Text;
	public TextView commentText ,forwardText,shareText;
	public ShareDetailCommentTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.share_detail_comment_top,null);
        tab1Text = (TextView) view.findViewById(R.id.tab1);
        tab2Text = (TextView) view.findViewById(R.id.tab2);
        commentText = (TextView) view.findViewById(R.id.tv_comment);
        forwardText = (TextView) view.findViewById(R.id.tv_share);
        shareText = (TextView) view.findViewById(R.id.tv_share2);
        addView(view,rootParams);
	}
	public final void bindCounts(TieziAddData data){
		// A count is appended after a space only when it is positive: commnum 12 gives "评论 12",
		// while 0 or a negative value leaves just "评论". forwardText is the tv_share view and
		// shareText is tv_share2.
		commentText.setText("评论"+(data.commnum > 0 ? " "+data.commnum : ""));
		forwardText.setText("转发"+(data.forwardnum > 0 ? " "+data.forwardnum : ""));
		shareText.setText("分享"+(data.sharnum > 0 ? " "+data.sharnum : ""));
	}
}
