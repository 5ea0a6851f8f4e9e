package com.jalnotia.activity.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.controls.ZhuaYinImageView;

/**
 * The header of the user's own page: the cover, the head image, name and description, the entries
 * to follows, friends, photos, favourites and messages with their counts, and the notice shown
 * when there is no news yet. Every part is a public field for the page to fill.
 */
public class PetMyTop extends LinearLayout {
	public View coverLayout;
	public ZhuaYinImageView coverImage;
	public ImageView headImage;
	public TextView nicknameText;
	public TextView descText;
	public View infoLayout;
	public View settingButton;
	public TextView followCountText;
	public TextView newFollowerText;
	public View friendButton;
	public TextView friendCountText;
	public View photosButton;
	public View favButton;
	public View messageButton;
	public View unreadLayout;
	public TextView unreadText;
	public View emptyView;

	public PetMyTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View view = LayoutInflater.from(context).inflate(R.layout.pet_my_top, this, true);
		coverLayout = view.findViewById(R.id.fl_cover);
		coverImage = (ZhuaYinImageView) view.findViewById(R.id.iv_cover);
		headImage = (ImageView) view.findViewById(R.id.iv_head);
		nicknameText = (TextView) view.findViewById(R.id.tv_name);
		descText = (TextView) view.findViewById(R.id.tv_des);
		infoLayout = view.findViewById(R.id.rl_layout3);
		settingButton = view.findViewById(R.id.ib_setting);
		followCountText = (TextView) view.findViewById(R.id.tv_follow_count);
		newFollowerText = (TextView) view.findViewById(R.id.tv_new_follower);
		friendButton = view.findViewById(R.id.ib_fri);
		friendCountText = (TextView) view.findViewById(R.id.tv_friend_count);
		photosButton = view.findViewById(R.id.ib_photos);
		favButton = view.findViewById(R.id.ib_fav);
		messageButton = view.findViewById(R.id.ib_mes);
		unreadLayout = view.findViewById(R.id.fl_unread);
		unreadText = (TextView) view.findViewById(R.id.tv_unread);
		emptyView = view.findViewById(R.id.rl_bottom);
	}
}
