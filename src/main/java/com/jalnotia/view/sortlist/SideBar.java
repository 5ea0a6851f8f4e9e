/*
 * A vertical index strip that draws the 28 entries of sections evenly spaced from top to bottom
 * and maps the y position of a touch to one entry. While a finger is down or moving, moving into a
 * different entry updates currentIndex, redraws with that entry highlighted, shows the entry in
 * the optional overlay TextView and reports it to the listener. Lifting the finger clears the
 * highlight and hides the overlay.
 */
package com.jalnotia.view.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.utils.common.MiscUtils;

public class SideBar extends View {
	
	/**
	 * Both the drawn order and the index computed from a touch position come from this array, so
	 * changing it changes drawing and hit mapping together.
	 */
	public static String[] sections = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", 
		"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
	
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	
	/**
	 * 为 SideBar 设置新的选择监听器
	 * @param onTouchingLetterChangedListener
	 */
	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}
	
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context) {
		super(context);
	}

	// 选中
	private int currentIndex = -1;

	// 显示当前索引的TextView
	private TextView letterOverlay;

	private Paint paint = new Paint();

	public void setTextView(TextView textView) {
		this.letterOverlay = textView;
	}

	// 覆盖父类的触摸事件分发的方法
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		// The old index is compared with the new one so the listener fires only when the finger
		// crosses into a different entry, not on every move.
		final int oldIndex = currentIndex;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// Scales y to an entry index. For example, height 560 and y 110 give 110 / 560 * 28 = 5.5,
		// which truncates to 5, the entry "E". Touches below the view give 28 or more and are
		// ignored by the range check.
		final int requireIndex = (int)(y / getHeight() * sections.length);
		
		// 按下或者移动时
		switch (action) {
		case MotionEvent.ACTION_UP:
			// Resets the background to fully transparent.
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			currentIndex = -1;
			invalidate();
			if (letterOverlay != null)
				letterOverlay.setVisibility(View.INVISIBLE);
			break;

		// Every action other than ACTION_UP goes through here, including down, move and cancel.
		default:
			if ((oldIndex != requireIndex) && requireIndex >= 0 && requireIndex < sections.length) {
				if (listener != null) {
					listener.onTouchingLetterChanged(sections[requireIndex]);
				}
				if (letterOverlay != null) {
					letterOverlay.setText(sections[requireIndex]);
					letterOverlay.setVisibility(View.VISIBLE);
				}
				currentIndex = requireIndex;
				invalidate();
			}
			break;
		}
		// Returning true consumes every touch, so the later move and up events keep arriving here.
		return true;
	}

	// 画这个 SideBar 的外观
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();	// SideBar 控件的高度
		int width = getWidth();	// 获取宽度
		// This is integer division: a height of 560 gives 20 px per entry, and any leftover pixels
		// stay unused at the bottom.
		int singleHeight = (height / sections.length);	// 获取字母单独占的高度

		// 字母大小为单个高度减 3dp，且不超过控件宽度 - 10dp
		int textSize = (int) (singleHeight - MiscUtils.dpToPx(3));
		// Caps the size so each letter fits within the strip's width minus that margin.
		if(textSize > width - MiscUtils.dpToPx(10)){
			textSize = (int) (width - MiscUtils.dpToPx(10));
		}
		
		// 遍历字母
		for (int i = 0; i < sections.length; i++) {
			paint.setColor(Color.parseColor("#157efb"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);	// 设置为粗体
			paint.setAntiAlias(true);	// 设置抗锯齿
			paint.setTextSize(textSize);	// 设置文字大小	
			if (i == currentIndex) {	// 选中
				paint.setColor(Color.parseColor("#ffce54"));
				paint.setFakeBoldText(true);	// 模拟粗体文字
			}
			// Centres the label horizontally. The text baseline is the bottom of slot i,
			// singleHeight * (i + 1).
			float x = width / 2 - paint.measureText(sections[i]) / 2;	// 获取单个字母所占的宽度，计算X的位置
			// 画字母
			canvas.drawText(sections[i], x, singleHeight * i + singleHeight, paint);
			// The reset clears the fake-bold flag set for the selected entry so it does not carry
			// over to later letters. Colour, typeface and size are set again at the top of each
			// pass.
			paint.reset(); //重置画笔
		}

	}

	/**
	 * Receives the entry text, such as "A" or "#", each time the touched entry changes.
	 */
	public static interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

}
