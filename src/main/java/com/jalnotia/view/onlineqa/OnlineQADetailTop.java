/*
 * Top section of an online Q&A post detail page. It inflates onlineqa_detail_top and binds its
 * views to public fields: the floor and recommendation labels, the post type tag, four badge
 * images, counts, avatar, title, descriptions, content image, and a video area with seek bar and
 * play control. The caller populates all of these. The constructor only binds the views, clears
 * the video surface background, and adds the tree as one full-width, wrap-height child.
 */
package com.jalnotia.view.onlineqa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;

public class OnlineQADetailTop extends LinearLayout {
	public TextView floorText;
	public TextView recText;

	public View lineView;
	public View postTypeLayout;
	public TextView postTypeText;

	public ImageView originalImage;// 原
	public ImageView activityImage;// 活
	public ImageView essenceImage;// 精
	public ImageView newImage;// 新

	public TextView viewCountText;// 浏览数

	public ImageView headImage;// 头像
	public ImageView sexImage;

	public TextView shareCommentCountText;// 评论数

	public TextView shareCountText;// 分享数

	public TextView levelText;// 等级
	public ImageView contentImage;// 内容中的图片

	public View layout2;
	public View verifyLayout;// 认证layout
	public SurfaceView videoView;
	public View videoLayout;
	public View vipImage;// VIP标志

	public TextView postTitleText;// 问题标题
	public TextView nameText;

	public TextView descText;

	public TextView postDescText;// 问题描述

	public View replyText;

	public View seekBarLayout;
	public TextView textThree;
	public TextView textTwo;
	public SeekBar seekBar; // 进度条
	public View playView;// 播放Layout

	public OnlineQADetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The layout is inflated without a parent, so its root params are ignored and the
		// MATCH_PARENT / WRAP_CONTENT params above take effect through addView.
		View view = LayoutInflater.from(context).inflate(
				R.layout.onlineqa_detail_top, null);

		floorText = (TextView) view.findViewById(R.id.tv_order_floor1);
		recText = (TextView) view.findViewById(R.id.tv_order_rec1);
		lineView = view.findViewById(R.id.v_line);

		postTypeLayout = view.findViewById(R.id.layout_posttype);

		postTypeText = (TextView) view.findViewById(R.id.tv_posttype);

		originalImage = (ImageView) view.findViewById(R.id.iv_original11);

		activityImage = (ImageView) view.findViewById(R.id.iv_huodong11);

		essenceImage = (ImageView) view.findViewById(R.id.iv_jing11);

		newImage = (ImageView) view.findViewById(R.id.iv_new11);

		viewCountText = (TextView) view.findViewById(R.id.tv_view);

		headImage = (ImageView) view.findViewById(R.id.iv_head);

		sexImage = (ImageView) view.findViewById(R.id.iv_sex);

		shareCommentCountText = (TextView) view
				.findViewById(R.id.tv_share_detail_commentnum);

		shareCountText = (TextView) view
				.findViewById(R.id.tv_share_detail_sharenum);

		levelText = (TextView) view.findViewById(R.id.tv_level);
		contentImage = (ImageView) view.findViewById(R.id.iv_content);

		layout2 = view.findViewById(R.id.rl_layout2);
		verifyLayout = view.findViewById(R.id.ll_verify);
		videoView = (SurfaceView) view.findViewById(R.id.sv_video);
		videoLayout = view.findViewById(R.id.v_video1);

		// vipImage is held as a plain View, so callers can change its visibility or listeners
		// without a cast.
		vipImage = view.findViewById(R.id.iv_jia_v);

		postTitleText = (TextView) view.findViewById(R.id.tv_tiezi_title);

		nameText = (TextView) view.findViewById(R.id.tv_name);

		descText = (TextView) view.findViewById(R.id.tv_des);

		postDescText = (TextView) view.findViewById(R.id.tv_tiezi_des);

		// replyText is also held as a plain View; a caller must cast it to TextView before setting
		// text.
		replyText = view.findViewById(R.id.tv_huifu);
		seekBarLayout = view.findViewById(R.id.rl_seekbar);
		textThree = (TextView) view.findViewById(R.id.tv_text3);
		textTwo = (TextView) view.findViewById(R.id.tv_text2);
		seekBar = (SeekBar) view.findViewById(R.id.sb_seekbar_out);
		playView = view.findViewById(R.id.v_play);
		// Color 0 is fully transparent in ARGB. A SurfaceView's background is drawn over its
		// surface, so an opaque background would hide whatever is rendered into videoView.
		videoView.setBackgroundColor(0);
		addView(view, params);
	}

}
