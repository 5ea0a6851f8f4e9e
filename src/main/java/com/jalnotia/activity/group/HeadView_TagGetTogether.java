/*
 * Builds a header view by inflating its own layout and exposing the child views, including a
 * creator avatar, as public fields that TagGetTogetherActivity fills from tag data after each
 * successful page load. The constructor squares the layout_anim container at half the screen width
 * minus 35dp, caps the text widths, then adds the inflated view at full width.
 */
package com.jalnotia.activity.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.graphic.maskfilter.TagViewLeftMid;
import com.jalnotia.utils.DensityUtils;
import com.jalnotia.utils.DialogUtils;

/**
 *圈子共同参与页头部
 * 
 */
public class HeadView_TagGetTogether extends RelativeLayout {

	private RelativeLayout animLayout;
	/** 标签大图 */
	public ImageView icon;
	/** 创建者头像 */
	public ImageView head;
	/** 标签热门 */
	public ImageView hot;
	/** 标签名称 */
	public TextView tagName;
	/** 创建者 */
	public TextView name;

	/** 浏览参与人数 */
	public TextView countViewJoin;
	/** 标签描述 */
	public TextView desc;

	public TagViewLeftMid tag;

	public HeadView_TagGetTogether(Context context, AttributeSet attrs) {
		super(context, attrs);
		RelativeLayout.LayoutParams addViewLp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The inflated root has no parent yet, so the MATCH_PARENT/WRAP_CONTENT params built above
		// apply only once addView runs.
		View view = inflater.inflate(R.layout.headview_taggettogether, null);
		icon = (ImageView) view.findViewById(R.id.iv_icon);
		// This is the avatar field that TagGetTogetherActivity gives a click listener; the sibling
		// sticker header has no such field.
		head = (ImageView) view.findViewById(R.id.iv_head);
		hot = (ImageView) view.findViewById(R.id.iv_hot);
		tagName = (TextView) view.findViewById(R.id.tv_tagname);
		name = (TextView) view.findViewById(R.id.tv_name);
		countViewJoin = (TextView) view.findViewById(R.id.tv_count_viewjoin);
		desc = (TextView) view.findViewById(R.id.tv_desc);
		tag = (TagViewLeftMid) view.findViewById(R.id.tvl_tag1);
		animLayout = (RelativeLayout) view.findViewById(R.id.layout_anim);
		// Both sides use the same value; for example, a 720px screen where dpToPx(35) returns 70
		// gives a 360 - 70 = 290px square.
		LayoutParams ivLp = new LayoutParams(DialogUtils.getScreenWidth(context) / 2
				- (int) DensityUtils.dpToPx(35), DialogUtils.getScreenWidth(context) / 2
				- (int) DensityUtils.dpToPx(35));
		animLayout.setLayoutParams(ivLp);
		tagName.setMaxWidth(DialogUtils.getScreenWidth(context) / 2
				- (int) DensityUtils.dpToPx(35));
		// The creator name is kept 45dp narrower than the tag name, leaving room beside it in the
		// header.
		name.setMaxWidth(DialogUtils.getScreenWidth(context) / 2 - (int) DensityUtils.dpToPx(80));
		addView(view, addViewLp);

	}
}
