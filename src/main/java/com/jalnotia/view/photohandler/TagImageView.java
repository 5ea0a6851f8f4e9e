/*
 * Lays out draggable text tags over an image. Each tag is placed left or right of its anchor point
 * and clamped inside this layout. getTagJsonString turns the tag positions into JSON with
 * coordinates scaled to screenWidth. Left tags are moved by TagDragListener. Right tags are moved
 * by TagTouchListener, which calls setPositionRight, and a tap on one opens a delete dialog
 * through showSureDialog.
 */
package com.jalnotia.view.photohandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.response.tag.TagItem;
import com.jalnotia.response.tag.TagItemNoView;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.TwoButtonDialog;

import java.util.ArrayList;

public class TagImageView extends RelativeLayout {
	private Context context;
	/**
	 * Next tag id, starting at 100. setId must use it before createTagView increments it, so the
	 * view id matches tagidTemp.
	 */
	private int id = 100;
	public ArrayList<TagItem> tagViewList = new ArrayList<TagItem>();
	public ArrayList<TagItemNoView> tagViewListTemp = new ArrayList<TagItemNoView>();
	public static final int typeNormal = 0;
	public static final int typeLoc = 1;
	public int screenWidth;

	public TagImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
	}

	public TagImageView(Context context) {
		super(context);
		this.context = context;
	}

	public TagImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
	}

	private void addLeftView(String text, int x, int y, int type) {
		TagViewLeft tagView = new TagViewLeft(context, null);
		tagView.setIconType(type);
		tagView.setText(text);
		tagView.setId(id);
		tagView.setOnTouchListener(new TagDragListener(this));
		// The tag view is added before it is positioned, because setPositionLeft needs its layout
		// params.
		tagViewList.add(createTagView(tagView, 0, text, type));
		addView(tagView);
		setPositionLeft(tagView, x - (int) MiscUtils.dpToPx(10), y - (int) MiscUtils.dpToPx(10));
	}

	private View addRightView(String text, int x, int y, int type) {
		TagViewRight tagView = new TagViewRight(context, null);
		tagView.setIconType(type);
		tagView.setText(text);
		tagView.setId(id);
		tagView.setOnTouchListener(new TagTouchListener(this));
		tagViewList.add(createTagView(tagView, 1, text, type));
		addView(tagView);
		setPositionRight(tagView, (int) MiscUtils.dpToPx(10) + x, y - (int) MiscUtils.dpToPx(10));
		return tagView;
	}

	/**
	 * l == 0 marks a left tag; any other value marks a right tag.
	 */
	private TagItem createTagView(View tagView, int l, String title, int type) {
		TagItem tagItem = new TagItem();
		tagItem.tagidTemp = id;
		tagItem.type = type;
		id++;
		if (l == 0) {
			tagItem.l = 1;
		} else {
			tagItem.r = 1;
		}
		tagItem.title = title;
		tagItem.view = tagView;
		return tagItem;
	}

	/**
	 * Adds the offsets to the view's current position and clamps it inside this layout. With a
	 * layout 500 wide and a view 100 wide, a new left of 450 is clamped to 400.
	 */
	final void setPositionLeft(View view, int left, int top) {
		int w = getWidth();
		int h = getHeight();
		int[] pt = new int[2];
		pt[0] = view.getLeft() + left;
		pt[1] = view.getTop() + top;
		if (pt[0] < 0)
			pt[0] = 0;
		else if (pt[0] + view.getWidth() >= w)
			pt[0] = w - view.getWidth();
		if (pt[1] < 0)
			pt[1] = 0;
		else if (pt[1] + view.getHeight() >= h)
			pt[1] = h - view.getHeight();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.leftMargin = pt[0];
		lp.topMargin = pt[1];
		view.setLayoutParams(lp);
	}

	/**
	 * Works on the right edge. The new right edge is clamped between the view's width and the
	 * layout width, then turned into a right margin. With a layout 500 wide, a right edge of 520
	 * becomes 500 and the margin 0.
	 */
	final void setPositionRight(View view, int left, int top) {
		int w = getWidth();
		int h = getHeight();
		int[] pt = new int[2];
		pt[0] = view.getRight() + left;
		pt[1] = view.getTop() + top;
		if (pt[0] < view.getWidth())
			pt[0] = view.getWidth();
		else if (pt[0] >= w)
			pt[0] = w;
		if (pt[1] < 0)
			pt[1] = 0;
		else if (pt[1] + view.getHeight() >= h)
			pt[1] = h - view.getHeight();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.rightMargin = w - pt[0];
		lp.topMargin = pt[1];
		// Without this rule, rightMargin would have no effect.
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		view.setLayoutParams(lp);
	}

	final void showSureDialog(View view) {
		final TwoButtonDialog dg = new TwoButtonDialog(context, context.getString(R.string.tag_del_notice), context.getString(R.string.cancleBtn), context.getString(R.string.sureBtn));
		dg.show();
		// The listener is attached after show.
		dg.setListener(new TagDeleteListener(this, dg, view));
	}

	public void addTextTag(String text, int x, int y, int w, int type) {
		// Uses a left tag when the anchor is in the left half or when the estimated width still
		// fits, at 12dp per character plus 35dp.
		if (x < w / 2 || (x + text.length() * MiscUtils.dpToPx(12) + MiscUtils.dpToPx(35)) <= w)
			addLeftView(text, x, y, type);
		else
			addRightView(text, x, y, type);
	}

	/**
	 * Returns null when there are no tags. screenWidth must be nonzero, because the integer
	 * division would otherwise throw. Positions are scaled to 0–10000 of screenWidth: with
	 * screenWidth 1080, a point at 540 becomes 5000. Left tags are measured from the left edge,
	 * right tags from the right edge.
	 */
	public String getTagJsonString() {
		if (this.tagViewList.size() > 0) {
			// The temporary list is rebuilt on each call, so earlier results are dropped.
			tagViewListTemp.clear();
			for (int i = 0; i < tagViewList.size(); i++) {
				if (this.tagViewList.get(i).l > 0) {
					tagViewList.get(i).x = ((tagViewList.get(i).view.getLeft() + AppConfig.mediumMarginC) * 10000) / screenWidth;
					tagViewList.get(i).y = ((tagViewList.get(i).view.getTop() + AppConfig.mediumMarginA) * 10000) / screenWidth;
				} else {
					tagViewList.get(i).x = ((tagViewList.get(i).view.getRight() - AppConfig.mediumMarginB) * 10000) / screenWidth;
					tagViewList.get(i).y = ((tagViewList.get(i).view.getTop() + AppConfig.mediumMarginA) * 10000) / screenWidth;
				}
				TagItemNoView tag = new TagItemNoView();
				tag.title = tagViewList.get(i).title;
				tag.x = tagViewList.get(i).x;
				tag.y = tagViewList.get(i).y;
				tag.l = tagViewList.get(i).l;
				tag.r = tagViewList.get(i).r;
				tag.type = tagViewList.get(i).type;
				tag.tagidTemp = tagViewList.get(i).tagidTemp;
				tag.tagid = tagViewList.get(i).tagid;
				tagViewListTemp.add(tag);
			}
			return JSON.toJSONString(this.tagViewListTemp);
		} else {
			return null;
		}
	}

	public int getViewsCount() {
		return this.tagViewList.size();
	}

}
