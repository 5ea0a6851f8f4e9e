/*
 * Inflates the share detail header layout once and exposes each child view through a public field,
 * so the owning screen fills in text, images and video controls directly. The constructor finds
 * and casts every child by id, then makes the video surface background transparent and stretches
 * two images with FIT_XY. Only then does it attach the inflated tree as this layout's single
 * child. The class has no update methods, so all later changes go through the public fields, and
 * they can only be used after the constructor returns.
 */
package com.jalnotia.activity.share;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;

public class SharePetDetailTop extends LinearLayout {
	public ImageView headImage;
	public ImageView sexImage;
	public TextView percentText;
	public ImageView showImage;
	public TextView friendText;
	public TextView nameText;
	public TextView raceText;

	/**
	 * Looked up as plain View with no cast, so the layout may use any view type for these three
	 * ids.
	 */
	public View photoDetailLayout;
	public ImageView contentImage;
	public TextView mengText;
	public TextView shuaiText;
	public TextView xihuanText;
	public TextView shareText;
	public TextView contentText;
	public TextView lingyangNormalText;
	public TextView lingyangTelphoneText;
	public TextView lingyangLaiLiText;
	public TextView lingyangSuoshuText;
	public TextView timeText;
	public TextView shareNumText;
	public TextView commentNumText;

	public TextView shareCountText;
	public TextView collectCountText;

	public LinearLayout rootLayout;

	public View addCommentLayout;
	public ImageView myHeadImage;
	public EditText contentEdit;
	public ImageView activityLogoImage;
	public View jiaVImage;
	/**
	 * Every lookup below runs against the detached inflated tree. A missing id leaves its field
	 * null, and a view of the wrong type throws ClassCastException at its cast.
	 */
	public SharePetDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		// A null root means the XML root's own layout_width and layout_height are not applied, so
		// the params built above decide the size when the tree is added.
		View body = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_top, null);
		headImage = (ImageView) body.findViewById(R.id.iv_head);
		sexImage = (ImageView) body.findViewById(R.id.iv_sex);
		percentText = (TextView) body.findViewById(R.id.tv_persent);
		showImage = (ImageView) body.findViewById(R.id.v_show);
		friendText = (TextView) body.findViewById(R.id.tv_friend);
		nameText = (TextView) body.findViewById(R.id.tv_name);
		raceText = (TextView) body.findViewById(R.id.tv_race);

		photoDetailLayout = body.findViewById(R.id.ll_photo_detail);
		contentImage = (ImageView) body.findViewById(R.id.iv_content);
		// These ids carry an iv_ prefix but are cast to TextView, so the layout must declare
		// TextView or a subclass at each of them.
		mengText = (TextView) body.findViewById(R.id.iv_meng);
		shuaiText = (TextView) body.findViewById(R.id.iv_shuai);
		xihuanText = (TextView) body.findViewById(R.id.iv_xihuan);
		shareText = (TextView) body.findViewById(R.id.iv_share);
		contentText = (TextView) body.findViewById(R.id.tv_content);
		lingyangNormalText = (TextView) body.findViewById(R.id.tv_lingyang_normal);
		lingyangTelphoneText = (TextView) body.findViewById(R.id.tv_lingyang_telphone);
		lingyangLaiLiText = (TextView) body.findViewById(R.id.tv_lingyang_laili);
		lingyangSuoshuText = (TextView) body.findViewById(R.id.tv_lingyang_suoshu);
		timeText = (TextView) body.findViewById(R.id.tv_time);
		shareNumText = (TextView) body.findViewById(R.id.tv_share_detail_num);
		commentNumText = (TextView) body.findViewById(R.id.tv_share_detail_commentnum);

		shareCountText = (TextView) body.findViewById(R.id.tv_share_detail_sharenum);
		collectCountText = (TextView) body.findViewById(R.id.tv_share_detail_cangnum);

		rootLayout = (LinearLayout) body.findViewById(R.id.ll_root);
		addCommentLayout = body.findViewById(R.id.ll_add_comment);
		myHeadImage = (ImageView) body.findViewById(R.id.iv_my_head);
		contentEdit = (EditText) body.findViewById(R.id.et_content);
		jiaVImage = body.findViewById(R.id.iv_jia_v);

		activityLogoImage = (ImageView) body.findViewById(R.id.iv_huodong_logo);
		// The video and seekbar fields are declared below the constructor. They have no
		// initializers, so these assignments are not overwritten later.
		videoSurface = (SurfaceView) body.findViewById(R.id.sv_video);
		seekbarLayout = body.findViewById(R.id.rl_seekbar);
		text3Text = (TextView) body.findViewById(R.id.tv_text3);
		text2Text = (TextView) body.findViewById(R.id.tv_text2);
		seekBar = (SeekBar) body.findViewById(R.id.sb_seekbar_out);
		playView = body.findViewById(R.id.v_play);
		// The layout must contain sv_video, or this call throws NullPointerException.
		videoSurface.setBackgroundColor(Color.TRANSPARENT);
		
		// FIT_XY stretches the picture to fill the view's bounds in both directions, ignoring the
		// image's aspect ratio.
		myHeadImage.setScaleType(ImageView.ScaleType.FIT_XY);
		sexImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// Adds the tree last, at full parent width and wrapped height, after every field has been
		// resolved.
		addView(body, param);
	}

	public View playView;
	public TextView text2Text;
	public SeekBar seekBar;
	public TextView text3Text;
	public View seekbarLayout;
	public SurfaceView videoSurface;
}
