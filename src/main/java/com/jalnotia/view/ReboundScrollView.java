/*
 * When a drag reaches either end of the scroll range, the single child view follows the finger at
 * half speed from saved bounds, then on release animates back and is laid out at those bounds. The
 * child is found once, after inflation; with no child, touches get only normal ScrollView
 * handling.
 */
package com.jalnotia.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 自定义ScrollView的回弹效果：滚动到顶部或底部时在onTouchEvent中移动子View的位置，然后在up事件中以动画效果恢复原位置，从而对外表现为：ScrollView的下拉回弹效果。
 * 
 */
public class ReboundScrollView extends ScrollView {

	private View contentView;

	/**
	 * Empty while no pull is under way; otherwise the child's bounds from before the pull began.
	 */
	private Rect originalRect = new Rect();

	/**
	 * False on the first move after a release, so that move only records its Y and adds no offset.
	 */
	private boolean isPulling = false;

	private float lastTouchY;

	public ReboundScrollView(Context context, AttributeSet as) {
		super(context, as);
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// A non-empty originalRect means the content was pulled out of place. The content
				// animates back over 200 ms and is laid out at its saved bounds. The pull state is
				// reset on every release.
				boolean isNeedAnimation = !originalRect.isEmpty();
				if (isNeedAnimation) {
					TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
					anim.setDuration(200);
					contentView.startAnimation(anim);
					contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
					Log.e("jj", "回归："+originalRect.left+","+originalRect.top+","+originalRect.right+","+originalRect.bottom);
					originalRect.setEmpty();
				}
				isPulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				// dy is positive when the finger moves up: going from Y 300 to 280 gives dy 20.
				int dy = (int) (lastTouchY - y);
				if (!isPulling) {
					dy = 0;
				}
				lastTouchY = y;

				// offSet is the largest scroll position, so scrollY of 0 or offSet means the top
				// or bottom edge.
				int offSet = contentView.getMeasuredHeight() - getHeight();
				int scrollY = getScrollY();
				Log.e("jj", "scrolly="+scrollY);
				if (scrollY==0||scrollY==offSet) {
					if (originalRect.isEmpty()) {
						originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
					}
					Log.e("jj", "矩形："+contentView.getLeft()+","+contentView.getTop()+","+contentView.getRight()+","+contentView.getBottom());
					// The child moves by half of dy, so a 20-pixel drag shifts it 10 pixels,
					// downward when pulling down at the top.
					contentView.layout(contentView.getLeft(), contentView.getTop() - dy / 2, contentView.getRight(), contentView
							.getBottom() - dy / 2);
				}
				isPulling = true;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
