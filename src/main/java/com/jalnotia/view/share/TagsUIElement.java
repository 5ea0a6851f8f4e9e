/*
 * Draws up to seven tags of a post inside a host view without child views. bind fills each tag as
 * text and hides the unused ones. onWWOMeasure and onWWOLayout walk the visible tags in the same
 * wrapping order, so the measured height matches the placed rows. Touches on the host go to a
 * gesture detector, and onSingleTapUp matches a tap against each visible tag's bounds.
 */
package com.jalnotia.view.share;

import android.view.MotionEvent;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.response.main.TieziCates;
import com.jalnotia.view.flatview.GestureDetectorWWO;
import com.jalnotia.view.flatview.TextElement;
import com.jalnotia.view.flatview.UIElementGroup;
import com.jalnotia.view.flatview.UIElementHost;

import java.util.List;

/**
 * A post's tags drawn by the host as "[name]", left to right, wrapping to the next line. A tap on
 * a tag reports the tag's index (0 to 6) and the bound position to the click listener.
 */
public class TagsUIElement extends UIElementGroup implements GestureDetectorWWO.OnGestureListener {

	/**
	 * Seven tags at most are ever shown; further tags in the list are dropped.
	 */
	private final TextElement[] tags = new TextElement[7];
	private final int gap;
	private CartActionListener clickListener;
	private int position;
	GestureDetectorWWO gestureScanner;

	public TagsUIElement(UIElementHost host) {
		super(host);
		// One gap is used both between tags on a line and between lines.
		gap = getResources().getDimensionPixelOffset(R.dimen.small10_size);
		for (int i = 0; i < tags.length; i++) {
			tags[i] = new TextElement(host);
			tags[i].setTextColor(0xFF4A90C2);
			tags[i].setVisibility(View.GONE);
			addElement(tags[i]);
		}
		// The touch listener goes on the host view, and a view keeps one such listener, so another
		// element on the same host setting one would replace this.
		gestureScanner = new GestureDetectorWWO(getContext(), this, null);
		((View) mHost).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureScanner.onTouchEvent(event);
			}
		});
	}

	public void setClickListener(CartActionListener listener) {
		this.clickListener = listener;
	}

	public final void bindData(TieziAddData1 tiezi, int position) {
		bind(tiezi.cates, position);
	}

	public final void bindSimpleData(TieziAddData tiezi) {
		bind(tiezi.cates, 0);
	}

	private void bind(List<TieziCates> cates, int position) {
		this.position = position;
		for (int i = 0; i < tags.length; i++) {
			// A null list hides every tag, which makes the measured height 0.
			if (cates != null && i < cates.size()) {
				tags[i].setText("[" + cates.get(i).name + "]");
				tags[i].setVisibility(View.VISIBLE);
			} else {
				tags[i].setVisibility(View.GONE);
			}
		}
		requestLayout();
	}

	@Override
	protected void onWWOMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// Tags are measured unconstrained, so each keeps its full one-line width.
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int x = 0, height = 0, lineHeight = 0;
		for (TextElement tag : tags) {
			if (tag.getVisibility() == View.GONE) {
				continue;
			}
			tag.measure(unspecified, unspecified);
			// A tag wraps only when something already sits on the line, so a tag wider than the
			// row still takes a line of its own. With width 300, gap 10 and tags 120, 120, 100: x
			// goes 0 to 130 to 260, and 260 + 100 > 300 wraps the third tag.
			if (x > 0 && x + tag.getMeasuredWidth() > width) {
				x = 0;
				height += lineHeight + gap;
				lineHeight = 0;
			}
			// x includes the trailing gap, so the next tag fits only if the gap and the tag
			// together fit.
			x += tag.getMeasuredWidth() + gap;
			lineHeight = Math.max(lineHeight, tag.getMeasuredHeight());
		}
		// The last line's height is added here, because the loop adds a line's height only when a
		// later tag wraps.
		setMeasuredDimension(width, height + lineHeight);
	}

	@Override
	protected void onWWOLayout(int left, int top, int right, int bottom) {
		// This walk must stay the same as the measuring walk, or tags would be placed outside the
		// measured height.
		int width = right - left;
		int x = 0, y = 0, lineHeight = 0;
		for (TextElement tag : tags) {
			if (tag.getVisibility() == View.GONE) {
				continue;
			}
			if (x > 0 && x + tag.getMeasuredWidth() > width) {
				x = 0;
				y += lineHeight + gap;
				lineHeight = 0;
			}
			layoutElement(tag, x, y, tag.getMeasuredWidth(), tag.getMeasuredHeight());
			x += tag.getMeasuredWidth() + gap;
			lineHeight = Math.max(lineHeight, tag.getMeasuredHeight());
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Every down is accepted. The host's touch listener returns the detector's result as
		// whether the touch was consumed.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		for (int i = 0; i < tags.length; i++) {
			// The first visible tag whose bounds hold the truncated tap point wins. The hit counts
			// as handled even when no listener is set.
			if (tags[i].getVisibility() != View.GONE && tags[i].mBounds.contains((int) e.getX(), (int) e.getY())) {
				if (clickListener != null) {
					clickListener.onAction(i, position);
				}
				return true;
			}
		}
		// A tap outside every visible tag is left unhandled.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
