/*
 * Inflates the tiezi_detail_top2 layout into itself at full width and wrap-content height. It
 * exposes four of that layout's text views as public fields so the code holding this view can fill
 * in the comment count, share count and the two order labels.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class TieziDetailTop2 extends LinearLayout {
	public TextView commentNumView;
	public TextView shareNumView;
	public TextView orderFloorView;
	public TextView orderRecView;
	public TieziDetailTop2(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Inflating with a null parent drops the layout root's own layout parameters. Its size
		// comes from params when it is added at the end of the constructor.
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.tiezi_detail_top2, null);
		commentNumView=(TextView)contentView.findViewById(R.id.tv_share_detail_commentnum2);
		shareNumView=(TextView)contentView.findViewById(R.id.tv_share_detail_sharenum2);
		orderFloorView=(TextView)contentView.findViewById(R.id.tv_order_floor);
		orderRecView=(TextView)contentView.findViewById(R.id.tv_order_rec);
		addView(contentView, params);
	}
	
	
}
