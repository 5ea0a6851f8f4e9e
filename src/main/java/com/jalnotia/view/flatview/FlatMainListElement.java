/*
 * Draws one post row from a TieziAddData record as a single custom element. The row has a creator
 * header, optional text, an optional typed extra line, a grid of one to nine images, up to seven
 * category tags and a bottom row of four counters. updateData sets each child's text, image,
 * visibility and layout params. onWWOMeasure stacks the visible children to get the row height,
 * and onWWOLayout places them at matching offsets. Taps on the host view go through a
 * GestureDetectorWWO, and onSingleTapUp hit-tests child bounds, then reports an action code or
 * index plus the stored row position to one of three CartActionListener callbacks.
 */
package com.jalnotia.view.flatview;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.utils.session.UserSession;

public class FlatMainListElement extends UIElementGroup implements
		GestureDetectorWWO.OnGestureListener {

	/**
	 * Action codes passed as the first argument to clickListener. Picture and tag taps go to their
	 * own listeners and pass the slot index instead of a code.
	 */
	public static final int headClick = 0, guanzhuClick = 1, commentClick = 2,
			shareClick = 3, praiseClick = 4, rootClick = 5;
	/**
	 * One reusable params object per tag slot, indexed like tagsTextElements. updatePics rewrites
	 * its width on every bind.
	 */
	private ViewGroup.MarginLayoutParams[] lps = new ViewGroup.MarginLayoutParams[7];
	/**
	 * The nine picture slots in grid order. pics_target[i] wraps pics[i], so an image loaded
	 * through target i lands in slot i.
	 */
	private ImageElement[] pics = new ImageElement[9];
	private ImageElementTarget[] pics_target = new ImageElementTarget[9];
	private TextElement[] tagsTextElements = new TextElement[7];

	private CartActionListener tagClickListener;
	private CartActionListener clickListener;

	private CartActionListener picClickListener;

	/**
	 * Written only by updatePics for a single non-square image. Both hold half the content width,
	 * giving a square box the picture is fitted into.
	 */
	private int picMaxHeight, picMaxWidth;

	/**
	 * Row index from the last updateData call. It is echoed back in every listener callback so the
	 * caller knows which row was tapped.
	 */
	private int position;
	private int dp12;
	private int pad1Width;
	private int titile15Width;
	private int tenDp;
	private int eightDp;
	private int fiveDp;
	/**
	 * Offset of the badge from the head image's top-left corner. The same offset is used when
	 * measuring and when laying out, so the badge overlaps the head.
	 */
	private int jiavOffsetWidth;
	private int jiavOffsetHeiht;
	private int dp40;
	private int guanzhuWidth;
	private int dp33;
	private int dp70;

	public void setTagClickListener(CartActionListener tagClickListener) {
		this.tagClickListener = tagClickListener;
	}

	public void setClickListener(CartActionListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setPicClickListener(CartActionListener picClickListener) {
		this.picClickListener = picClickListener;
	}

	public FlatMainListElement(UIElementHost host) {
		this(host, null);
	}

	/**
	 * Receives every touch on the host view through the listener set in the constructor, and calls
	 * back into this element's gesture methods.
	 */
	GestureDetectorWWO gestureScanner = null;
	private ImageElementTarget iv_head_Target;
	private ImageElementTarget iv_content1_Target,
	iv_content2_Target,
	iv_content3_Target,
	iv_content4_Target,
	iv_content5_Target,iv_content6_Target,iv_content7_Target,iv_content8_Target,iv_content9_Target;

	/**
	 * Dimensions are read first because later steps use them for padding and params. The layout is
	 * inflated before any findElementById lookup, and the image targets are built only after
	 * pics[] is filled, since each target wraps its slot. Each cast assumes the layout declares
	 * that id as the named element type; otherwise it throws ClassCastException.
	 */
	public FlatMainListElement(UIElementHost host, AttributeSet attrs) {
		super(host, attrs);
		lps[0] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps[1] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps[2] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps[3] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps[4] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps[5] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lps[6] = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Resources res = getResources();
		// This element is passed as the gesture listener, so onDown, onSingleTapUp and the rest
		// below are the callbacks that fire.
		gestureScanner = new GestureDetectorWWO(getContext(),this, null);
		dp12 = res.getDimensionPixelOffset(R.dimen.dp12);
		pad1Width = res.getDimensionPixelOffset(R.dimen.dp1);
		titile15Width = res.getDimensionPixelOffset(R.dimen.normal15_size);
		tenDp = res.getDimensionPixelOffset(R.dimen.small10_size);
		eightDp = res.getDimensionPixelOffset(R.dimen.small8_size);
		fiveDp = res.getDimensionPixelOffset(R.dimen.small5_size);
		jiavOffsetWidth = res.getDimensionPixelOffset(R.dimen.dp30);
		jiavOffsetHeiht = res.getDimensionPixelOffset(R.dimen.dp25);
		guanzhuWidth = res.getDimensionPixelOffset(R.dimen.big45_size);
		dp40 = res.getDimensionPixelOffset(R.dimen.big40_size);
		dp33 = res.getDimensionPixelOffset(R.dimen.dp33);
		dp70 = res.getDimensionPixelOffset(R.dimen.dp70);
		// A dp40 square for the play overlay. updatePics later sets its margins to center it on
		// the single picture.
		videoParams = new ViewGroup.MarginLayoutParams(dp40, dp40);
		// The ten-dp padding on every side is read back through getPaddingLeft/Top/Right in
		// measure and layout.
		setPadding(tenDp, tenDp, tenDp, tenDp);
		
		final UIElementInflater inflater = UIElementInflater.from(getContext());
		inflater.inflate(R.layout.flat_main_elment, host, this);
		iv_head = (ImageElement) findElementById(R.id.iv_head);
		iv_jia_v = (ImageElement) findElementById(R.id.iv_jia_v);
		pics[0] = (ImageElement) findElementById(R.id.iv_content1);
		pics[1] = (ImageElement) findElementById(R.id.iv_content2);
		pics[2] = (ImageElement) findElementById(R.id.iv_content3);
		pics[3] = (ImageElement) findElementById(R.id.iv_content4);
		pics[4] = (ImageElement) findElementById(R.id.iv_content5);
		pics[5] = (ImageElement) findElementById(R.id.iv_content6);
		pics[6] = (ImageElement) findElementById(R.id.iv_content7);
		pics[7] = (ImageElement) findElementById(R.id.iv_content8);
		pics[8] = (ImageElement) findElementById(R.id.iv_content9);
		iv_guanzhu = (ImageElement) findElementById(R.id.iv_guanzhu);
		iv_yiguanzhu = (ImageElement) findElementById(R.id.iv_yiguanzhu);
		iv_starname = (ImageElement) findElementById(R.id.iv_starname);
		iv_video = (ImageElement) findElementById(R.id.iv_video);
		
		iv_content1_Target = new ImageElementTarget(res, pics[0]);
		iv_content2_Target = new ImageElementTarget(res, pics[1]);
		iv_content3_Target = new ImageElementTarget(res, pics[2]);
		iv_content4_Target = new ImageElementTarget(res, pics[3]);
		iv_content5_Target = new ImageElementTarget(res, pics[4]);
		iv_content6_Target = new ImageElementTarget(res, pics[5]);
		iv_content7_Target = new ImageElementTarget(res, pics[6]);
		iv_content8_Target = new ImageElementTarget(res, pics[7]);
		iv_content9_Target = new ImageElementTarget(res, pics[8]);
		
		pics_target[0] = iv_content1_Target;
		pics_target[1] = iv_content2_Target;
		pics_target[2] = iv_content3_Target;
		pics_target[3] = iv_content4_Target;
		pics_target[4] = iv_content5_Target;
		pics_target[5] = iv_content6_Target;
		pics_target[6] = iv_content7_Target;
		pics_target[7] = iv_content8_Target;
		pics_target[8] = iv_content9_Target;
		
		iv_view = (ImageElement) findElementById(R.id.iv_view);
		iv_comment = (ImageElement) findElementById(R.id.iv_comment);
		iv_share = (ImageElement) findElementById(R.id.iv_share);
		iv_praise = (ImageElement) findElementById(R.id.iv_praise);
		iv_praise_click = (ImageElement) findElementById(R.id.iv_praise_click);
		iv_caidan = (ImageElement) findElementById(R.id.iv_caidan);
		tv_starname = (TextElement) findElementById(R.id.tv_starname);
		tv_name = (TextElement) findElementById(R.id.tv_name);
		tv_des = (TextElement) findElementById(R.id.tv_des);
		tv_content = (TextElement) findElementById(R.id.tv_content);
		tv_view = (TextElement) findElementById(R.id.tv_view);
		tv_comment = (TextElement) findElementById(R.id.tv_comment);
		tv_share = (TextElement) findElementById(R.id.tv_share);
		tv_praise = (TextElement) findElementById(R.id.tv_praise);
		tv_lingyang = (TextElement) findElementById(R.id.tv_lingyang);
		tv_lingyang_tag = (TextElement) findElementById(R.id.tv_lingyang_tag);

		tagsTextElements[0] = (TextElement) findElementById(R.id.tv_tag1);
		tagsTextElements[1] = (TextElement) findElementById(R.id.tv_tag2);
		tagsTextElements[2] = (TextElement) findElementById(R.id.tv_tag3);
		tagsTextElements[3] = (TextElement) findElementById(R.id.tv_tag4);
		tagsTextElements[4] = (TextElement) findElementById(R.id.tv_tag5);
		tagsTextElements[5] = (TextElement) findElementById(R.id.tv_tag6);
		tagsTextElements[6] = (TextElement) findElementById(R.id.tv_tag7);
		// The head image gets its own target so its load can be cancelled separately from the nine
		// picture loads.
		iv_head_Target = new ImageElementTarget(res, iv_head);
		((View) mHost).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureScanner.onTouchEvent(event);
			}
		});
	}

	/**
	 * A null host means the element is being detached. All ten pending image loads are cancelled
	 * first, then the swap is delegated to super.
	 */
	@Override
	public boolean swapHost(UIElementHost host) {
		if (host == null) {
			//Cancel outstanding image requests.
			cancelImageRequest(iv_head_Target);
			cancelImageRequest(iv_content1_Target);
			cancelImageRequest(iv_content2_Target);
			cancelImageRequest(iv_content3_Target);
			cancelImageRequest(iv_content4_Target);
			cancelImageRequest(iv_content5_Target);
			cancelImageRequest(iv_content6_Target);
			cancelImageRequest(iv_content7_Target);
			cancelImageRequest(iv_content8_Target);
			cancelImageRequest(iv_content9_Target);
		}
		return super.swapHost(host);
	}

	private ImageElement iv_head, iv_jia_v, iv_guanzhu, iv_yiguanzhu, iv_starname,
			iv_video,// 头部信息
			iv_view, iv_comment, iv_share, iv_praise, iv_praise_click,
			iv_caidan;// 底部按钮信息
	private TextElement tv_starname, tv_name, tv_des, // 头部名信息
			tv_view, tv_comment, tv_share, tv_praise,// 底部信息
			tv_content, tv_lingyang, tv_lingyang_tag;

	/**
	 * Width offsets go into measureElementWithMargins as the used width; height builds up in
	 * usedHeight down the column. The order is header, content text, extra line, pictures, tags,
	 * then the bottom row. The final height is usedHeight plus the top padding only; the width is
	 * always the full parent width.
	 */
	@Override
	protected void onWWOMeasure(final int widthMeasureSpec,
			final int heightMeasureSpec) {
		final int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int usedWidth = 0;
		measureElementWithMargins(iv_head, widthMeasureSpec, usedWidth,
				heightMeasureSpec, 0);
		if (iv_jia_v.getVisibility() != View.GONE) {
			measureElementWithMargins(iv_jia_v, widthMeasureSpec, usedWidth
					+ jiavOffsetWidth, heightMeasureSpec, 0 + jiavOffsetHeiht);
		}
		if (iv_guanzhu.getVisibility() != View.GONE) {
			// The follow icon is measured with the used width set to everything left of the
			// right-hand slot of guanzhuWidth plus tenDp. Only one of the two follow icons is
			// measured, because updateData never shows both.
			measureElementWithMargins(iv_guanzhu, widthMeasureSpec, parentWidth
					- tenDp - guanzhuWidth, heightMeasureSpec, 0 + eightDp);
		} else if (iv_yiguanzhu.getVisibility() != View.GONE) {
			measureElementWithMargins(iv_yiguanzhu, widthMeasureSpec,
					parentWidth - tenDp - guanzhuWidth, heightMeasureSpec,
					0 + eightDp);
		}

		measureElementWithMargins(tv_name, widthMeasureSpec, usedWidth,
				heightMeasureSpec, 0);

		if (tv_starname.getVisibility() != View.GONE) {
			measureElementWithMargins(iv_starname, widthMeasureSpec, usedWidth,
					heightMeasureSpec, 0);
			measureElementWithMargins(tv_starname, widthMeasureSpec, usedWidth,
					heightMeasureSpec, 0);
		}

		// Resets the x offset to the left edge for the line under the name.
		usedWidth = 0;// 换行
		int usedHeight = getMeasuredHeightWithMargins(tv_name);
		measureElementWithMargins(tv_des, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);
		// The header height comes from iv_head alone, not from name plus description, so the
		// content block always starts right below the head image.
		final int head_height = getMeasuredHeightWithMargins(iv_head);
		usedHeight = head_height;

		if (tv_content.getVisibility() == View.VISIBLE) {
			measureElementWithMargins(tv_content, widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);
			usedHeight += getMeasuredHeightWithMargins(tv_content);
		}

		if (tv_lingyang.getVisibility() == View.VISIBLE) {
			measureElementWithMargins(tv_lingyang_tag, widthMeasureSpec,
					usedWidth, heightMeasureSpec, usedHeight);
			measureElementWithMargins(tv_lingyang, widthMeasureSpec, usedWidth
					+ getMeasuredWidthWithMargins(tv_lingyang_tag),
					heightMeasureSpec, usedHeight);
			usedHeight += getMeasuredHeightWithMargins(tv_lingyang);
		}

		// The branch follows the visibility that updatePics set. With 1 image, pics[1] is gone, so
		// the first branch runs. With exactly 4 images, pics[3] is visible and pics[4] is gone,
		// giving a 2x2 block. With 2, 3 or 5 to 9 images, the rows-of-three branch runs.
		if (pics[0].getVisibility() != View.GONE
				&& pics[1].getVisibility() == View.GONE) {
			measureElementWithMargins(pics[0], widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);
			// The video overlay shares the picture's used offsets and adds no height, so it sits
			// over the picture.
			if (iv_video.getVisibility() == View.VISIBLE) {
				measureElementWithMargins(iv_video, widthMeasureSpec,
						usedWidth, heightMeasureSpec, usedHeight);
			}
			usedHeight += getMeasuredHeightWithMargins(pics[0]);
		} else if (pics[3].getVisibility() != View.GONE
				&& pics[4].getVisibility() == View.GONE) {
			measureElementWithMargins(pics[0], widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);

			measureElementWithMargins(pics[1], widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);

			usedHeight += getMeasuredHeightWithMargins(pics[0]);

			measureElementWithMargins(pics[2], widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);

			measureElementWithMargins(pics[3], widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);
			usedHeight += getMeasuredHeightWithMargins(pics[2]);
		} else if (pics[0].getVisibility() != View.GONE) {
			measureElementWithMargins(pics[0], widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);
			usedHeight += getMeasuredHeightWithMargins(pics[0]);
			// usedHeight is advanced after the first cell of each row. The later cells in that row
			// subtract the first cell's measured width to step back toward the row's top; grid
			// cells are given equal width and height in updatePics.
			if (pics[1].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[1], widthMeasureSpec, usedWidth,
						heightMeasureSpec,
						usedHeight - getMeasuredWidthWithMargins(pics[0]));
			}
			if (pics[2].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[2], widthMeasureSpec, usedWidth
						+ getMeasuredWidthWithMargins(pics[1]),
						heightMeasureSpec,
						usedHeight - getMeasuredWidthWithMargins(pics[0]));
			}
			if (pics[3].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[3], widthMeasureSpec, usedWidth,
						heightMeasureSpec, usedHeight);
				usedHeight += getMeasuredHeightWithMargins(pics[3]);
			}
			if (pics[4].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[4], widthMeasureSpec, usedWidth,
						heightMeasureSpec,
						usedHeight - getMeasuredWidthWithMargins(pics[3]));
			}
			if (pics[5].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[5], widthMeasureSpec, usedWidth
						+ getMeasuredWidthWithMargins(pics[4]),
						heightMeasureSpec,
						usedHeight - getMeasuredWidthWithMargins(pics[3]));
			}

			if (pics[6].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[6], widthMeasureSpec, usedWidth,
						heightMeasureSpec, usedHeight);
				usedHeight += getMeasuredHeightWithMargins(pics[6]);
			}

			if (pics[7].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[7], widthMeasureSpec, usedWidth,
						heightMeasureSpec,
						usedHeight - getMeasuredWidthWithMargins(pics[6]));
			}

			if (pics[8].getVisibility() != View.GONE) {
				measureElementWithMargins(pics[8], widthMeasureSpec, usedWidth
						+ getMeasuredWidthWithMargins(pics[7]),
						heightMeasureSpec,
						usedHeight - getMeasuredWidthWithMargins(pics[6]));
			}
		}
		
		// The menu icon is measured at the current height but adds nothing to it, because layout
		// draws it over the bottom of the picture block.
		if (iv_caidan.getVisibility() == View.VISIBLE) {
			measureElementWithMargins(iv_caidan, widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);
		}

		// Tags flow left to right. The first visible tag opens a row and adds its height. Each
		// later tag adds its width, and when the total passes parentWidth minus left padding it
		// starts a new row holding only itself, adding the previous tag's height. Example: with a
		// limit of 1050 and widths 400, 400, 400, the third tag makes 1200, so the total resets to
		// 400 and one row height is added. The loop stops at the first gone slot, since updatePics
		// shows tags only as a prefix.
		int usedTagWidth = 0;
		for (int i = 0; i < 7; i++) {
			if (tagsTextElements[i].getVisibility() == View.VISIBLE) {
				measureElementWithMargins(tagsTextElements[i],
						widthMeasureSpec, usedTagWidth,
						heightMeasureSpec, usedHeight);
				if (i == 0) {
					usedHeight += getMeasuredHeightWithMargins(tagsTextElements[0]);
					usedTagWidth += getMeasuredWidthWithMargins(tagsTextElements[i]);
				} else {
					usedTagWidth += getMeasuredWidthWithMargins(tagsTextElements[i]);
					if (usedTagWidth > (parentWidth - getPaddingLeft())) {
						usedTagWidth = getMeasuredWidthWithMargins(tagsTextElements[i]);
						usedHeight += getMeasuredHeightWithMargins(tagsTextElements[i - 1]);
					}
				}
			} else {
				break;
			}
		}

		// All bottom-row icons and texts are measured at the same height, and only tv_view's
		// height is added afterwards, so the row counts once.
		measureElementWithMargins(iv_view, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);
		measureElementWithMargins(tv_view, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);

		measureElementWithMargins(iv_comment, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);
		measureElementWithMargins(tv_comment, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);

		measureElementWithMargins(iv_share, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);
		measureElementWithMargins(tv_share, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);

		// Only the praise icon that is currently shown is measured; updateData keeps exactly one
		// of the pair visible.
		if (iv_praise.getVisibility() == View.VISIBLE) {
			measureElementWithMargins(iv_praise, widthMeasureSpec, usedWidth,
					heightMeasureSpec, usedHeight);
		} else {
			measureElementWithMargins(iv_praise_click, widthMeasureSpec,
					usedWidth, heightMeasureSpec, usedHeight);
		}
		measureElementWithMargins(tv_praise, widthMeasureSpec, usedWidth,
				heightMeasureSpec, usedHeight);

		usedHeight += getMeasuredHeightWithMargins(tv_view);
		setMeasuredDimension(parentWidth, usedHeight + getPaddingTop());
	}

	/**
	 * Places children in the same order that onWWOMeasure sized them. Example: with r - l = 1080
	 * and padding 30, width_con is 1020 and pic_width is (1020 - 30) / 3 = 330. Grid columns then
	 * start at l_pad, l_pad + 330 + fiveDp and l_pad + 2 * (330 + fiveDp).
	 */
	@Override
	protected void onWWOLayout(int l, int t, int r, int b) {
		int l_pad = getPaddingLeft();
		int t_pad = getPaddingTop();
		int size_top = 0;
		int width_con = r - l - l_pad - getPaddingRight();
		int pic_width = (width_con - tenDp) / 3;

		layoutElement(iv_head, size_top + l_pad, size_top + t_pad,
				iv_head.getMeasuredWidth(), iv_head.getMeasuredHeight());
		if (iv_jia_v.getVisibility() != View.GONE) {
			layoutElement(iv_jia_v, size_top + jiavOffsetWidth + l_pad,
					size_top + jiavOffsetHeiht + t_pad,
					iv_jia_v.getMeasuredWidth(),
					iv_jia_v.getMeasuredHeight());
		}
		if (iv_guanzhu.getVisibility() != View.GONE) {
			// The follow icon is anchored to the right edge, with its left edge guanzhuWidth in
			// from the right padding and eightDp below the top.
			layoutElement(iv_guanzhu, r - getPaddingRight() - guanzhuWidth,
					size_top + t_pad + eightDp, iv_guanzhu.getMeasuredWidth(),
					iv_guanzhu.getMeasuredHeight());
		} else if (iv_yiguanzhu.getVisibility() != View.GONE) {
			layoutElement(iv_yiguanzhu, r - getPaddingRight() - guanzhuWidth,
					size_top + t_pad + eightDp,
					iv_yiguanzhu.getMeasuredWidth(),
					iv_yiguanzhu.getMeasuredHeight());
		}

		// size_top is reused as the x offset of the name column: the head's width with margins
		// plus left padding. width_2 is what remains to the right padding.
		size_top = getWidthWithMargins(iv_head) + l_pad;
		int width_2 = r - l - size_top - getPaddingRight();
		layoutElement(tv_name, size_top, t_pad, tv_name.getMeasuredWidth(),
				tv_name.getMeasuredHeight());

		if (tv_starname.getVisibility() != View.GONE) {
			// The star icon follows the name with an eightDp gap and tenDp for its text. Both are
			// nudged down by pad1Width steps to line up with the name.
			layoutElement(iv_starname, size_top + getWidthWithMargins(tv_name)
					+ eightDp, t_pad + pad1Width,
					iv_starname.getMeasuredWidth(),
					iv_starname.getMeasuredHeight());
			layoutElement(tv_starname,
					size_top + getWidthWithMargins(tv_name) + tenDp, t_pad
							+ pad1Width + pad1Width,
					tv_starname.getMeasuredWidth(),
					tv_starname.getMeasuredHeight());
		}
		// The description is given the full remaining width but tv_name's height, on the line
		// directly under the name.
		layoutElement(tv_des, size_top, t_pad + getHeightWithMargins(tv_name),
				width_2, tv_name.getMeasuredHeight());

		// From here size_top is 0 again, and t_pad becomes the running y offset below the header.
		size_top = 0;
		t_pad += getHeightWithMargins(iv_head);
		if (tv_content.getVisibility() == View.VISIBLE) {
			layoutElement(tv_content, size_top + l_pad, t_pad, width_con,
					tv_content.getMeasuredHeight());
			t_pad += getHeightWithMargins(tv_content);
		}

		if (tv_lingyang.getVisibility() == View.VISIBLE) {
			layoutElement(tv_lingyang_tag, size_top + l_pad, t_pad, width_con,
					tv_lingyang_tag.getMeasuredHeight());
			// The extra text starts right after the label's measured width, on the same line.
			layoutElement(
					tv_lingyang,
					size_top + tv_lingyang_tag.getMeasuredWidth() + l_pad,
					t_pad, width_con, tv_lingyang.getMeasuredHeight());
			t_pad += getHeightWithMargins(tv_lingyang);
		}

		if (pics[0].getVisibility() != View.GONE
				&& pics[1].getVisibility() == View.GONE) {
			layoutElement(pics[0], size_top + l_pad, t_pad,
					pics[0].getMeasuredWidth(), pics[0].getMeasuredHeight());

			if (iv_video.getVisibility() == View.VISIBLE) {
				layoutElement(iv_video, size_top + l_pad, t_pad,
						iv_video.getMeasuredWidth(),
						iv_video.getMeasuredHeight());
			}

			t_pad += getHeightWithMargins(pics[0]);
		} else if (pics[3].getVisibility() != View.GONE
				&& pics[4].getVisibility() == View.GONE) {
			// In the 2x2 case the second column starts one pic_width plus fiveDp to the right, and
			// the second row starts below pics[0]'s height with margins.
			layoutElement(pics[0], size_top + l_pad, t_pad,
					pics[0].getMeasuredWidth(), pics[0].getMeasuredHeight());

			layoutElement(pics[1], size_top + pic_width + fiveDp + l_pad, t_pad,
					pics[1].getMeasuredWidth(), pics[1].getMeasuredHeight());

			t_pad += getHeightWithMargins(pics[0]);

			layoutElement(pics[2], size_top + l_pad, t_pad,
					pics[2].getMeasuredWidth(), pics[2].getMeasuredHeight());

			layoutElement(pics[3], size_top + pic_width + fiveDp + l_pad, t_pad,
					pics[3].getMeasuredWidth(), pics[3].getMeasuredHeight());
			t_pad += getHeightWithMargins(pics[2]);
		} else if (pics[0].getVisibility() != View.GONE) {
			layoutElement(pics[0], size_top + l_pad, t_pad,
					pics[0].getMeasuredWidth(), pics[0].getMeasuredHeight());
			if (pics[1].getVisibility() != View.GONE) {
				layoutElement(pics[1], size_top + pic_width + fiveDp + l_pad,
						t_pad, pics[1].getMeasuredWidth(),
						pics[1].getMeasuredHeight());
			}
			if (pics[2].getVisibility() != View.GONE) {
				layoutElement(pics[2], size_top + (fiveDp + pic_width) * 2
						+ l_pad, t_pad, pics[2].getMeasuredWidth(),
						pics[2].getMeasuredHeight());
			}
			if (pics[3].getVisibility() != View.GONE) {
				t_pad = t_pad + pic_width + fiveDp;
				layoutElement(pics[3], size_top + l_pad, t_pad,
						pics[3].getMeasuredWidth(), pics[3].getMeasuredHeight());
			}
			if (pics[4].getVisibility() != View.GONE) {
				layoutElement(pics[4], size_top + pic_width + fiveDp + l_pad,
						t_pad, pics[4].getMeasuredWidth(),
						pics[4].getMeasuredHeight());
			}
			if (pics[5].getVisibility() != View.GONE) {
				layoutElement(pics[5], size_top + (fiveDp + pic_width) * 2
						+ l_pad, t_pad, pics[5].getMeasuredWidth(),
						pics[5].getMeasuredHeight());
			}
			if (pics[6].getVisibility() != View.GONE) {
				t_pad = t_pad + pic_width + fiveDp;
				layoutElement(pics[6], size_top + l_pad, t_pad,
						pics[6].getMeasuredWidth(), pics[6].getMeasuredHeight());
			}
			if (pics[7].getVisibility() != View.GONE) {
				layoutElement(pics[7], size_top + pic_width + fiveDp + l_pad,
						t_pad, pics[7].getMeasuredWidth(),
						pics[7].getMeasuredHeight());
			}
			if (pics[8].getVisibility() != View.GONE) {
				layoutElement(pics[8], size_top + (fiveDp + pic_width) * 2
						+ l_pad, t_pad, pics[8].getMeasuredWidth(),
						pics[8].getMeasuredHeight());
			}
			t_pad = t_pad + pic_width + fiveDp;
		}

		if (iv_caidan.getVisibility() == View.VISIBLE) {
			// The menu icon is right-aligned, with its bottom on the current t_pad, so it overlays
			// the lower right of the picture block.
			layoutElement(iv_caidan,
					size_top + r - getPaddingRight()
							- iv_caidan.getMeasuredWidth(), size_top + t_pad
							- iv_caidan.getMeasuredHeight(),
					iv_caidan.getMeasuredWidth(), iv_caidan.getMeasuredHeight());
		}
		// Tags start at half the left padding. tagLeftPadding is the running x position, advanced
		// by the previous tag's measured width.
		int tagLeftPadding = l_pad / 2;
		for (int i = 0; i < 7; i++) {
			if (tagsTextElements[i].getVisibility() == View.VISIBLE) {
				if (i != 0) {
					tagLeftPadding += tagsTextElements[i - 1]
							.getMeasuredWidth();
					// A tag wraps to a new row when the row's width would pass the width minus
					// left padding. This is the same rule used in onWWOMeasure.
					if ((tagLeftPadding - l_pad / 2 + tagsTextElements[i]
							.getMeasuredWidth()) > (r - l - l_pad)) {
						tagLeftPadding = l_pad / 2;
						t_pad += getHeightWithMargins(tagsTextElements[i - 1]);
					}
				}
				layoutElement(tagsTextElements[i], tagLeftPadding, t_pad,
						tagsTextElements[i].getMeasuredWidth(), tagsTextElements[i]
						.getMeasuredHeight());
			} else {
				break;
			}
		}
		// The first row's height is added here. Rows opened by wrapping were already added inside
		// the loop.
		if (tagsTextElements[0].getVisibility() == View.VISIBLE) {
			t_pad += getHeightWithMargins(tagsTextElements[0]);
		}
		// The bottom row is split into four equal columns. Example: width_con 1020 gives bot_width
		// 255, so the columns start at l_pad, l_pad+255, l_pad+510 and l_pad+765.
		int bot_width = width_con / 4;
		layoutElement(iv_view, size_top + l_pad, t_pad,
				iv_view.getMeasuredWidth(), iv_view.getMeasuredHeight());
		layoutElement(iv_comment, size_top + bot_width + l_pad, t_pad,
				iv_comment.getMeasuredWidth(), iv_comment.getMeasuredHeight());
		layoutElement(iv_share, size_top + (bot_width * 2) + l_pad, t_pad,
				iv_share.getMeasuredWidth(), iv_share.getMeasuredHeight());
		if (iv_praise.getVisibility() == View.VISIBLE) {
			layoutElement(iv_praise, size_top + (bot_width * 3) + l_pad, t_pad,
					iv_praise.getMeasuredWidth(),
					iv_praise.getMeasuredHeight());
		} else {
			layoutElement(iv_praise_click, size_top + (bot_width * 3) + l_pad,
					t_pad, iv_praise_click.getMeasuredWidth(),
					iv_praise_click.getMeasuredHeight());
		}

		// Each text shares its icon's top-left corner. The left padding set in setWidth1 pushes
		// the text past the icon inside the same column.
		layoutElement(tv_view, size_top + l_pad, t_pad,
				tv_view.getMeasuredWidth(), tv_view.getMeasuredHeight());

		layoutElement(tv_comment, size_top + bot_width + l_pad, t_pad,
				tv_comment.getMeasuredWidth(), tv_comment.getMeasuredHeight());

		layoutElement(tv_share, size_top + (bot_width * 2) + l_pad, t_pad,
				tv_share.getMeasuredWidth(), tv_share.getMeasuredHeight());

		if (iv_praise.getVisibility() == View.VISIBLE) {
			layoutElement(tv_praise, size_top + (bot_width * 3) + l_pad, t_pad,
					tv_praise.getMeasuredWidth(),
					tv_praise.getMeasuredHeight());
		} else {
			// When the clicked praise icon is shown, tv_praise is laid out with that icon's height
			// instead of its own.
			layoutElement(tv_praise, size_top + (bot_width * 3) + l_pad, t_pad,
					tv_praise.getMeasuredWidth(),
					iv_praise_click.getMeasuredHeight());
		}

	}

	private ViewGroup.MarginLayoutParams videoParams;

	/**
	 * Sizes the four bottom columns from the row width. width2 is one column. padd centers a
	 * dp70-wide icon-plus-text group in it. padd2 leaves exactly dp33 of icon content, since
	 * width2 - padd - padd2 = dp33. Example: width 1080 and tenDp 30 give width2 255; if dp70 is
	 * 210px and dp33 is 99px, padd is 22, padd2 is 134, and the text starts at 121. Until this
	 * runs, these children keep the params they were inflated with.
	 */
	public void setWidth1(final int width) {
		final int width2 = (width - tenDp * 2) / 4;
		final int padd = (width2 - dp70) / 2;
		final int padd2 = width2 - dp33 - padd;
		iv_view.setPadding(padd, fiveDp, padd2, fiveDp);
		iv_comment.setPadding(padd, fiveDp, padd2, fiveDp);
		iv_share.setPadding(padd, fiveDp, padd2, fiveDp);
		iv_praise.setPadding(padd, fiveDp, padd2, fiveDp);
		iv_praise_click.setPadding(padd, fiveDp, padd2, fiveDp);
		tv_view.setPadding(dp33 + padd, eightDp, 0, tenDp);
		tv_comment.setPadding(dp33 + padd, eightDp, 0, tenDp);
		tv_share.setPadding(dp33 + padd, eightDp, 0, tenDp);
		tv_praise.setPadding(padd + dp33, eightDp, 0, tenDp);
		bottomViewParams.width = width2;
		bottomViewParams.height = dp33;
		bottomTextParams.width = width2;
		bottomTextParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		iv_view.setLayoutParams(bottomViewParams);
		iv_share.setLayoutParams(bottomViewParams);
		iv_praise.setLayoutParams(bottomViewParams);
		iv_praise_click.setLayoutParams(bottomViewParams);
		iv_comment.setLayoutParams(bottomViewParams);

		tv_view.setLayoutParams(bottomTextParams);
		tv_comment.setLayoutParams(bottomTextParams);
		tv_share.setLayoutParams(bottomTextParams);
		tv_praise.setLayoutParams(bottomTextParams);
	}

	/**
	 * Binds one record. Every visibility that onWWOMeasure, onWWOLayout and onSingleTapUp branch
	 * on is set here, so a rebind must finish before the next measure. The follow icons are hidden
	 * on the user's own post; otherwise isfriend > 0 shows iv_yiguanzhu and any other value shows
	 * iv_guanzhu.
	 */
	public void updateData(TieziAddData mo, int width, int position,
			final String key_big) {
		if (mo.creater.id == UserSession.ensureLoaded().getUserId()) {
			iv_guanzhu.setVisibility(View.GONE);
			iv_yiguanzhu.setVisibility(View.GONE);
		} else {
			if (mo.creater.isfriend > 0) {
				iv_yiguanzhu.setVisibility(View.VISIBLE);
				iv_guanzhu.setVisibility(View.GONE);
			} else {
				iv_guanzhu.setVisibility(View.VISIBLE);
				iv_yiguanzhu.setVisibility(View.GONE);
			}
		}

		// Only datatype1 values 6, 7 and 8 with a non-empty extinfo show the extra line. Each of
		// those values sets its own label text and color; any other case hides both elements.
		if ((mo.datatype1 == 6 || mo.datatype1 == 8 || mo.datatype1 == 7)
				&& !TextUtils.isEmpty(mo.extinfo)) {
			tv_lingyang.setVisibility(View.VISIBLE);
			tv_lingyang_tag.setVisibility(View.VISIBLE);
			if (mo.datatype1 == 6) {
				tv_lingyang_tag.setText("领养");
				tv_lingyang_tag.setTextColor(getResources().getColor(
						R.color.color_5d9cec));
			} else if (mo.datatype1 == 8) {
				tv_lingyang_tag.setText("配对");
				tv_lingyang_tag.setTextColor(getResources().getColor(
						R.color.color_b76de9));
			} else if (mo.datatype1 == 7) {
				tv_lingyang_tag.setText("寻宠");
				tv_lingyang_tag.setTextColor(getResources().getColor(
						R.color.color_fe744a));
			}
			tv_lingyang.setText(mo.extinfo);
		} else {
			tv_lingyang.setVisibility(View.GONE);
			tv_lingyang_tag.setVisibility(View.GONE);
		}
		this.position = position;
		if (!TextUtils.isEmpty(mo.creater.name)) {
			// The name width is the character count times titile15Width. Example: 4 characters at
			// 45px give 180px. An empty name falls back to WRAP_CONTENT.
			nameParams.width = mo.creater.name.length() * titile15Width;
			tv_name.setText(mo.creater.name);
			tv_name.setLayoutParams(nameParams);
		} else {
			nameParams.width = ViewGroup.MarginLayoutParams.WRAP_CONTENT;
			tv_name.setText("");
			tv_name.setLayoutParams(nameParams);
		}

		if (TextUtils.isEmpty(mo.creater.cityname)) {
			// Joins familyname, cityname when non-empty, and leveltitle with " | " separators.
			tv_des.setText(mo.creater.familyname + " | " + mo.creater.leveltitle);
		} else {
			tv_des.setText(mo.creater.familyname + " | " + mo.creater.cityname
				+ " | " + mo.creater.leveltitle);
		}
		final Context context = getContext();
		ImageUtils.load(context, iv_head_Target, mo.creater.icon, key_big);

		// Any wtype above 1 shows the badge. Values 50 to 54 use the blue icon, and 2 and 20 to 22
		// use the yellow one. Every other value, including 3 and 5, uses the star icon.
		final int level = mo.creater.wtype;
		if (level > 1) {
			iv_jia_v.setVisibility(View.VISIBLE);
			switch (level) {
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
				iv_jia_v.setImageResource(R.drawable.icon_vip_blue);
				break;
			case 20:
			case 21:
			case 22:
			case 2:
				iv_jia_v.setImageResource(R.drawable.icon_vip_yellow);
				break;
			case 3:
			case 5:
				iv_jia_v.setImageResource(R.drawable.icon_vip_star);
				break;
			default:
				iv_jia_v.setImageResource(R.drawable.icon_vip_star);
				break;
			}

		} else {
			iv_jia_v.setVisibility(View.GONE);
		}
		// Requires wtype 2 and a non-empty starname, but displays starnameShort.
		if (mo.creater.wtype == 2
				&& !TextUtils.isEmpty(mo.creater.starname)) {
			iv_starname.setVisibility(View.VISIBLE);
			tv_starname.setVisibility(View.VISIBLE);
			tv_starname.setText(mo.creater.starnameShort);
		} else {
			iv_starname.setVisibility(View.GONE);
			tv_starname.setVisibility(View.GONE);
		}

		// Exactly one praise icon is visible. Both the hit test and the layout choose the
		// tv_praise position by which one is shown.
		if (mo.ispraise > 0) {
			iv_praise_click.setVisibility(View.VISIBLE);
			iv_praise.setVisibility(View.GONE);
		} else {
			iv_praise_click.setVisibility(View.GONE);
			iv_praise.setVisibility(View.VISIBLE);
		}

		// Picture and tag visibility are set inside updatePics.
		updatePics(mo, width, key_big);
		if (!TextUtils.isEmpty(mo.content)) {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(mo.content);
		} else {
			tv_content.setVisibility(View.GONE);
		}

		tv_view.setText(mo.viewStr);
		tv_comment.setText("" + mo.commnum);
		tv_share.setText("" + mo.sharnum);
		tv_praise.setText("" + mo.prisenum);
		// The menu icon shows only for a positive eggsid; measure and layout skip it otherwise.
		if (mo.eggsid > 0) {
			iv_caidan.setVisibility(View.VISIBLE);
		} else {
			iv_caidan.setVisibility(View.GONE);
		}
	}

	/**
	 * The same params objects are reused on every bind. Their placeholder sizes of 100 are
	 * overwritten before they are applied: the name and picture params here, the bottom-row params
	 * in setWidth1.
	 */
	private ViewGroup.MarginLayoutParams nameParams = new ViewGroup.MarginLayoutParams(
			ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
	private ViewGroup.MarginLayoutParams lParams1 = new ViewGroup.MarginLayoutParams(100, 100);
	private ViewGroup.MarginLayoutParams lParams2 = new ViewGroup.MarginLayoutParams(100, 100);
	private ViewGroup.MarginLayoutParams lParams3 = new ViewGroup.MarginLayoutParams(100, 100);
	private ViewGroup.MarginLayoutParams bottomViewParams = new ViewGroup.MarginLayoutParams(100,
			100);
	private ViewGroup.MarginLayoutParams bottomTextParams = new ViewGroup.MarginLayoutParams(100,
			100);

	/**
	 * pic_width is a third of the width after three tenDp gaps. A square single image takes 0.618
	 * of the content width on each side. A non-square one is fitted into a half-width square box
	 * using owh as the width-to-height ratio. Example: with content width 1020 the box is 510; owh
	 * 2.0 gives a height of 255, which fits, so 510x255. owh 0.5 gives 1020, which does not fit,
	 * so 255x510.
	 */
	private void updatePics(TieziAddData mo, final int width,
			final String imageKey) {
		int pic_width = (width - tenDp * 3) / 3;
		iv_video.setVisibility(View.GONE);
		if (mo.pics != null && mo.pics.size() > 0) {
			if (mo.pics.size() == 1) {
				int picwidth = pic_width;
				int picheight = pic_width;
				if (mo.pics.get(0).width == mo.pics.get(0).height) {
					picwidth = picheight = (int) ((width - tenDp * 2) * 0.618);
				} else {
					picMaxWidth = (width - tenDp * 2) / 2;
					picMaxHeight = picMaxWidth;
					int tempWidth = (int) ((picMaxWidth) / mo.pics.get(0).owh);
					if (tempWidth < picMaxHeight) {
						picwidth = picMaxWidth;
						picheight = tempWidth;
					} else {
						picwidth = (int) (picMaxHeight * mo.pics.get(0).owh);
						picheight = picMaxHeight;
					}
				}
				lParams1.width = picwidth;
				lParams1.height = picheight;
				lParams1.bottomMargin = fiveDp;
				pics[0].setLayoutParams(lParams1);

				// The play overlay is centered by setting its margins to half the space left
				// around the dp40 icon.
				if ("video".equals(mo.pics.get(0).itemtype)) {
					iv_video.setVisibility(View.VISIBLE);
					videoParams.leftMargin = (picwidth - dp40) / 2;
					videoParams.topMargin = (picheight - dp40) / 2;
					iv_video.setLayoutParams(videoParams);
				}
			} else {

				// Grid cells are square. lParams2 adds a right margin; lParams3, used for the
				// first column when i % 3 is 0, has only a bottom margin.
				lParams2.width = pic_width;
				lParams2.height = pic_width;
				lParams2.bottomMargin = fiveDp;
				lParams2.rightMargin = fiveDp;
				lParams3.width = pic_width;
				lParams3.height = pic_width;
				lParams3.bottomMargin = fiveDp;
			}
			// Slots below the image count are shown and loaded from opath; the rest are hidden.
			// Images beyond the ninth are never shown. With one image, only slot 0 keeps the
			// single-image params.
			for (int i = 0; i < pics.length; i++) {
				if (i < mo.pics.size()) {
					pics[i].setVisibility(View.VISIBLE);
					final Context context = getContext();
					ImageUtils.load(context, pics_target[i], mo.pics.get(i).opath,
							imageKey);
				} else {
					pics[i].setVisibility(View.GONE);
				}

				if (mo.pics.size() != 1) {
					if (i % 3 == 0) {
						pics[i].setLayoutParams(lParams3);
					} else {
						pics[i].setLayoutParams(lParams2);
					}
				}

			}
		} else {
			for (int i = 0; i < pics.length; i++) {
				pics[i].setVisibility(View.GONE);
			}
		}
		// Up to seven categories from cates are shown in brackets. Each tag's width is its name
		// length times dp12 plus two tenDp. Example: a 3-character name with dp12 at 36px and
		// tenDp at 30px gives 168px. A null cates hides all seven.
		for (int i = 0; i < 7; i++) {
			if (mo.cates != null && i < mo.cates.size()) {
				tagsTextElements[i].setVisibility(View.VISIBLE);
				tagsTextElements[i].setText("[" + mo.cates.get(i).name
						+ "]");
				lps[i].width = (mo.cates.get(i).name.length() * dp12) + tenDp
						+ tenDp;
				tagsTextElements[i].setLayoutParams(lps[i]);
			} else {
				tagsTextElements[i].setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Returning true lets the detector go on to report the tap.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	/**
	 * Hit tests run in priority order and the first match wins. The order is head or name, follow
	 * icon, the nine picture slots, comment, share, praise, then tags. Any tap matching none of
	 * these reports rootClick. Picture and tag callbacks receive the slot index; the others
	 * receive an action code. Every path returns false.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		final int x = (int) e.getX();
		final int y = (int) e.getY();

		if (iv_head.mBounds.contains(x, y) || tv_name.mBounds.contains(x, y)) {
			clickListener.onAction(headClick, position);
		} else if ((iv_guanzhu.getVisibility() != View.GONE && iv_guanzhu.mBounds
				.contains(x, y))
				|| (iv_yiguanzhu.getVisibility() != View.GONE && iv_yiguanzhu.mBounds
						.contains(x, y))) {
			clickListener.onAction(guanzhuClick, position);
		} else if (pics[0].getVisibility() != View.GONE
				&& pics[0].mBounds.contains(x, y)) {
			picClickListener.onAction(0, position);
		} else if (pics[1].getVisibility() != View.GONE
				&& pics[1].mBounds.contains(x, y)) {
			picClickListener.onAction(1, position);
		} else if (pics[2].getVisibility() != View.GONE
				&& pics[2].mBounds.contains(x, y)) {
			picClickListener.onAction(2, position);
		} else if (pics[3].getVisibility() != View.GONE
				&& pics[3].mBounds.contains(x, y)) {
			picClickListener.onAction(3, position);
		} else if (pics[4].getVisibility() != View.GONE
				&& pics[4].mBounds.contains(x, y)) {
			picClickListener.onAction(4, position);
		} else if (pics[5].getVisibility() != View.GONE
				&& pics[5].mBounds.contains(x, y)) {
			picClickListener.onAction(5, position);
		} else if (pics[6].getVisibility() != View.GONE
				&& pics[6].mBounds.contains(x, y)) {
			picClickListener.onAction(6, position);
		} else if (pics[7].getVisibility() != View.GONE
				&& pics[7].mBounds.contains(x, y)) {
			picClickListener.onAction(7, position);
		} else if (pics[8].getVisibility() != View.GONE
				&& pics[8].mBounds.contains(x, y)) {
			picClickListener.onAction(8, position);
		} else if (iv_comment.mBounds.contains(x, y)) {
			clickListener.onAction(commentClick, position);
		} else if (iv_share.mBounds.contains(x, y)) {
			clickListener.onAction(shareClick, position);
		} else if ((iv_praise.getVisibility() == View.VISIBLE && iv_praise.mBounds
				.contains(x, y)) || (iv_praise_click.getVisibility() == View.VISIBLE && iv_praise_click.mBounds
				.contains(x, y))) {
			clickListener.onAction(praiseClick, position);
		} else {
			for (int i = 0; i < 7; i++) {
				if (tagsTextElements[i].getVisibility() == View.VISIBLE
						&& tagsTextElements[i].mBounds.contains(x, y)) {
					tagClickListener.onAction(i, position);
					return false;
				}
			}
			clickListener.onAction(rootClick, position);
		}
		return false;
	}

	/**
	 * Scrolls and flings are not handled here and report false.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
}
