/*
 * Builds one fixed-width card for a recommended user: a square head image, a description strip,
 * the name and a follow button, all placed by computed margins inside one inflated FrameLayout.
 * The constructor derives the card size from the screen width and lays out the children. bindUser
 * then fills them from a RecommentUser. Follow and head taps go to the given
 * RecommentActionListener through listener objects that also receive this item and the user.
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
import com.jalnotia.callback.RecommentActionListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.RecommentUser;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.common.ScreenUtils;

public class RecommentUserItem extends FrameLayout {
	private int itemSize;
	private FrameLayout rootLayout;
	private ImageView headImage;
	TextView followButton;
	private TextView nameText;
	private TextView descText;
	Context context;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	public RecommentUserItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// ScreenUtils.init() runs first so getScreenWidth has a value. After 35dp is removed,
		// itemSize lets three and a half cards share the width: 1080px at density 3 gives (1080 -
		// 105) / 3.5 = 278px.
		ScreenUtils.init();
		itemSize = (int) ((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(35f)) / 3.5f);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		View rootView = LayoutInflater.from(context).inflate(R.layout.recomment_user_item,null);
		rootLayout=(FrameLayout) rootView.findViewById(R.id.fl_root);
		headImage=(ImageView) rootView.findViewById(R.id.iv_content);
		followButton=(TextView) rootView.findViewById(R.id.iv_guanzhu);
		nameText=(TextView) rootView.findViewById(R.id.tv_name);
		descText=(TextView) rootView.findViewById(R.id.tv_des);
		
		rootLayout.setLayoutParams(new LayoutParams(itemSize, LayoutParams.WRAP_CONTENT));
		headImage.setLayoutParams(new LayoutParams(itemSize, itemSize));
		LayoutParams layoutParams = new LayoutParams(itemSize, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (int) (itemSize + DensityUtils.dpToPx(6f));
		layoutParams.leftMargin = (int) DensityUtils.dpToPx(5f);
		layoutParams.rightMargin = (int) DensityUtils.dpToPx(5f);
		nameText.setLayoutParams(layoutParams);
		
		layoutParams = new LayoutParams(itemSize, (int)DensityUtils.dpToPx(24f));
		// The 24dp description strip ends exactly at itemSize, so it covers the bottom edge of the
		// head image. The name starts 6dp below the image, and the 30dp button starts 30dp below
		// it.
		layoutParams.topMargin = (int) (itemSize - DensityUtils.dpToPx(24f));
		descText.setLayoutParams(layoutParams);
		
		layoutParams = new LayoutParams(itemSize, (int) DensityUtils.dpToPx(30f));
		layoutParams.topMargin = (int) (itemSize + DensityUtils.dpToPx(30f));
		followButton.setLayoutParams(layoutParams);
		addView(rootView, params);
	}
	
	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}
	
	public final void bindUser(RecommentUser user,final RecommentActionListener actionListener){
		ImageUtils.displayImage(context, headImage, user.icon, picLoadTag);
		nameText.setText(user.name);
		descText.setText(user.desc);
		// Only isfriend == 1 counts as already followed, which gives a disabled button with grey
		// text. Any other value, including 0 or a negative number, enables the button.
		if (user.isfriend == 1) {
			followButton.setEnabled(false);
			followButton.setText("已关注");
			followButton.setTextColor(context.getResources().getColor(R.color.color_b7b7b7));
		} else {
			followButton.setEnabled(true);
			followButton.setText("关注");
			followButton.setTextColor(context.getResources().getColor(R.color.color_333333));
		}
		// Listeners are replaced on every bind, so a reused item only reports the user it was last
		// bound to.
		followButton.setOnClickListener(new FollowClickListener(this, user,actionListener));
		headImage.setOnClickListener(new HeadClickListener(this, actionListener, user));
	}
}
