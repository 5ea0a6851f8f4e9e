/*
 * Shows one row of up to three entries from the my_xunzhang_item2 layout, either medals through
 * setData or tags through setData2. Both paths bind the three text views in order with the same
 * pattern. A null entry hides its slot. A present entry becomes visible, gets a click handler that
 * passes the view and the entry to the callback, and gets a top drawable chosen from its state.
 * Only the medal path changes text colour. That is why the constructor records the default colours
 * first.
 */
package com.jalnotia.activity.grow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.callback.OnMedalItemClickListener;
import com.jalnotia.callback.OnTagItemClickListener;
import com.jalnotia.net.response.grow.XunZhangItem;

public class XunZhangItemView extends LinearLayout {


	public TextView text1View;
	public TextView text2View;
	public TextView text3View;
	/**
	 * Captured once, from text1View only, so a medal with a negative flag can go back to the
	 * layout's colour after an earlier bind turned it red. All three views are restored to
	 * text1View's colours.
	 */
	private ColorStateList defaultTextColors;
	
	public XunZhangItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.my_xunzhang_item2, null);
		text1View=(TextView)contentView.findViewById(R.id.tv_text1);
		text2View=(TextView)contentView.findViewById(R.id.tv_text2);
		text3View=(TextView)contentView.findViewById(R.id.tv_text3);
		defaultTextColors = text1View.getTextColors();
		addView(contentView, params);
	}
	/**
	 * Each call replaces the view's earlier click listener, so a reused row always reports its
	 * current entry.
	 */
	private void bindTagItem(final TagItem data,TextView view, final OnTagItemClickListener listener) {
		if (data != null) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, data);
					
				}
			});
			view.setText(data.name);
			// current 0 always shows undoneIcon, even when target is also 0. Otherwise current >=
			// target shows doneIcon. For example, current 3 with target 3 is done, while current 2
			// with target 3 is not.
			if(data.current==0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, data.undoneIcon, 0, 0);
			}else {
				if (data.current>=data.target) {
					view.setCompoundDrawablesWithIntrinsicBounds(0, data.doneIcon, 0, 0);
				} else {
					view.setCompoundDrawablesWithIntrinsicBounds(0, data.undoneIcon, 0, 0);
				}
			}
		} else {
			// INVISIBLE rather than GONE keeps the empty slot's space, so the remaining entries
			// stay in their columns.
			view.setVisibility(View.INVISIBLE);
		}

	}
	/**
	 * The listener is captured in the click handler and used only when a bound view is tapped.
	 */
	private void bindMedalItem(final XunZhangItem data,TextView view, final OnMedalItemClickListener listener) {
		if (data != null) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listener.onItemClick(v, data);
					
				}
			});
			// A flag of 0 or above turns the text #f96b6b. A negative flag restores the layout's
			// default text colour.
			if(data.flag>=0){
				view.setTextColor(Color.parseColor("#f96b6b"));
			}else{
				view.setTextColor(defaultTextColors);
			}
			view.setText(data.name);

			// Ids 1 to 15 each pick medal_mid_bgN when flag is 0 or more, and medal_mid_huibgN
			// otherwise. For example, id 7 with flag -1 shows medal_mid_huibg7. Any other id
			// clears all compound drawables, whatever its flag.
			switch (data.id) {
			case 1:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg1, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg1, 0, 0);
				}
				
				break;
			case 2:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg2, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg2, 0, 0);
				}
				
				break;
			case 3:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg3, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg3, 0, 0);
				}
				
				break;
			case 4:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg4, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg4, 0, 0);
				}
				
				break;
			case 5:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg5, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg5, 0, 0);
				}
				
				break;
			case 6:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg6, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg6, 0, 0);
				}
				
				break;
			case 7:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg7, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg7, 0, 0);
				}
				
				break;
			case 8:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg8, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg8, 0, 0);
				}
				
				break;
			case 9:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg9, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg9, 0, 0);
				}
				
				break;
			case 10:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg10, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg10, 0, 0);
				}
				
				break;
			case 11:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg11, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg11, 0, 0);
				}
				
				break;
			case 12:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg12, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg12, 0, 0);
				}
				
				break;
			case 13:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg13, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg13, 0, 0);
				}
				
				break;
			case 14:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg14, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg14, 0, 0);
				}
				
				break;
			case 15:
				if(data.flag>=0){
				view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_bg15, 0, 0);
				}else{
					view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.medal_mid_huibg15, 0, 0);
				}
				
				break;
			default:
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;

			}
		} else {
			view.setVisibility(View.INVISIBLE);
		}

	}
	/**
	 * data1 to data3 map to the left, middle and right views. Passing null for a position hides
	 * that slot, which is how a short last row shows fewer than three medals.
	 */
	public void setData(XunZhangItem data1, XunZhangItem data2, XunZhangItem data3, OnMedalItemClickListener listener) {
		bindMedalItem(data1, text1View, listener);
		bindMedalItem(data2, text2View, listener);
		bindMedalItem(data3, text3View, listener);
	}
	/**
	 * Same slot order and null handling as setData, but with tag icons chosen by progress. Text
	 * colour is left unchanged.
	 */
	public void setData2(TagItem data1, TagItem data2, TagItem data3, OnTagItemClickListener listener) {
		bindTagItem(data1, text1View, listener);
		bindTagItem(data2, text2View, listener);
		bindTagItem(data3, text3View, listener);
	}
	
}
