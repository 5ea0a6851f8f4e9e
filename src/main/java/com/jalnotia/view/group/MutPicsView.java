/*
 * Shows up to nine picture thumbnails in a three-by-three grid and opens a full-screen pager on
 * tap. The constructor inflates the grid and keeps every row and cell; setData sizes the cells to
 * the window width, hides everything, then reveals and loads one cell per picture in order while
 * attaching this view as click listener. onClick turns the tapped cell's ID into an index, and
 * openViewer passes that index and the whole list to PicViewPageActivity. Taps can only occur
 * after setData, which both stores pics and attaches the listeners.
 */
package com.jalnotia.view.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.activity.photohandler.PicViewPageActivity;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ActivityNavigator;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.ImageUtils;

import java.util.ArrayList;

public class MutPicsView extends LinearLayout implements View.OnClickListener {
	public ArrayList<PicInfo> pics;
	public Context context;
	public View layout1;
	public View layout2;
	public View layout3;
	public View container1;
	public ImageView image1;
	public ImageView image2;
	public ImageView image3;
	public ImageView image4;
	public ImageView image5;
	public ImageView image6;
	public ImageView image7;
	public ImageView image8;
	public ImageView image9;
	/**
	 * Passed to ImageUtils.loadImage with each thumbnail, so setPicLoadTag affects only loads made
	 * by later setData calls.
	 */
	private String picLoadTag = AppConstants.DEFAULT_PIC_LOAD_TAG;
	private LinearLayout.LayoutParams rowParams;
	private LinearLayout.LayoutParams cellParams;
	private LinearLayout.LayoutParams gapCellParams;

