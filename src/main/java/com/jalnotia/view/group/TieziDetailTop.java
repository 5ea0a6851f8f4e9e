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
import com.jalnotia.utils.common.MiscUtils;

/**
 * Header of the post detail screen. It inflates tiezi_detail_top and exposes every child as a
 * public field, so the caller fills in text, images and visibility.
 */
public class TieziDetailTop extends LinearLayout{

	public ImageView iv_original;// 原创
	public ImageView iv_huodong;// 活动
	public ImageView iv_jing;// 精
	public ImageView iv_new;// 新

	public ImageView iv_head;
	public TextView tv_name;
	public TextView tv_level;// 等级
	public ImageView iv_sex;
	public TextView tv_time;// 时间
	public TextView tv_commentnum;// 评论
	public TextView tv_sharenum;// 浏览
	public ImageView iv_content;

	public TextView tv_des;

	public TextView tv_order_rec1, tv_order_floor1, tv_tiezi_des;
	public View v_video1;
	public SurfaceView sv_video;
	public TextView v_view;
	public View v_layout2;
	public View v_line;
	public LinearLayout ll_myrootview;
	public View ll_verify;

	public View ll_layout11;
	public View ll_layout21;
	public View ll_layout31;
	public View rl_image11;
	public ImageView iv_image11;
	public ImageView iv_image12;
	public ImageView iv_image13;
	public ImageView iv_image21;
	public ImageView iv_image22;
	public ImageView iv_image23;
	public ImageView iv_image31;
	public ImageView iv_image32;
	public ImageView iv_image33;
	public View v_play;
	public View iv_jia_v;
	public View tiezi_replyview;// 回复按钮

	public View rl_seekbar;
	public TextView tv_text3;
	public TextView tv_text2;
	public SeekBar sb_seekbar_out;
	public View ll_photos;

	private LinearLayout.LayoutParams photoParams;
	private LinearLayout.LayoutParams photoParamsMargin;
	private LinearLayout.LayoutParams fullWidthParams;
	// 类型
	public View layout_posttype;
	public TextView tv_posttype;

