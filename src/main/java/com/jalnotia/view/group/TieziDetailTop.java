/*
 * Builds the header of a post detail screen by inflating one layout and exposing its child views
 * as public fields. The constructor takes the window width in pixels and sizes a three-by-three
 * grid of photo cells so three square cells and their gaps fit across one row. Nothing is bound
 * here; callers set text, images and visibility directly on the fields after construction.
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
import com.jalnotia.utils.common.MiscUtils;

public class TieziDetailTop extends LinearLayout{

	public ImageView originalIcon;// 原创
	public ImageView activityIcon;// 活动
	public ImageView eliteIcon;// 精
	public ImageView newIcon;// 新

	public ImageView headImage;
	public TextView nameText;
	public TextView levelText;// 等级
	public ImageView sexIcon;
	public TextView timeText;// 时间
	public TextView commentCountText;// 评论
	public TextView shareCountText;// 浏览
	public ImageView contentImage;

	public TextView descText;

	public TextView orderRec1, orderFloor1, postDescText;
	public View videoPanel;
	public SurfaceView videoSurface;
	public TextView viewCountText;
	public View layout2;
	public View line;
	public LinearLayout rootLayout;
	public View verifyLayout;

	public View photoLayout11;
	public View photoLayout21;
	public View photoLayout31;
	public View imageLayout11;
	public ImageView image11;
	public ImageView image12;
	public ImageView image13;
	public ImageView image21;
	public ImageView image22;
	public ImageView image23;
	public ImageView image31;
	public ImageView image32;
	public ImageView image33;
	public View playView;
	public View verifiedIcon;
	public View replyView;// 回复按钮

	public View seekBarLayout;
	public TextView text3;
	public TextView text2;
	public SeekBar seekBar;
	public View photosLayout;

	/**
	 * Shared sizing objects: photoParams for the first cell of each row, photoParamsMargin for the
	 * second and third with a 5dp left gap, fullWidthParams for each row container.
	 */
	private LinearLayout.LayoutParams photoParams;
	private LinearLayout.LayoutParams photoParamsMargin;
	private LinearLayout.LayoutParams fullWidthParams;
	// 类型
	public View postTypeLayout;
	public TextView postTypeText;

	/**
	 * windowWidth must be in pixels, because the dp reserve is converted to pixels before it is
	 * subtracted.
	 */
	public TieziDetailTop(int windowWidth, Context context) {
		// The null AttributeSet means this view is built in code, not declared in XML.
		super(context, null);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with no parent, so the layout root's own params are dropped and layoutParams is
		// applied when the view is added below.
		View view = inflater.inflate(R.layout.tiezi_detail_top, null);
		rootLayout = (LinearLayout) view.findViewById(R.id.ll_myrootview);
		orderFloor1 = (TextView) view.findViewById(R.id.tv_order_floor1);
		orderRec1 = (TextView) view.findViewById(R.id.tv_order_rec1);
		line = view.findViewById(R.id.v_line);

		// 类型
		postTypeLayout = view.findViewById(R.id.layout_posttype);
		postTypeText = (TextView) view.findViewById(R.id.tv_posttype);

		originalIcon = (ImageView) view.findViewById(R.id.iv_original11);
		activityIcon = (ImageView) view.findViewById(R.id.iv_huodong11);
		eliteIcon = (ImageView) view.findViewById(R.id.iv_jing11);
		newIcon = (ImageView) view.findViewById(R.id.iv_new11);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		sexIcon = (ImageView) view.findViewById(R.id.iv_sex);
		commentCountText = (TextView) view
				.findViewById(R.id.tv_share_detail_commentnum);
		shareCountText = (TextView) view
				.findViewById(R.id.tv_share_detail_sharenum);
		contentImage = (ImageView) view.findViewById(R.id.iv_content);
		layout2 = view.findViewById(R.id.rl_layout2);
		videoPanel = view.findViewById(R.id.v_video1);
		verifyLayout = view.findViewById(R.id.ll_verify);
		videoSurface = (SurfaceView) view.findViewById(R.id.sv_video);
		levelText = (TextView) view.findViewById(R.id.tv_level);
		viewCountText = (TextView) view.findViewById(R.id.tv_view);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		descText = (TextView) view.findViewById(R.id.tv_des);
		postDescText = (TextView) view.findViewById(R.id.tv_tiezi_des);
		replyView = view.findViewById(R.id.tv_huifu);
		verifiedIcon = view.findViewById(R.id.iv_jia_v);

		seekBarLayout = view.findViewById(R.id.rl_seekbar);
		text3 = (TextView) view.findViewById(R.id.tv_text3);
		text2 = (TextView) view.findViewById(R.id.tv_text2);
		seekBar = (SeekBar) view.findViewById(R.id.sb_seekbar_out);
		playView = view.findViewById(R.id.v_play);

		videoSurface.setBackgroundColor(Color.TRANSPARENT);
		// 多图布局
		photoLayout11 = view.findViewById(R.id.ll_layout11);
		imageLayout11 = view.findViewById(R.id.rl_image11);
		image11 = (ImageView) view.findViewById(R.id.iv_image11);
		image12 = (ImageView) view.findViewById(R.id.iv_image12);
		image13 = (ImageView) view.findViewById(R.id.iv_image13);
		photoLayout21 = view.findViewById(R.id.ll_layout21);
		image21 = (ImageView) view.findViewById(R.id.iv_image21);
		image22 = (ImageView) view.findViewById(R.id.iv_image22);
		image23 = (ImageView) view.findViewById(R.id.iv_image23);
		photoLayout31 = view.findViewById(R.id.ll_layout31);
		image31 = (ImageView) view.findViewById(R.id.iv_image31);
		image32 = (ImageView) view.findViewById(R.id.iv_image32);
		image33 = (ImageView) view.findViewById(R.id.iv_image33);

		photosLayout = view.findViewById(R.id.ll_photos);
		// If dpToPx(30) returns 90 and the width is 1080, each cell is (1080 - 90) / 3 = 330
		// pixels; integer division drops any remainder.
		int multiImageWidth = (windowWidth - (int) MiscUtils.dpToPx(30.0F)) / 3;
		int width1 = LayoutParams.MATCH_PARENT;
		int height1 = multiImageWidth;
		// Each row stretches to full width but is exactly one cell tall; the 5dp top margin
		// separates consecutive rows.
		fullWidthParams = new LinearLayout.LayoutParams(width1, height1);
		fullWidthParams.topMargin = (int) MiscUtils.dpToPx(5.0F);
		photoParams = new LinearLayout.LayoutParams(multiImageWidth,
				multiImageWidth);
		photoParamsMargin = new LinearLayout.LayoutParams(multiImageWidth,
				multiImageWidth);
		photoParamsMargin.leftMargin = (int) MiscUtils.dpToPx(5.0F);
		// All three rows share one params object, so changing fullWidthParams later alters every
		// row at once.
		photoLayout11.setLayoutParams(fullWidthParams);
		photoLayout21.setLayoutParams(fullWidthParams);
		photoLayout31.setLayoutParams(fullWidthParams);
		// In the first row, the wrapper imageLayout11 is sized rather than image11 itself.
		imageLayout11.setLayoutParams(photoParams);
		// image12, image13 and the second and third cells of the other rows share
		// photoParamsMargin, so an edit to it moves all six.
		image12.setLayoutParams(photoParamsMargin);
		image13.setLayoutParams(photoParamsMargin);

		image21.setLayoutParams(photoParams);
		image22.setLayoutParams(photoParamsMargin);
		image23.setLayoutParams(photoParamsMargin);

		image31.setLayoutParams(photoParams);
		image32.setLayoutParams(photoParamsMargin);
		image33.setLayoutParams(photoParamsMargin);

		// Added only after every cell is sized, with match-parent width and wrap-content height.
		this.addView(view, layoutParams);

	}

}
