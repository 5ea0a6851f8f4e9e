/*
 * Detail header that inflates lingyang_zhuanqu_detail_top into itself and exposes a head image
 * plus name, count and description text views as public fields. Nothing is bound here; callers set
 * the image and texts after construction.
 */
package com.jalnotia.view.lingyang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class LingYangZhuanQuDetailTop extends RelativeLayout {

	public ImageView headImage;
	public TextView nameView,countView,desView;

	public LingYangZhuanQuDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		// RelativeLayout params, because this class extends RelativeLayout: full width and wrapped
		// height for the inflated tree.
		RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		View v = inflater.inflate(R.layout.lingyang_zhuanqu_detail_top, null);
		headImage = (ImageView) v.findViewById(R.id.iv_head);
		nameView = (TextView) v.findViewById(R.id.tv_name);
		countView = (TextView) v.findViewById(R.id.tv_count);
		desView = (TextView) v.findViewById(R.id.tv_des);
		addView(v, linearLayoutParams);
	}

}
