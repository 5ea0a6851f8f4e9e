/*
 * Small view for one post creator: a head image, the name and a second text line, inflated from a
 * layout and filled by bindCreater. ShareCityTop creates one per creator, sets its load tag and
 * binds it. The tag must be set before bindCreater because the image load reads it at that moment.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.common.ImageUtils;

public class ShareCityUserTop extends FrameLayout {
	private Context context;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	public ImageView headImage;
	public TextView nameText,descText;
	public ShareCityUserTop(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
        LayoutParams rootParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.share_city_around_user,null);
        headImage = (ImageView) view.findViewById(R.id.iv_head);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        descText = (TextView) view.findViewById(R.id.tv_des);
        addView(view,rootParams);
	}
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	public final void bindCreater(TieziCreater user){
		// The second text line shows the creator's distanceStr rather than a description.
		ImageUtils.displayImage(context, headImage, user.icon, picLoadTag);
		nameText.setText(user.name);
		descText.setText(user.distanceStr);
	}

}
