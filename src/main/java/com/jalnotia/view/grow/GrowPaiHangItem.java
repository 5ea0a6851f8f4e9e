/*
 * One row of a growth ranking list: the constructor inflates the row layout and keeps its views,
 * and setData fills them from a GrowUserInfo plus the row's position. Position picks the rank
 * badge: medal backgrounds for the first three, a plain badge showing the number for the fourth
 * and fifth.
 */
package com.jalnotia.view.grow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.response.grow.GrowUserInfo;

@SuppressLint("InflateParams")
public class GrowPaiHangItem extends RelativeLayout {
	private Context context;
	public View verifiedIcon;// 加V
	public ImageView headImage;
	public TextView nameText;
	public TextView rankText;
	public TextView levelText;
	public TextView countText;

	public GrowPaiHangItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		View view = LayoutInflater.from(context).inflate(R.layout.grow_paihang_item, null);
		verifiedIcon = view.findViewById(R.id.iv_jia_v);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		rankText = (TextView) view.findViewById(R.id.tv_rank);
		levelText = (TextView) view.findViewById(R.id.tv_level);
		countText = (TextView) view.findViewById(R.id.tv_count);
		this.addView(view, reLayoutParams);
	}
	
	/**
	 * headImage is left unset here.
	 */
	public void setData(GrowUserInfo data, int position) {
		// Any wtype above 1 shows the verified mark; 1 or lower hides it.
		if (data.wtype > 1) {
			verifiedIcon.setVisibility(View.VISIBLE);
		} else {
			verifiedIcon.setVisibility(View.GONE);
		}
		nameText.setText(data.name);
		levelText.setText(data.leveltitle);
		// The grow_coin_value format must accept growth value and score, in that order, as its
		// arguments.
		countText.setText(String.format(context.getString(R.string.grow_coin_value), data.growthvalue, data.score));
		// Cases 0 to 2 set only a background and leave rankText's text as it was; positions above
		// 4 match no case and change nothing.
		switch (position) {
		case 0:
			rankText.setBackgroundResource(R.drawable.gold_icon);
			break;
		case 1:
			rankText.setBackgroundResource(R.drawable.siller_icon);
			break;
		case 2:
			rankText.setBackgroundResource(R.drawable.cuprum_icon);
			break;
		case 3:
			rankText.setBackgroundResource(R.drawable.tiepai_bg);
			rankText.setText("4");
			break;
		case 4:
			rankText.setBackgroundResource(R.drawable.tiepai_bg);
			rankText.setText("5");
			break;
		}
	}
	
}
