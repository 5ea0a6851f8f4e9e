/*
 * Header for a detail screen that inflates its layout into a relative container at full width and
 * content height, then exposes a head image plus name, count and description text views as public
 * fields for the caller to fill.
 */
package com.jalnotia.activity.lingyang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class LingYangZhuanQuDetailTop  extends RelativeLayout{
	public ImageView headImage;
	public TextView nameText,countText,descText;

	public LingYangZhuanQuDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, the root has no parameters of its own, so p supplies them
		// in addView.
		View view = LayoutInflater.from(context).inflate(
				R.layout.lingyang_zhuanqu_detail_top, null);
		headImage=(ImageView) view.findViewById(R.id.iv_head);
		nameText=(TextView) view.findViewById(R.id.tv_name);
		countText=(TextView) view.findViewById(R.id.tv_count);
		descText=(TextView) view.findViewById(R.id.tv_des);
		addView(view, p);
	}
}
