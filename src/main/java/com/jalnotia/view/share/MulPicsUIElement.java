/*
 * Draws up to nine pictures of a post inside a host view without child views. bind sizes each
 * picture element through its layout params and starts its load. onWWOMeasure then sums the row
 * heights, and onWWOLayout places the elements in a three-column grid. Touches on the host go to a
 * gesture detector, and onSingleTapUp matches the tap against each visible element's bounds to
 * report which picture was hit.
 */
package com.jalnotia.view.share;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.config.AppConstants;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.response.main.TieziAddData1;
import com.jalnotia.utils.common.ImageUtils;
import com.jalnotia.view.flatview.GestureDetectorWWO;
import com.jalnotia.view.flatview.ImageElement;
import com.jalnotia.view.flatview.ImageElementTarget;
import com.jalnotia.view.flatview.UIElementGroup;
import com.jalnotia.view.flatview.UIElementHost;

import java.util.List;

/**
 * A post's pictures drawn by the host: one picture alone takes the given width at its own aspect
 * ratio, more go three to a row in squares. A tap on a picture reports the picture's index (0 to
 * 8) and the bound position to the click listener.
 */
public class MulPicsUIElement extends UIElementGroup implements GestureDetectorWWO.OnGestureListener {

	/**
	 * The nine elements and their targets are made once. bind only shows, hides and resizes them,
	 * so a list longer than nine is cut to its first nine.
	 */
	private final ImageElement[] pics = new ImageElement[9];
	private final ImageElementTarget[] targets = new ImageElementTarget[9];
	/**
	 * The same gap separates columns and rows.
	 */
	private final int gap;
	private String picLoadTag = AppConstants.DEFAULT_LOAD_TAG;
	private CartActionListener clickListener;
	/**
	 * width comes from bind and becomes the measured width whatever spec the parent gives.
	 * position is handed back unchanged on taps.
	 */
	private int width, position;
	GestureDetectorWWO gestureScanner;

	public MulPicsUIElement(UIElementHost host) {
		super(host);
		gap = getResources().getDimensionPixelOffset(R.dimen.small5_size);
		for (int i = 0; i < pics.length; i++) {
			pics[i] = new ImageElement(host);
			pics[i].setLayoutParams(new ViewGroup.MarginLayoutParams(0, 0));
			pics[i].setVisibility(View.GONE);
			addElement(pics[i]);
			// Each target loads into the element at the same index, so a load always lands in its
			// own cell.
			targets[i] = new ImageElementTarget(getResources(), pics[i]);
		}
		// The touch listener is set on the host view itself, and a view keeps one such listener,
		// so another element on the same host setting one would replace this.
		gestureScanner = new GestureDetectorWWO(getContext(), this, null);
		((View) mHost).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureScanner.onTouchEvent(event);
			}
		});
	}

	public void setPicLoadTag(String picLoadTag) {
		this.picLoadTag = picLoadTag;
	}

	public void setClickListener(CartActionListener listener) {
		this.clickListener = listener;
	}

	/** width: the room in pixels; index: the position handed to the click listener. */
	public final void bindMultiPics(TieziAddData1 data, int width, int index) {
		bind(data.pics, width, index);
	}

	public final void bindMultiPicsAlt(TieziAddData1 data, int width, int index) {
		bind(data.pics, width, index);
	}

	public final void bindSinglePics(TieziAddData data, int width) {
		bind(data.pics, width, 0);
	}

	private void bind(List<PicInfo> list, int width, int index) {
		this.width = width;
		this.position = index;
		// A null list counts as empty, which hides every cell.
		int count = list == null ? 0 : Math.min(list.size(), pics.length);
		// With width 300 and gap 6, side is (300 - 12) / 3 = 96, so three cells and two gaps fill
		// the 300 exactly.
		int side = (width - 2 * gap) / 3;
		for (int i = 0; i < pics.length; i++) {
			if (i < count) {
				ViewGroup.MarginLayoutParams lp = pics[i].getLayoutParams();
				if (count == 1) {
					PicInfo pic = list.get(0);
					lp.width = width;
					// A lone picture keeps its aspect ratio. At width 300, an 800x600 picture gets
					// height 300 * 600 / 800 = 225, and a non-positive stored width falls back to
					// a square.
					lp.height = pic.width > 0 ? width * pic.height / pic.width : width;
				} else {
					lp.width = side;
					lp.height = side;
				}
				// The old drawable is cleared and the target reset before loading, so a reused
				// cell does not show the previous post's picture.
				pics[i].setImageDrawable(null);
				pics[i].setVisibility(View.VISIBLE);
				targets[i].reset();
				// A lone picture loads opath, and grid cells load spath.
				ImageUtils.load(getContext(), targets[i], count == 1 ? list.get(i).opath : list.get(i).spath, picLoadTag);
			} else {
				// Cells beyond the count cancel any load still pending, so it cannot fill a hidden
				// cell later.
				targets[i].cancel();
				pics[i].setVisibility(View.GONE);
			}
		}
		requestLayout();
	}

	@Override
	protected void onWWOMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < pics.length; i++) {
			if (pics[i].getVisibility() != View.GONE) {
				ViewGroup.MarginLayoutParams lp = pics[i].getLayoutParams();
				pics[i].measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY));
				// Rows share one height, so only each row's first cell adds to the total. With
				// five grid pictures of side 96 and gap 6, this gives 96 + 6 + 96 = 198.
				if (i % 3 == 0) {
					height += (i == 0 ? 0 : gap) + lp.height;
				}
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onWWOLayout(int left, int top, int right, int bottom) {
		for (int i = 0; i < pics.length; i++) {
			ImageElement pic = pics[i];
			// For i = 4 with side 96 and gap 6, x = 1 * 102 = 102 and y = 1 * 102 = 102. A lone
			// picture sits at 0, 0.
			int x = (i % 3) * (pic.getMeasuredWidth() + gap);
			int y = (i / 3) * (pic.getMeasuredHeight() + gap);
			layoutElement(pic, x, y, pic.getMeasuredWidth(), pic.getMeasuredHeight());
		}
	}

	@Override
	public boolean swapHost(UIElementHost host) {
		// When the element leaves its host, every target's request is cancelled first, so no load
		// finishes into an element without a host.
		if (host == null) {
			for (ImageElementTarget target : targets) {
				cancelImageRequest(target);
			}
		}
		return super.swapHost(host);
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
		// The tap point is truncated to int and tested against each visible element's bounds in
		// index order; the first hit wins. A hit still counts as handled when no listener is set.
		for (int i = 0; i < pics.length; i++) {
			if (pics[i].getVisibility() != View.GONE && pics[i].mBounds.contains((int) e.getX(), (int) e.getY())) {
				if (clickListener != null) {
					clickListener.onAction(i, position);
				}
				return true;
			}
		}
		// A tap outside every visible picture is left unhandled.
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
