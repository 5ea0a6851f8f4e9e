/*
 * A 60dp-high row for a shop purchase record: the constructor inflates the row and keeps its four
 * views, and setData copies a ShopRecordItem's user name, title and display time into the text
 * views and has Universal Image Loader load the item's icon into the image view.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.response.shop.ShopRecordItem;
import com.jalnotia.utils.common.MiscUtils;

@SuppressLint("InflateParams")
public class ItemBuyRecord extends RelativeLayout {
	public TextView userNameText;
	public TextView contentText;
	public TextView timeText;
	public ImageView goodImage;

	public ItemBuyRecord(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The fixed 60dp height replaces the height declared on the inflated layout root, since
		// that root is inflated without a parent.
		RelativeLayout.LayoutParams reLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				(int) MiscUtils.dpToPx(60.0F));
		View view = LayoutInflater.from(context).inflate(R.layout.item_buyrecord, null);
		userNameText = (TextView) view.findViewById(R.id.tv_username);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		goodImage = (ImageView) view.findViewById(R.id.iv_good);
		this.addView(view, reLayoutParams);
	}
	
	public void setData(ShopRecordItem item) {
		userNameText.setText(item.userName);
		contentText.setText(item.title);
		timeText.setText(item.showtime);
		// displayImage loads asynchronously, so the picture can appear after setData has returned.
		ImageLoader.getInstance().displayImage(item.icon, goodImage);
	}
	
}
