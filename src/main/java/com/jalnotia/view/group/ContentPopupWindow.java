/*
 * Configures a PopupWindow that shows a given view at full width and its natural height, dismisses
 * on outside touches and takes focus. The byte-taking constructor only turns off the animation
 * style.
 */
package com.jalnotia.view.group;

import android.app.Activity;
import android.graphics.drawable.PaintDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalnotia.R;

public final class ContentPopupWindow extends PopupWindow {

	public ContentPopupWindow(Activity context) {
		super(context);
	}
	
	private boolean showAnimation = true;
	
	/**
	 * The byte value is ignored; picking this overload is what stops showContent from applying the
	 * popup animation.
	 */
	public ContentPopupWindow(Activity context, byte b) {
		super(context);
		showAnimation = false;
	}
	
	/**
	 * Only sets the window up and returns it for chaining; the caller must still call a show
	 * method to display it.
	 */
	public ContentPopupWindow showContent(View view) {
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		if (showAnimation) {
			this.setAnimationStyle(R.style.PopupAnimation);
		}
		// A non-null transparent background lets the outside-touch setting take effect.
		this.setBackgroundDrawable(new PaintDrawable(0));
		this.setOutsideTouchable(true);
		// 更新popupwindow的状态  
		this.setFocusable(true);
		return this;
	}
	
}