	/**
	 * windowWidth must be in pixels, because it sizes the three-by-three image grid below.
	 */
	public TieziDetailTop(int windowWidth, Context context) {
		super(context, null);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null parent drops the root's XML layout params, so the match-parent
		// width and wrap-content height are given at addView instead.
		View view = inflater.inflate(R.layout.tiezi_detail_top, null);
		ll_myrootview = (LinearLayout) view.findViewById(R.id.ll_myrootview);
		tv_order_floor1 = (TextView) view.findViewById(R.id.tv_order_floor1);
		tv_order_rec1 = (TextView) view.findViewById(R.id.tv_order_rec1);
		v_line = (View) view.findViewById(R.id.v_line);

		// 类型
		layout_posttype = view.findViewById(R.id.layout_posttype);
		tv_posttype = (TextView) view.findViewById(R.id.tv_posttype);

		iv_original = (ImageView) view.findViewById(R.id.iv_original11);
		iv_huodong = (ImageView) view.findViewById(R.id.iv_huodong11);
		iv_jing = (ImageView) view.findViewById(R.id.iv_jing11);
		iv_new = (ImageView) view.findViewById(R.id.iv_new11);
		iv_head = (ImageView) view.findViewById(R.id.iv_head);
		iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
		tv_commentnum = (TextView) view
				.findViewById(R.id.tv_share_detail_commentnum);
		tv_sharenum = (TextView) view
				.findViewById(R.id.tv_share_detail_sharenum);
		iv_content = (ImageView) view.findViewById(R.id.iv_content);
		v_layout2 = (View) view.findViewById(R.id.rl_layout2);
		v_video1 = (View) view.findViewById(R.id.v_video1);
		ll_verify = view.findViewById(R.id.ll_verify);
		sv_video = (SurfaceView) view.findViewById(R.id.sv_video);
		tv_level = (TextView) view.findViewById(R.id.tv_level);
		v_view = (TextView) view.findViewById(R.id.tv_view);
		tv_time = (TextView) view.findViewById(R.id.tv_time);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_des = (TextView) view.findViewById(R.id.tv_des);
		tv_tiezi_des = (TextView) view.findViewById(R.id.tv_tiezi_des);
		tiezi_replyview = view.findViewById(R.id.tv_huifu);
		iv_jia_v = view.findViewById(R.id.iv_jia_v);

		rl_seekbar = view.findViewById(R.id.rl_seekbar);
		tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
		tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
		sb_seekbar_out = (SeekBar) view.findViewById(R.id.sb_seekbar_out);
		v_play = (View) view.findViewById(R.id.v_play);

		// A SurfaceView draws its background above its own surface, so a transparent background
		// keeps the video frames visible.
		sv_video.setBackgroundColor(Color.TRANSPARENT);
		// 多图布局
		ll_layout11 = view.findViewById(R.id.ll_layout11);
		rl_image11 = view.findViewById(R.id.rl_image11);
		iv_image11 = (ImageView) view.findViewById(R.id.iv_image11);
		iv_image12 = (ImageView) view.findViewById(R.id.iv_image12);
		iv_image13 = (ImageView) view.findViewById(R.id.iv_image13);
		ll_layout21 = view.findViewById(R.id.ll_layout21);
		iv_image21 = (ImageView) view.findViewById(R.id.iv_image21);
		iv_image22 = (ImageView) view.findViewById(R.id.iv_image22);
		iv_image23 = (ImageView) view.findViewById(R.id.iv_image23);
		ll_layout31 = view.findViewById(R.id.ll_layout31);
		iv_image31 = (ImageView) view.findViewById(R.id.iv_image31);
		iv_image32 = (ImageView) view.findViewById(R.id.iv_image32);
		iv_image33 = (ImageView) view.findViewById(R.id.iv_image33);

		ll_photos = view.findViewById(R.id.ll_photos);
		// Each grid cell is square: 30dp is taken off the width, then the rest is split in three.
		// For example, 1080px width at density 3 gives (1080 - 90) / 3 = 330px. Integer division
		// drops any remainder.
		int multiImageWidth = (windowWidth - (int) MiscUtils.dpToPx(30.0F)) / 3;
		int width1 = LayoutParams.MATCH_PARENT;
		int height1 = multiImageWidth;
		// Each row spans the full width and is one cell tall, with a 5dp top margin between rows.
		fullWidthParams = new LinearLayout.LayoutParams(width1, height1);
		fullWidthParams.topMargin = (int) MiscUtils.dpToPx(5.0F);
		// The first column has no margin, and the second and third get a 5dp left gap. These
		// params objects are shared by several views, so changing one changes every view that uses
		// it.
		photoParams = new LinearLayout.LayoutParams(multiImageWidth,
				multiImageWidth);
		photoParamsMargin = new LinearLayout.LayoutParams(multiImageWidth,
				multiImageWidth);
		photoParamsMargin.leftMargin = (int) MiscUtils.dpToPx(5.0F);
		ll_layout11.setLayoutParams(fullWidthParams);
		ll_layout21.setLayoutParams(fullWidthParams);
		ll_layout31.setLayoutParams(fullWidthParams);
		// In the first row, the wrapper rl_image11 is sized rather than iv_image11 itself.
		rl_image11.setLayoutParams(photoParams);
		iv_image12.setLayoutParams(photoParamsMargin);
		iv_image13.setLayoutParams(photoParamsMargin);

		iv_image21.setLayoutParams(photoParams);
		iv_image22.setLayoutParams(photoParamsMargin);
		iv_image23.setLayoutParams(photoParamsMargin);

		iv_image31.setLayoutParams(photoParams);
		iv_image32.setLayoutParams(photoParamsMargin);
		iv_image33.setLayoutParams(photoParamsMargin);

		this.addView(view, layoutParams);

	}

}
