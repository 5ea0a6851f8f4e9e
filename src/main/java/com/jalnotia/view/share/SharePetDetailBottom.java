/*
 * Inflates the lower part of a detail page and binds its views to public fields. These are an
 * intro text, a show-all control, four layouts, a more-pictures label, and a four-row by
 * three-column grid of cells. Each cell has a root view, an image, and a video icon image. The
 * owning screen fills and shows these cells directly through the fields; this class only performs
 * the lookups and adds the tree as its child.
 */
package com.jalnotia.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;

public class SharePetDetailBottom extends LinearLayout {
	
	public View intro;
	public View showAll;
	public View layout1;
	public View layout2;
	public View layout3;
	public View layout4;
	public TextView moreUserPic;
	/**
	 * The twelve cell roots are named row-major: rowRColC is bound to id rl_rootRC. For example,
	 * row2Col3Root maps to rl_root23.
	 */
	public View row1Col1Root;
	public View row1Col2Root;
	public View row1Col3Root;
	public View row2Col1Root;
	public View row2Col2Root;
	public View row2Col3Root;
	public View row3Col1Root;
	public View row3Col2Root;
	public View row3Col3Root;
	public View row4Col1Root;
	public View row4Col2Root;
	public View row4Col3Root;
	/**
	 * The images follow the same scheme: row4Col1Image is bound to iv_image41.
	 */
	public ImageView row1Col1Image;
	public ImageView row1Col2Image;
	public ImageView row1Col3Image;
	public ImageView row2Col1Image;
	public ImageView row2Col2Image;
	public ImageView row2Col3Image;
	public ImageView row3Col1Image;
	public ImageView row3Col2Image;
	public ImageView row3Col3Image;
	public ImageView row4Col1Image;
	public ImageView row4Col2Image;
	public ImageView row4Col3Image;
	/**
	 * The video icons map the same way, so row3Col2Video is bound to iv_video32.
	 */
	public ImageView row1Col1Video;
	public ImageView row1Col2Video;
	public ImageView row1Col3Video;
	public ImageView row2Col1Video;
	public ImageView row2Col2Video;
	public ImageView row2Col3Video;
	public ImageView row3Col1Video;
	public ImageView row3Col2Video;
	public ImageView row3Col3Video;
	public ImageView row4Col1Video;
	public ImageView row4Col2Video;
	public ImageView row4Col3Video;

	public SharePetDetailBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Inflated with a null parent, so the root's XML layout params are discarded; the params
		// built above, full width and content height, are applied by addView.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.share_detail_bottom, null);
		intro = v.findViewById(R.id.tv_text11);
		showAll = v.findViewById(R.id.tv_showall);
		layout1 = v.findViewById(R.id.ll_layout1);
		layout2 = v.findViewById(R.id.ll_layout2);
		layout3 = v.findViewById(R.id.ll_layout3);
		layout4 = v.findViewById(R.id.ll_layout4);
		// The cast requires tv_more_user_pic to be a TextView in the layout; otherwise
		// construction throws ClassCastException.
		moreUserPic = (TextView) v.findViewById(R.id.tv_more_user_pic);
		row1Col1Root = v.findViewById(R.id.rl_root11);
		row1Col2Root = v.findViewById(R.id.rl_root12);
		row1Col3Root = v.findViewById(R.id.rl_root13);
		row2Col1Root = v.findViewById(R.id.rl_root21);
		row2Col2Root = v.findViewById(R.id.rl_root22);
		row2Col3Root = v.findViewById(R.id.rl_root23);
		row3Col1Root = v.findViewById(R.id.rl_root31);
		row3Col2Root = v.findViewById(R.id.rl_root32);
		row3Col3Root = v.findViewById(R.id.rl_root33);
		row4Col1Root = v.findViewById(R.id.rl_root41);
		row4Col2Root = v.findViewById(R.id.rl_root42);
		row4Col3Root = v.findViewById(R.id.rl_root43);
		row1Col1Image = (ImageView) v.findViewById(R.id.iv_image11);
		row1Col2Image = (ImageView) v.findViewById(R.id.iv_image12);
		row1Col3Image = (ImageView) v.findViewById(R.id.iv_image13);
		row2Col1Image = (ImageView) v.findViewById(R.id.iv_image21);
		row2Col2Image = (ImageView) v.findViewById(R.id.iv_image22);
		row2Col3Image = (ImageView) v.findViewById(R.id.iv_image23);
		row3Col1Image = (ImageView) v.findViewById(R.id.iv_image31);
		row3Col2Image = (ImageView) v.findViewById(R.id.iv_image32);
		row3Col3Image = (ImageView) v.findViewById(R.id.iv_image33);
		row4Col1Image = (ImageView) v.findViewById(R.id.iv_image41);
		row4Col2Image = (ImageView) v.findViewById(R.id.iv_image42);
		row4Col3Image = (ImageView) v.findViewById(R.id.iv_image43);
		row1Col1Video = (ImageView) v.findViewById(R.id.iv_video11);
		row1Col2Video = (ImageView) v.findViewById(R.id.iv_video12);
		row1Col3Video = (ImageView) v.findViewById(R.id.iv_video13);
		row2Col1Video = (ImageView) v.findViewById(R.id.iv_video21);
		row2Col2Video = (ImageView) v.findViewById(R.id.iv_video22);
		row2Col3Video = (ImageView) v.findViewById(R.id.iv_video23);
		row3Col1Video = (ImageView) v.findViewById(R.id.iv_video31);
		row3Col2Video = (ImageView) v.findViewById(R.id.iv_video32);
		row3Col3Video = (ImageView) v.findViewById(R.id.iv_video33);
		row4Col1Video = (ImageView) v.findViewById(R.id.iv_video41);
		row4Col2Video = (ImageView) v.findViewById(R.id.iv_video42);
		row4Col3Video = (ImageView) v.findViewById(R.id.iv_video43);
		// Every lookup happens before addView, so all fields are set by the time the view is
		// attached.
		addView(v, params);
	}
}
