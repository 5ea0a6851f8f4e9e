/*
 * Builds the header of an activity detail screen by inflating one layout, resolving its child
 * views into public fields once in the constructor and adding it as a full-width child. Callers
 * fill and toggle those fields directly. The behaviour kept here is sizing the banner from the
 * supplied width, clearing the video surface's background and forwarding the picture-load tag to
 * the photo grid.
 */
package com.jalnotia.view.group;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;

/**
 * 活动内容
 */
public class GroupActivityDetailTop extends LinearLayout {
	public LinearLayout rootLayout;
	public ImageView bannerView;
	public ImageView headView;
	public ImageView contentView;
	public ImageView sexView;
	public View commentView;
	public TextView commentCountView;
	public TextView activityTitleView;
	public TextView activityDesView;
	public TextView costView;
	public TextView personLimitView;
	public TextView timeView;
	public TextView addressView;
	public TextView nameView;
	public TextView levelView;
	public TextView desView;
	public TextView phoneView;
	public TextView countView;
	public TextView activityDetailView;
	public View sixinView;
	public ImageView jiaVView;
	public MutPicsView photosView;
	public View layout2View;
	public View video1View;
	public View verifyView;
	public SurfaceView videoView;
	public View seekbarLayout;
	public TextView text3View;
	public TextView text2View;
	public SeekBar seekBarOut;
	public View playView;
	public View signupView;
	public TextView joinNumView;
	public View appendView;
	public View detailDesView;

	/**
	 * Forwards to the photo grid found in the constructor; MutPicsView reads the tag when setData
	 * loads thumbnails, so set it before calling setData on photosView.
	 */
	public void setPicLoadTag(String picLoadTag) {
		photosView.setPicLoadTag(picLoadTag);
	}

	/**
	 * width is used directly as a layout size, so it is expected in pixels.
	 */
	public GroupActivityDetailTop(int width, Context context) {
		super(context, null);
		LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutInflater mInflater = LayoutInflater.from(context);
		// Inflated without a parent, so the XML root's own layout attributes are ignored and lllp
		// supplies them when the view is added at the end.
		View topView = mInflater.inflate(R.layout.group_activity_detail_top,
				null);

		// Fixed 1.6 ratio: a width of 720 gives a banner 450 tall; the cast truncates, so 1001
		// gives 625 rather than 625.6.
		int bannerHeight = (int) (width / 1.6f);
		bannerView = (ImageView) topView.findViewById(R.id.iv_banner);
		headView = (ImageView) topView.findViewById(R.id.iv_head);
		sexView = (ImageView) topView.findViewById(R.id.iv_sex);
		commentView = topView.findViewById(R.id.v_comment);
		commentCountView = (TextView) topView
				.findViewById(R.id.tv_comment_count);
		activityTitleView = (TextView) topView
				.findViewById(R.id.tv_activity_title);
		costView = (TextView) topView.findViewById(R.id.tv_cost);
		personLimitView = (TextView) topView.findViewById(R.id.tv_person_limit);
		timeView = (TextView) topView.findViewById(R.id.tv_time);
		addressView = (TextView) topView.findViewById(R.id.tv_address);
		nameView = (TextView) topView.findViewById(R.id.tv_name);
		levelView = (TextView) topView.findViewById(R.id.tv_level);
		desView = (TextView) topView.findViewById(R.id.tv_des);
		phoneView = (TextView) topView.findViewById(R.id.tv_phone);
		countView = (TextView) topView.findViewById(R.id.tv_count);
		activityDetailView = (TextView) topView
				.findViewById(R.id.tv_activity_detail);
		activityDesView = (TextView) topView.findViewById(R.id.tv_activity_des);
		jiaVView = (ImageView) topView.findViewById(R.id.iv_jia_v);
		sixinView = topView.findViewById(R.id.tv_sixin);
		rootLayout = (LinearLayout) topView.findViewById(R.id.ll_root);
		photosView = (MutPicsView) topView.findViewById(R.id.ll_photos);
		// Overrides whatever height the XML gave the banner; the params type assumes the banner
		// sits inside a LinearLayout.
		bannerView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, bannerHeight));

		contentView = (ImageView) topView.findViewById(R.id.iv_content);
		layout2View = topView.findViewById(R.id.rl_layout2);
		video1View = topView.findViewById(R.id.v_video1);
		verifyView = topView.findViewById(R.id.ll_verify);
		videoView = (SurfaceView) topView.findViewById(R.id.sv_video);
		seekbarLayout = topView.findViewById(R.id.rl_seekbar);
		text3View = (TextView) topView.findViewById(R.id.tv_text3);
		text2View = (TextView) topView.findViewById(R.id.tv_text2);
		seekBarOut = (SeekBar) topView.findViewById(R.id.sb_seekbar_out);
		playView = topView.findViewById(R.id.v_play);
		signupView = topView.findViewById(R.id.ll_baoming);
		joinNumView = (TextView) topView.findViewById(R.id.tv_join_num);
		appendView = topView.findViewById(R.id.tv_append);

		detailDesView = topView.findViewById(R.id.ll_detail_des);
		videoView.setBackgroundColor(Color.TRANSPARENT);

		// Wraps the inflated view at full width and content height, adding one level of nesting
		// inside this LinearLayout.
		addView(topView, lllp);
	}

}
