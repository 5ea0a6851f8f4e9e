// Stand-in for the SlidingMenu library's SlidingMenu: a menu view behind the content view; the
// content slides right (leaving behindOffset of itself in view) to show the menu, by toggle() or
// by a horizontal drag when the touch mode allows it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	public interface OnOpenListener {
		void onOpen();
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private OnOpenListener openListener;
	private Drawable shadow;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean menuShowing;
	private float downX;
	private float downY;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		behind.setVisibility(INVISIBLE);
		setWillNotDraw(false);
	}

	public void setContent(View content) {
		above.removeAllViews();
		above.addView(content);
	}

	public void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId, null);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		behind.setPadding(0, 0, behindOffset, 0);
		if (menuShowing) {
			slideTo(openX());
		}
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		boolean was = menuShowing;
		menuShowing = true;
		slideTo(openX());
		if (!was && openListener != null) {
			openListener.onOpen();
		}
	}

	public void showContent() {
		menuShowing = false;
		slideTo(0);
	}

	private int openX() {
		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return Math.max(0, width - behindOffset);
	}

	/**
	 * Moves the content to x at once; in the library, toggle, showMenu and showContent animate the
	 * slide with a scroller, but this stub jumps to the new position with no animation.
	 */
	private void slideTo(float x) {
		above.setTranslationX(x);
		behind.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		float open = openX() > 0 ? x / openX() : 0;
		// Fading here lowers the menu view's own alpha as the content closes over it; the library
		// instead draws a black layer over the menu, with fadeDegree scaling that layer's opacity.
		behind.setAlpha(1 - fadeDegree * (1 - open));
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float x = above.getTranslationX();
		if (shadow != null && shadowWidth > 0 && x > 0) {
			shadow.setBounds((int) x - shadowWidth, 0, (int) x, getHeight());
			shadow.draw(canvas);
		}
	}

	private boolean touchAllowed(float x) {
		if (menuShowing) {
			// the part of the content still in view closes the menu
			return x >= above.getTranslationX();
		}
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		return touchModeAbove == TOUCHMODE_MARGIN && x <= touchSlop * 3;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (!dragging && touchAllowed(downX) && Math.abs(dx) > touchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - downY) && (menuShowing ? dx < 0 : dx > 0)) {
				dragging = true;
			}
			return dragging;
		default:
			dragging = false;
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return menuShowing && touchAllowed(downX);
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				float start = menuShowing ? openX() : 0;
				slideTo(Math.max(0, Math.min(openX(), start + ev.getX() - downX)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (above.getTranslationX() > openX() / 3f && !(menuShowing && above.getTranslationX() < openX() * 2f / 3)) {
					showMenu();
				} else {
					showContent();
				}
			} else if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				// a tap on the content still in view closes the menu
				showContent();
			}
			return true;
		default:
			return false;
		}
	}
}