	public MutPicsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.photos_show_view, null);
		layout1 = view.findViewById(R.id.ll_layout11);
		container1 = view.findViewById(R.id.rl_image11);
		image1 = (ImageView) view.findViewById(R.id.iv_image11);
		image2 = (ImageView) view.findViewById(R.id.iv_image12);
		image3 = (ImageView) view.findViewById(R.id.iv_image13);
		layout2 = view.findViewById(R.id.ll_layout21);
		image4 = (ImageView) view.findViewById(R.id.iv_image21);
		image5 = (ImageView) view.findViewById(R.id.iv_image22);
		image6 = (ImageView) view.findViewById(R.id.iv_image23);
		layout3 = view.findViewById(R.id.ll_layout31);
		image7 = (ImageView) view.findViewById(R.id.iv_image31);
		image8 = (ImageView) view.findViewById(R.id.iv_image32);
		image9 = (ImageView) view.findViewById(R.id.iv_image33);

		addView(view, llp);
	}

	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}

	public void setData(int windowWidth, final ArrayList<PicInfo> pics) {
		// Three equal squares fill the width less a 30dp reserve; if dpToPx(30) returns 90 on a
		// 1080-wide window, d is 330, and each row takes the same height.
		int d = (windowWidth - (int) DensityUtils.dpToPx(30)) / 3;
		rowParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, d);
		rowParams.topMargin = (int) DensityUtils.dpToPx(5);
		cellParams = new LinearLayout.LayoutParams(d, d);
		// The second and third cell of a row get a 5dp left gap; the first uses cellParams without
		// it. Each params instance is shared by every view of its kind.
		gapCellParams = new LinearLayout.LayoutParams(d, d);
		gapCellParams.leftMargin = (int) DensityUtils.dpToPx(5);

		// Everything is hidden first so a later call with fewer pictures does not leave cells from
		// an earlier, longer list showing.
		layout1.setVisibility(View.GONE);
		container1.setVisibility(View.GONE);
		image2.setVisibility(View.GONE);
		image3.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		image4.setVisibility(View.GONE);
		image5.setVisibility(View.GONE);
		image6.setVisibility(View.GONE);
		layout3.setVisibility(View.GONE);
		image7.setVisibility(View.GONE);
		image8.setVisibility(View.GONE);
		image9.setVisibility(View.GONE);

		layout1.setLayoutParams(rowParams);
		layout2.setLayoutParams(rowParams);
		layout3.setLayoutParams(rowParams);

		container1.setLayoutParams(cellParams);
		image2.setLayoutParams(gapCellParams);
		image3.setLayoutParams(gapCellParams);

		image4.setLayoutParams(cellParams);
		image5.setLayoutParams(gapCellParams);
		image6.setLayoutParams(gapCellParams);

		image7.setLayoutParams(cellParams);
		image8.setLayoutParams(gapCellParams);
		image9.setLayoutParams(gapCellParams);

		this.pics = pics;

		// An empty list leaves the whole grid hidden; pictures past the ninth are not shown but
		// stay in pics and still reach the viewer.
		if (pics.size() > 0) {
			layout1.setVisibility(View.VISIBLE);
			// The first cell's container, not image1, is shown and made clickable, so its ID
			// rl_image11 is what onClick matches.
			container1.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image1, pics.get(0).smallpath, picLoadTag);
			container1.setOnClickListener(this);
		}
		if (pics.size() >= 2) {
			image2.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image2, pics.get(1).smallpath, picLoadTag);
			image2.setOnClickListener(this);
		}
		if (pics.size() >= 3) {
			image3.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image3, pics.get(2).smallpath, picLoadTag);
			image3.setOnClickListener(this);
		}
		if (pics.size() >= 4) {
			layout2.setVisibility(View.VISIBLE);
			image4.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image4, pics.get(3).smallpath, picLoadTag);
			image4.setOnClickListener(this);
		}
		if (pics.size() >= 5) {
			image5.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image5, pics.get(4).smallpath, picLoadTag);
			image5.setOnClickListener(this);
		}
		if (pics.size() >= 6) {
			image6.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image6, pics.get(5).smallpath, picLoadTag);
			image6.setOnClickListener(this);
		}
		if (pics.size() >= 7) {
			layout3.setVisibility(View.VISIBLE);
			image7.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image7, pics.get(6).smallpath, picLoadTag);
			image7.setOnClickListener(this);
		}
		if (pics.size() >= 8) {
			image8.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image8, pics.get(7).smallpath, picLoadTag);
			image8.setOnClickListener(this);
		}
		if (pics.size() >= 9) {
			image9.setVisibility(View.VISIBLE);
			ImageUtils.loadImage(context, image9, pics.get(8).smallpath, picLoadTag);
			image9.setOnClickListener(this);
		}

	}

	/**
	 * The context given to the constructor must be an Activity, because both the navigation and
	 * the transition calls cast it.
	 */
	private void openViewer(final int position) {
		Bundle b = new Bundle();
		b.putInt("position", position);
		b.putSerializable("pics", pics);
		// Writes each thumbnail path into opath on the list objects themselves, so the pics held
		// by this view change too.
		for (int i = 0; i < pics.size(); i++) {
			pics.get(i).opath = pics.get(i).smallpath;// 以缩略图地址作为原图地址
		}
		ActivityNavigator.startActivity((Activity) context, PicViewPageActivity.class,
				b);
		((Activity) context).overridePendingTransition(
				R.anim.zoom_enter, 0);
	}

	@Override
	public void onClick(View v) {
		// Each ID maps to row times three plus column, the order setData fills cells in:
		// iv_image22 is row 1, column 1, so index 4.
		switch (v.getId()) {
		case R.id.rl_image11:
			openViewer(0);
			break;
		case R.id.iv_image12:
			openViewer(1);
			break;
		case R.id.iv_image13:
			openViewer(2);
			break;
		case R.id.iv_image21:
			openViewer(3);
			break;
		case R.id.iv_image22:
			openViewer(4);
			break;
		case R.id.iv_image23:
			openViewer(5);
			break;
		case R.id.iv_image31:
			openViewer(6);
			break;
		case R.id.iv_image32:
			openViewer(7);
			break;
		case R.id.iv_image33:
			openViewer(8);
			break;
		}
	}
}
