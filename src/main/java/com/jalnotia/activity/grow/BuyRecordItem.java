/*
 * Builds a list row from the shop_list_bottom_item layout. Two text views and two images are
 * public fields. setData fills only the name and title from a ShopRecordItem.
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
import com.jalnotia.net.response.shop.ShopRecordItem;
import com.jalnotia.utils.DensityUtils;

public class BuyRecordItem extends RelativeLayout {
	public TextView userNameView;
	public TextView contentView;
	public ImageView contentImage;
	public ImageView headImage;

	public BuyRecordItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The row height is fixed at 70 dp, converted to pixels and truncated by the int cast.
		// Taller content in the layout is clipped to that height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				(int) DensityUtils.dpToPx(70.0F));
		View contentView = LayoutInflater.from(context).inflate(R.layout.shop_list_bottom_item, null);
		userNameView = (TextView) contentView.findViewById(R.id.tv_name);
		// The local contentView (the inflated root) hides the field of the same name, so the field
		// must be reached through this.
		this.contentView = (TextView) contentView.findViewById(R.id.tv_content);
		headImage = (ImageView) contentView.findViewById(R.id.iv_head);
		contentImage = (ImageView) contentView.findViewById(R.id.iv_content1);
		addView(contentView, params);
	}

	/**
	 * Only the two text views are set here. headImage and contentImage keep whatever the layout or
	 * a caller gives them.
	 */
	public void setData(ShopRecordItem data) {
		userNameView.setText(data.userName);
		contentView.setText(data.title);

	}
}
