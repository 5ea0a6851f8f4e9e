/*
 * Header for a ranking list that inflates history_top and exposes three ranked slots plus a
 * history entry view. Each slot has a container view, an image, a head image and a name label, all
 * as public fields the caller fills. The constructor only binds views and adds the tree at full
 * width with wrapped height.
 */
package com.jalnotia.activity.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class TodayRankTop extends RelativeLayout {
	/**
	 * Held as plain View with no cast, so tv_history may be any view type.
	 */
	public View historyView;
	public View firstView;
	public View secondView;
	public View thirdView;

	/**
	 * The firstImage and firstHeadImage pair comes from iv_first and iv_head_first, and second and
	 * third follow the same id pattern.
	 */
	public ImageView firstImage;
	public ImageView firstHeadImage;
	public ImageView secondImage;
	public ImageView secondHeadImage;
	public ImageView thirdImage;
	public ImageView thirdHeadImage;

	public TextView firstName;
	public TextView secondName;
	public TextView thirdName;

	/**
	 * The layout must contain every id below with the matching type, or a cast fails. An id that
	 * is missing only leaves its field null.
	 */
	public TodayRankTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		View v = LayoutInflater.from(context).inflate(R.layout.history_top, null);
		historyView = v.findViewById(R.id.tv_history);
		firstView = v.findViewById(R.id.v_first);
		secondView = v.findViewById(R.id.v_second);
		thirdView = v.findViewById(R.id.v_third);

		firstImage = (ImageView) v.findViewById(R.id.iv_first);
		firstHeadImage = (ImageView) v.findViewById(R.id.iv_head_first);
		secondImage = (ImageView) v.findViewById(R.id.iv_second);
		secondHeadImage = (ImageView) v.findViewById(R.id.iv_head_second);
		thirdImage = (ImageView) v.findViewById(R.id.iv_third);
		thirdHeadImage = (ImageView) v.findViewById(R.id.iv_head_third);

		firstName = (TextView) v.findViewById(R.id.tv_first);
		secondName = (TextView) v.findViewById(R.id.tv_second);
		thirdName = (TextView) v.findViewById(R.id.tv_third);
		addView(v, param);
	}
}
