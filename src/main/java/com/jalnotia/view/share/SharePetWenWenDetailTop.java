/*
 * Inflates the share_wenwen_detail_top layout and adds it to this LinearLayout, exposing its views
 * through public fields so callers can fill in the header, counts, content, video and comment box
 * directly. Every field is assigned in the constructor, so they are ready as soon as the view is
 * built; findViewById gives null for any id the layout lacks. This two-argument constructor is the
 * one used when the view is declared in XML.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class SharePetWenWenDetailTop extends LinearLayout {

	public ImageView headIcon;
	public ImageView sexIcon;
	public TextView percentText;
	public View verifiedIcon;
	public ImageView showView;
	public TextView friendText;
	public TextView nameText;
	public TextView raceText;
	public View photoDetailLayout;
	public ImageView contentImage;
	public ImageView activityLogo;
	public TextView mengText;
	public TextView shuaiText;
	public TextView xihuanText;
	public TextView shareText;
	public TextView activityText;
	public TextView contentText;
	public TextView timeText;
	public TextView shareCountText;
	public TextView text1;
	public TextView commentCountText;
	public LinearLayout rootLayout;
	public View addCommentView;
	public ImageView myHeadImage;
	public EditText contentEdit;
	public View praiseLayout;
	public WebView videoWebView;

	public SharePetWenWenDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
		// Inflating with a null parent gives the view no layout params of its own, so full width
		// and content height are supplied here and applied by addView.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View view = mLayoutInflater.inflate(
				R.layout.share_wenwen_detail_top, null);
		// Each cast expects the view type declared in the layout; a mismatch throws
		// ClassCastException during construction.
		headIcon = (ImageView) view.findViewById(R.id.iv_head);
		sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
		percentText = (TextView) view.findViewById(R.id.tv_persent);
		showView = (ImageView) view.findViewById(R.id.v_show);
		friendText = (TextView) view.findViewById(R.id.tv_friend);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		raceText = (TextView) view.findViewById(R.id.tv_race);
		photoDetailLayout = view.findViewById(R.id.ll_photo_detail);
		contentImage = (ImageView) view.findViewById(R.id.iv_content);
		// These four ids begin with iv_ but are cast to TextView, so the layout must declare them
		// as TextViews or subclasses.
		mengText = (TextView) view.findViewById(R.id.iv_meng);
		shuaiText = (TextView) view.findViewById(R.id.iv_shuai);
		xihuanText = (TextView) view.findViewById(R.id.iv_xihuan);
		shareText = (TextView) view.findViewById(R.id.iv_share);
		activityText = (TextView) view.findViewById(R.id.tv_huodong);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		shareCountText = (TextView) view.findViewById(R.id.tv_share_detail_num);
		text1 = (TextView) view.findViewById(R.id.tv_text1);
		commentCountText = (TextView) view
				.findViewById(R.id.tv_share_detail_commentnum);
		rootLayout = (LinearLayout) view.findViewById(R.id.ll_root);
		addCommentView = view.findViewById(R.id.ll_add_comment);
		myHeadImage = (ImageView) view.findViewById(R.id.iv_my_head);
		contentEdit = (EditText) view.findViewById(R.id.et_content);
		praiseLayout = view.findViewById(R.id.ll_biaoyang);
		// Held as a plain View, so only View methods such as setVisibility apply without a cast.
		verifiedIcon = view.findViewById(R.id.iv_jia_v);
		activityLogo = (ImageView) view.findViewById(R.id.iv_huodong_logo);
		videoWebView = (WebView) view.findViewById(R.id.wb_video);

		// FIT_XY stretches each image to fill its view bounds, ignoring aspect ratio.
		myHeadImage.setScaleType(ImageView.ScaleType.FIT_XY);
		sexIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Only after this call are the looked-up views part of this layout's hierarchy.
		this.addView(view, layoutParams);

	}

}
