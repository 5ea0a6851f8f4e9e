/*
 * Renders one row of a ranking list from the grow_paihang_item layout. setData writes the user's
 * name, level title and a formatted growth/score line, and toggles a badge icon by wtype. It also
 * styles the rank view according to the row's zero-based position.
 */
package com.jalnotia.activity.grow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.net.response.grow.GrowUserInfo;

public class GrowPaiHangItem extends RelativeLayout {
	public TextView nameView;
	public TextView rankView;
	public TextView levelView;
	public TextView countView;
	public ImageView headImage;
	public View jiaVIcon;
	/**
	 * Kept so setData can look up the formatting string resource.
	 */
	private Context context;

	public GrowPaiHangItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		View contentView = LayoutInflater.from(context).inflate(R.layout.grow_paihang_item, null);
		jiaVIcon = contentView.findViewById(R.id.iv_jia_v);
		nameView = (TextView) (contentView.findViewById(R.id.tv_name));
		headImage = (ImageView) (contentView.findViewById(R.id.iv_head));
		rankView = (TextView) (contentView.findViewById(R.id.tv_rank));
		levelView = (TextView) contentView.findViewById(R.id.tv_level);
		countView = (TextView) contentView.findViewById(R.id.tv_count);
		addView(contentView, params);

	}

	/**
	 * order is the zero-based list position. 0, 1 and 2 get the gold, silver and bronze
	 * backgrounds; 3 and 4 get the tiepai background with the text "4" or "5". Any other order
	 * leaves rankView untouched, so a reused view keeps its previous background and text.
	 */
	public void setData(GrowUserInfo data, int order) {

		// Only wtype values above 1 show the badge. For example, 2 shows it, while 1 or 0 hide it
		// with GONE so it takes no space.
		if (data.wtype > 1) {
			jiaVIcon.setVisibility(View.VISIBLE);
		} else {
			jiaVIcon.setVisibility(View.GONE);
		}
		nameView.setText(data.name);
		levelView.setText(data.leveltitle);
		// The format string receives growthvalue first and score second, so its placeholders must
		// follow that order.
		countView.setText(String.format(context.getString(R.string.grow_coin_value), data.growthvalue, data.score));
		switch (order) {
		// 1,2,3名显示 特定图片
		case 0:
			rankView.setBackgroundResource(R.drawable.gold_icon);
			break;
		case 1:
			rankView.setBackgroundResource(R.drawable.siller_icon);
			break;
		case 2:
			rankView.setBackgroundResource(R.drawable.cuprum_icon);
			break;
		// 4,5名显示 贴牌
		case 3:
			rankView.setBackgroundResource(R.drawable.tiepai_bg);
			rankView.setText("4");

			break;
		case 4:
			rankView.setBackgroundResource(R.drawable.tiepai_bg);
			rankView.setText("5");
			break;
		}

	}
}
