/*
 * Builds a fixed-height purchase-record row from the item_buyrecord layout. setData fills the user
 * name, title and display time from a ShopRecordItem, and hands the item's icon URL to Universal
 * Image Loader for the goods image.
 */
package com.jalnotia.activity.grow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.net.response.shop.ShopRecordItem;
import com.jalnotia.utils.DensityUtils;

public class ItemBuyRecord extends RelativeLayout {
	public TextView userNameView;
	public ImageView goodImage;
	public TextView contentView;
	public TextView timeView;

	public ItemBuyRecord(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Row height is 60 dp, converted to pixels and truncated to int.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				(int) DensityUtils.dpToPx(60.0F));
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_buyrecord, null);
		userNameView = (TextView) contentView.findViewById(R.id.tv_username);
		// The field must be reached through this because the local inflated root has the same
		// name.
		this.contentView = (TextView) contentView.findViewById(R.id.tv_content);
		timeView = (TextView) contentView.findViewById(R.id.tv_time);
		goodImage = (ImageView) contentView.findViewById(R.id.iv_good);
		addView(contentView, params);
	}

	public void setData(ShopRecordItem data) {
		userNameView.setText(data.userName);
		contentView.setText(data.title);
		timeView.setText(data.showtime);
		// ImageLoader fetches and sets the image asynchronously, so the image may appear after
		// setData returns.
		ImageLoader.getInstance().displayImage(data.icon, goodImage);
	}
}
