/*
 * Compound row widget with three cells inflated from one layout, used either as a row of medals or
 * as a row of levels. The constructor inflates the row and records each cell's original text
 * colors. setData binds three medal items and setData2 binds three level items to cells 1, 2 and 3
 * in order. A null item hides its cell, and each non-null item's cell gets a new click listener
 * that carries that item to the supplied callback.
 */
package com.jalnotia.view.grow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.listener.OnMedalSelectListener;
import com.jalnotia.response.grow.LevelItem;
import com.jalnotia.response.grow.XunZhangItem;

@SuppressLint("InflateParams")
public class XunZhangItemView  extends LinearLayout {

	public TextView text1, text2, text3;

	/**
	 * Text colors the three cells had in the layout, indexed 0 to 2 in the order text1, text2,
	 * text3, so bindMedal can put a cell back after painting it red.
	 */
	private final ColorStateList[] defaultTextColors;

	public XunZhangItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		Context con = context;
		LayoutInflater inflater = LayoutInflater.from(con);
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		View v = inflater.inflate(R.layout.my_xunzhang_item2, null);
		text1 = (TextView) v.findViewById(R.id.tv_text1);
		text2 = (TextView) v.findViewById(R.id.tv_text2);
		text3 = (TextView) v.findViewById(R.id.tv_text3);
		// Captured before any binding runs; reading the colors later could return the red that
		// bindMedal sets.
		defaultTextColors = new ColorStateList[] { text1.getTextColors(),
				text2.getTextColors(), text3.getTextColors() };
		// The layout is inflated without a parent, so its root layout attributes are not applied;
		// these params make the row fill the width and wrap its height.
		addView(v, linearLayoutParams);
	}

	/**
	 * Shows a level cell with its title and a top icon: iconIdOk once grows reaches end, otherwise
	 * iconIdNo. Example: grows 50 with end 50 gives iconIdOk, grows 49 gives iconIdNo, and grows 0
	 * gives iconIdNo even when end is 0, because the zero check comes first.
	 */
	private void bindLevel(final LevelItem item, final TextView tv,
			final ItemClickListener listener) {
		if (item == null) {
			// INVISIBLE rather than GONE keeps the empty cell's space in the row.
			tv.setVisibility(View.INVISIBLE);
		} else {
			tv.setVisibility(View.VISIBLE);
			// Setting a new listener replaces the previous one, so a row that is bound again
			// reports the item bound last.
			tv.setOnClickListener(new LevelClickListener(this,listener,item));
			tv.setText(item.levelTitle);
			if (item.grows == 0) {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, item.iconIdNo, 0,
						0);
			} else if (item.grows >= item.end) {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, item.iconIdOk, 0,
						0);

			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, item.iconIdNo, 0,
						0);
			}
		}
	}

	/**
	 * Shows a medal cell with its name, a text color and a top drawable chosen by item.id and by
	 * the sign of flag. Example: id 3 with flag 0 gets medal_mid_bg3 and red text; id 3 with flag
	 * -1 gets medal_mid_huibg3 and the cell's saved color.
	 */
	private void bindMedal(final XunZhangItem item, final TextView tv,
			final OnMedalSelectListener listener) {
		if (item == null) {
			tv.setVisibility(View.INVISIBLE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setOnClickListener(new MedalClickListener(this,listener,item));
			// A flag of 0 or more selects the red text and the medal_mid_bg drawable. A negative
			// flag picks the medal_mid_huibg drawable and restores the layout's text color.
			if(item.flag>=0){
				tv.setTextColor(Color.parseColor("#f96b6b"));
			} else {
				// Picks the color saved for this cell; any TextView other than text1 or text2 maps
				// to index 2.
				tv.setTextColor(defaultTextColors[tv == text1 ? 0 : tv == text2 ? 1 : 2]);
			}
			tv.setText(item.name);
			// Stays 0 for an id outside 1 to 15, and a resource id of 0 below leaves the cell with
			// no top drawable.
			int resId=0;
			switch (item.id) {
			case 1:
				resId=item.flag>=0?R.drawable.medal_mid_bg1:R.drawable.medal_mid_huibg1;
				break;
			case 2:
				resId=item.flag>=0?R.drawable.medal_mid_bg2:R.drawable.medal_mid_huibg2;
				break;
			case 3:
				resId=item.flag>=0?R.drawable.medal_mid_bg3:R.drawable.medal_mid_huibg3;
				break;
			case 4:
				resId=item.flag>=0?R.drawable.medal_mid_bg4:R.drawable.medal_mid_huibg4;
				break;
			case 5:
				resId=item.flag>=0?R.drawable.medal_mid_bg5:R.drawable.medal_mid_huibg5;
				break;
			case 6:
				resId=item.flag>=0?R.drawable.medal_mid_bg6:R.drawable.medal_mid_huibg6;
				break;
			case 7:
				resId=item.flag>=0?R.drawable.medal_mid_bg7:R.drawable.medal_mid_huibg7;
				break;
			case 8:
				resId=item.flag>=0?R.drawable.medal_mid_bg8:R.drawable.medal_mid_huibg8;
				break;
			case 9:
				resId=item.flag>=0?R.drawable.medal_mid_bg9:R.drawable.medal_mid_huibg9;
				break;
			case 10:
				resId=item.flag>=0?R.drawable.medal_mid_bg10:R.drawable.medal_mid_huibg10;
				break;
			case 11:
				resId=item.flag>=0?R.drawable.medal_mid_bg11:R.drawable.medal_mid_huibg11;
				break;
			case 12:
				resId=item.flag>=0?R.drawable.medal_mid_bg12:R.drawable.medal_mid_huibg12;
				break;
			case 13:
				resId=item.flag>=0?R.drawable.medal_mid_bg13:R.drawable.medal_mid_huibg13;
				break;
			case 14:
				resId=item.flag>=0?R.drawable.medal_mid_bg14:R.drawable.medal_mid_huibg14;
				break;
			case 15:
				resId=item.flag>=0?R.drawable.medal_mid_bg15:R.drawable.medal_mid_huibg15;
				break;

			default:
				break;
			}
			tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
		}
	}

	/**
	 * Binds three medals to cells 1, 2 and 3 in order; all three cells share one listener, and a
	 * null item hides its cell.
	 */
	public void setData(final XunZhangItem item1, final XunZhangItem item2,
			final XunZhangItem item3, final OnMedalSelectListener listener) {
		bindMedal(item1, text1, listener);
		bindMedal(item2, text2, listener);
		bindMedal(item3, text3, listener);
	}

	/**
	 * Level counterpart of setData; it sets title and icon but never text color, so colors from an
	 * earlier medal binding remain.
	 */
	public void setData2(final LevelItem item1, final LevelItem item2,
			final LevelItem item3, final ItemClickListener listener) {
		bindLevel(item1, text1, listener);
		bindLevel(item2, text2, listener);
		bindLevel(item3, text3, listener);
	}

}
