/*
 * Row view that shows a user's head image, name and an optional star name, taken from the
 * star_user layout. Only the head image is public. Text is set through setUserInfo, so callers
 * cannot change one label without the other.
 */
package com.jalnotia.activity.shareoptimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class StarUserView extends LinearLayout {
	public ImageView headImage;
	private TextView nameText;
	private TextView starNameText;

	public StarUserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = LayoutInflater.from(context).inflate(R.layout.star_user, null);
		headImage = (ImageView) v.findViewById(R.id.iv_head);
		nameText = (TextView) v.findViewById(R.id.tv_name);
		starNameText = (TextView) v.findViewById(R.id.tv_star_name);
		addView(v, param);
	}

	/**
	 * A null starNameStr removes the star label from layout with GONE. Any non-null value,
	 * including an empty string, makes it visible and shows that value. nameStr is always written,
	 * whichever branch runs.
	 */
	public final void setUserInfo(String nameStr,String starNameStr) {
		if (starNameStr==null) {
	        starNameText.setVisibility(View.GONE);
        } else {
	        starNameText.setVisibility(View.VISIBLE);
			starNameText.setText(starNameStr);
        }
		nameText.setText(nameStr);
	}

}
