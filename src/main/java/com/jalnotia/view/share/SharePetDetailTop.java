/*
 * Inflates the upper part of a detail page and binds its views to public fields. These include a
 * video surface with seek bar and timing texts, a play control, avatar, name and sex views, and
 * reaction and share buttons. There are also owner info texts, counters, a comment input, a
 * sticker grid, and a loading indicator. The constructor sets only a few view properties itself;
 * everything else is filled by the owning screen through the fields.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.view.FixGridLayout;

public class SharePetDetailTop extends LinearLayout {

	public ImageView activityLogo;
	public SurfaceView videoView;
	public View seekBarLayout;
	public TextView elapsedText;
	public TextView durationText;
	public SeekBar seekBar;
	public ImageView showView;
	public View playButton;
	public ImageView head;
	public ImageView sex;
	public TextView percent;
	public View verifiedBadge;
	public TextView friend;
	public TextView name;
	public TextView race;

	public View photoDetailLayout;
	public ImageView content;
	/**
	 * These buttons are cast to TextView even though their ids use the iv_ prefix. The layout must
	 * define them as TextView or a subclass, or construction fails with ClassCastException.
	 */
	public TextView cuteButton;
	public TextView handsomeButton;
	public TextView likeButton;
	public TextView shareButton;

	public TextView contentText;

	public TextView ownerNormal;
	public TextView ownerPhone;
	public TextView ownerOrigin;
	public TextView ownerBreed;

	public TextView level;
	public TextView time;
	public TextView postCount;
	public TextView commentCount;
	public TextView shareCount;
	public TextView collectCount;

	public View loadingView;
	public LinearLayout rootLayout;
	public View addCommentLayout;
	public ImageView myHead;
	public EditText commentInput;
	/**
	 * This field requires layout_tiezhi to be a FixGridLayout in the inflated layout.
	 */
	public FixGridLayout stickerLayout;
	public RelativeLayout contentLayout;
	public TextView praiseCount;
	public View gifIcon;
	public TextView petInfoText;

	public SharePetDetailTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Full width and content height; these replace the root params lost by inflating with a
		// null parent.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View topView = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_top, null);

		loadingView = topView.findViewById(R.id.pb_loading);
		stickerLayout = (FixGridLayout) topView.findViewById(R.id.layout_tiezhi);
		head = (ImageView) topView.findViewById(R.id.iv_head);
		sex = (ImageView) topView.findViewById(R.id.iv_sex);
		percent = (TextView) topView.findViewById(R.id.tv_persent);
		showView = (ImageView) topView.findViewById(R.id.v_show);
		friend = (TextView) topView.findViewById(R.id.tv_friend);
		name = (TextView) topView.findViewById(R.id.tv_name);
		race = (TextView) topView.findViewById(R.id.tv_race);

		photoDetailLayout = topView.findViewById(R.id.ll_photo_detail);
		content = (ImageView) topView.findViewById(R.id.iv_content);
		cuteButton = (TextView) topView.findViewById(R.id.iv_meng);
		handsomeButton = (TextView) topView.findViewById(R.id.iv_shuai);
		likeButton = (TextView) topView.findViewById(R.id.iv_xihuan);
		shareButton = (TextView) topView.findViewById(R.id.iv_share);

		contentText = (TextView) topView.findViewById(R.id.tv_content);

		ownerNormal = (TextView) topView.findViewById(R.id.tv_lingyang_normal);
		ownerPhone = (TextView) topView.findViewById(R.id.tv_lingyang_telphone);
		ownerOrigin = (TextView) topView.findViewById(R.id.tv_lingyang_laili);
		ownerBreed = (TextView) topView.findViewById(R.id.tv_lingyang_suoshu);

		level = (TextView) topView.findViewById(R.id.tv_level);
		time = (TextView) topView.findViewById(R.id.tv_time);
		postCount = (TextView) topView.findViewById(R.id.tv_share_detail_num);
		commentCount = (TextView) topView.findViewById(R.id.tv_share_detail_commentnum);
		shareCount = (TextView) topView.findViewById(R.id.tv_share_detail_sharenum);
		collectCount = (TextView) topView.findViewById(R.id.tv_share_detail_cangnum);

		rootLayout = (LinearLayout) topView.findViewById(R.id.ll_root);
		addCommentLayout = topView.findViewById(R.id.ll_add_comment);
		myHead = (ImageView) topView.findViewById(R.id.iv_my_head);
		// Bound from share_detail_top's own et_content, independent of the face input views that
		// use the same id name in other layouts.
		commentInput = (EditText) topView.findViewById(R.id.et_content);
		verifiedBadge = topView.findViewById(R.id.iv_jia_v);

		activityLogo = (ImageView) topView.findViewById(R.id.iv_huodong_logo);
		videoView = (SurfaceView) topView.findViewById(R.id.sv_video);
		seekBarLayout = topView.findViewById(R.id.rl_seekbar);
		elapsedText = (TextView) topView.findViewById(R.id.tv_text3);
		durationText = (TextView) topView.findViewById(R.id.tv_text2);
		seekBar = (SeekBar) topView.findViewById(R.id.sb_seekbar_out);
		playButton = topView.findViewById(R.id.v_play);
		contentLayout = (RelativeLayout) topView.findViewById(R.id.rl_content1);
		praiseCount = (TextView) topView.findViewById(R.id.tv_praise_count);
		gifIcon = topView.findViewById(R.id.iv_gif);
		petInfoText = (TextView) topView.findViewById(R.id.tv_pet_info);

		// Color 0 is fully transparent (alpha 0), so the surface shows no background colour over
		// what lies behind it.
		videoView.setBackgroundColor(0);
		// FIT_XY stretches the image to fill the view's bounds without keeping the aspect ratio,
		// overriding any scale type set in the XML.
		myHead.setScaleType(ImageView.ScaleType.FIT_XY);
		sex.setScaleType(ImageView.ScaleType.FIT_XY);
		// The inflated tree becomes this layout's child only after all fields are bound and
		// configured.
		addView(topView, params);
	}
}
