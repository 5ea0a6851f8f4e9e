/*
 * Card for one recommended topic in a post detail: an image, the topic text and its source line,
 * at a fixed width. bindTopic loads the icon with the load tag set earlier and fills the two
 * texts. It also sets a RecommentTopicClickListener on the inner root view, replacing any listener
 * from a previous bind.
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
import com.jalnotia.response.main.RecommentTopic;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;

public class ShareDetailRecommentView extends FrameLayout {
	Context context;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	public ImageView picImage;
	public TextView titleText,fromText;
	public View rootView;
	public ShareDetailRecommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflated content is held to 280dp wide whatever the parent's width, and its height
        // wraps the content.
        LayoutParams rootLayoutParams = new LayoutParams((int) DensityUtils.dpToPx(280f), LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.share_detail_recomment_item, null);
        picImage=(ImageView) view.findViewById(R.id.iv_content);
        titleText = (TextView) view.findViewById(R.id.tv_content);
        fromText = (TextView) view.findViewById(R.id.tv_des);
        rootView = view.findViewById(R.id.fl_root);
        addView(view, rootLayoutParams);
	}
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	public final void bindTopic(RecommentTopic topic){
		ImageUtils.displayImage(context, picImage, topic.icon, picLoadTag);
		titleText.setText(topic.content);
		fromText.setText(topic.from);
		rootView.setOnClickListener(new RecommentTopicClickListener(this, topic));
	}
}
