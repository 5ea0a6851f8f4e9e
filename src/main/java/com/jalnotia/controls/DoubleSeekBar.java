/*
 * A range picker that draws a row of labelled nodes under a track and lets the user drag two
 * handles to choose a start node and an end node. onSizeChanged works out every layout size from
 * the view height, and refreshThumbs then places both thumb rectangles at the positions of the
 * current nodes. Touch events go through a GestureDetector. onDown records which thumb was hit,
 * onScroll moves that thumb, and ACTION_UP in onTouchEvent snaps both thumbs back onto node
 * positions. Each onDraw reads startNode and endNode back from the thumb positions by rounding,
 * normalizes them, reports them to the listener and then paints.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.Styleables;
import com.jalnotia.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DoubleSeekBar extends View implements GestureDetector.OnGestureListener {

	/**
	 * 上下文
	 */

	private Context context;

	/**
	 * 绘图画笔
	 */
	private TextPaint textPaint;

	/**
	 * 两个节点的距离
	 */
	private float stepWidth;

	/**
	 * ListNode
	 */
	private List nodes = new ArrayList();

	/**
	 * Built in initView with this view as its listener, and fed every event from onTouchEvent.
	 */
	private GestureDetector gestureDetector = null;

	private OnRangeChangedListener onValueChangedListener;

	/**
	 * 轨道
	 */
	private Drawable lineDrawable, selectedLineDrawable;

	/**
	 * All of these are fractions of the height, set in onSizeChanged, and stay zero until the
	 * first size change.
	 */
	private float viewHeight, viewWidth, trackHeight, labelHeight, sidePadding,
			lineTop, lineBottom, selectedTop, selectedBottom;

	/**
	 * Inset from the thumb rectangle's top when the handle drawable is drawn; thumbOffsetX is
	 * taken off both the left and right sides.
	 */
	private final int thumbOffsetY = (int) DensityUtil.dpToPx(10);

	private final int thumbOffsetX = (int) DensityUtil.dpToPx(5);

	/**
	 * Both must be elements of nodes, because thumb positions come from nodes.indexOf of these
	 * references.
	 */
	private SeekNode startNode;
	private SeekNode endNode;

	/**
	 * 轨道的区域
	 */
	private RectF trackRect;
	/**
	 * Each thumb rectangle is sidePadding*2 wide, which equals trackHeight, and spans the track's
	 * height; tickRect is the label row along the bottom 30% of the view.
	 */
	private RectF tickRect, lowerThumbRect, upperThumbRect;

	private float lowerThumbX, upperThumbX; // 滑块在X轴的位置

	private Drawable handlerDrawable;

	private int pressedThumb = -1; // 1表示最小，2表示最大，-1表示无

	public DoubleSeekBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public DoubleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				Styleables.QSeekBar);

		lineDrawable = typedArray.getDrawable(0);

		selectedLineDrawable = typedArray
				.getDrawable(2);

		handlerDrawable = typedArray.getDrawable(1);

		typedArray.recycle();

		initView();
	}

	/**
	 * Clamps to [0, viewWidth - 4*sidePadding], which leaves room for one thumb width between the
	 * lower thumb's right edge and the upper thumb's maximum right edge. With width 400 and height
	 * 100, sidePadding is 25, so the lower thumb stops at 300.
	 */
	private synchronized void moveLowerThumb(float delta) {
		lowerThumbX += delta;
		if (lowerThumbX >= viewWidth - sidePadding * 4) {
			lowerThumbX = viewWidth - sidePadding * 4;
		} else if (lowerThumbX <= 0) {
			lowerThumbX = 0;
		}
		lowerThumbRect.set(lowerThumbX, trackRect.top, lowerThumbX
				+ sidePadding * 2, trackRect.bottom);

		// While the lower thumb is dragged right into the upper one, the upper thumb is pushed by
		// the same delta.
		if (lowerThumbRect.right >= upperThumbRect.left && pressedThumb == 1
				&& delta > 0) {
			moveUpperThumb(delta);
		}

	}

	/**
	 * Runs before any size is known, so the refreshThumbs call here lays everything out at zero
	 * width until onSizeChanged runs it again.
	 */
	private void initView() {

		gestureDetector = new GestureDetector(getContext(), this);

		if (lineDrawable == null)
			lineDrawable = context.getResources().getDrawable(
					R.drawable.double_seekbar_line);

		if (selectedLineDrawable == null)
			selectedLineDrawable = context.getResources().getDrawable(
					R.drawable.double_seekbar_line_selected);

		if (handlerDrawable == null)
			handlerDrawable = context.getResources().getDrawable(
					R.drawable.double_seekbar_handler);

		trackRect = new RectF();
		tickRect = new RectF();
		lowerThumbRect = new RectF();
		upperThumbRect = new RectF();

		// Starts from a TextView's paint and then overrides it; the same paint also draws the tick
		// dots.
		textPaint = new TextView(context).getPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(context.getResources().getColor(
				R.color.edittext_hint_color));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setFakeBoldText(true);
		textPaint.setTextSize(DensityUtil.dpToPx(12));

		// Default pair of nodes, kept until setValues replaces the list.
		nodes.add(startNode = new SeekNode(0, "0km"));
		nodes.add(endNode = new SeekNode(100, "100km"));

		refreshThumbs();
	}

	/**
	 * Clamps to [2*sidePadding, viewWidth - 2*sidePadding], so the right edge never passes the
	 * view. With width 400 and height 100 the range is 50 to 350.
	 */
	private synchronized void moveUpperThumb(float delta) {
		upperThumbX += delta;
		if (upperThumbX >= viewWidth - sidePadding * 2) {
			upperThumbX = viewWidth - sidePadding * 2;
		} else if (upperThumbX <= sidePadding * 2) {
			upperThumbX = sidePadding * 2;
		}
		upperThumbRect.set(upperThumbX, trackRect.top, upperThumbX
				+ sidePadding * 2, trackRect.bottom);

		// Mirror of moveLowerThumb: while the upper thumb is dragged left into the lower one, the
		// lower thumb is pushed along.
		if (upperThumbRect.left <= lowerThumbRect.right && pressedThumb == 2
				&& delta < 0) {

			moveLowerThumb(delta);
		}

	}

	private void refreshThumbs() {
		// The spacing between nodes fits node centres across the padded width. With width 400,
		// sidePadding 25 and 5 nodes, this gives 350/4 = 87.5. A thumb's left edge is
		// index*stepWidth, so its centre (left + sidePadding) lands on the tick at stepWidth*i +
		// sidePadding drawn in onDraw.
		stepWidth = (viewWidth - sidePadding * 2) / (nodes.size() - 1);

		trackRect.set(0, 0, viewWidth, trackHeight);
		tickRect.set(sidePadding, viewHeight - labelHeight, viewWidth
				- sidePadding, viewHeight);

		normalizeNodes();

		lowerThumbX = nodes.indexOf(startNode) * stepWidth;
		upperThumbX = nodes.indexOf(endNode) * stepWidth;
		lowerThumbRect.set(lowerThumbX, trackRect.top, lowerThumbX
				+ sidePadding * 2, trackRect.bottom);

		upperThumbRect.set(upperThumbX, trackRect.top, upperThumbX
				+ sidePadding * 2, trackRect.bottom);

		invalidate();
	}

	/**
	 * 保证node的区间正确
	 */
	private void normalizeNodes() {
		if (nodes == null || 0 == nodes.size())
			return;

		if (nodes.indexOf(startNode) < 0) {
			startNode = (SeekNode) nodes.get(0);
		}
		// Steps startNode back one node at a time. For indices start 3 and end 2, start moves to 2
		// and then to 1, and the loop stops. If end is at index 0 or is missing, start reaches 0
		// and the pair becomes nodes 0 and 1.
		while (nodes.indexOf(startNode) >= nodes.indexOf(endNode)) {
			if (nodes.indexOf(startNode) > 0)
				startNode = (SeekNode) nodes.get(nodes.indexOf(startNode) - 1);
			if (nodes.indexOf(startNode) <= 0) {
				startNode = (SeekNode) nodes.get(0);
				endNode = (SeekNode) nodes.get(1);
			}
		}

		while (nodes.indexOf(endNode) > nodes.size() - 1) {
			endNode = (SeekNode) nodes.get(nodes.size() - 1);
			normalizeNodes();
		}
	}

	/**
	 * Returns the selected start and end nodes
	 */
	public final SeekNode[] getValues() {
		// Holds whatever pair the last onDraw or setValues left behind.
		return new SeekNode[] { startNode, endNode };
	}

	/**
	 * Hit-tests the lower thumb first, so the lower thumb wins where the two overlap. A touch
	 * outside both thumbs clears the selection.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (lowerThumbRect.contains(e.getX(), e.getY())) {
				pressedThumb = 1;

			} else if (upperThumbRect.contains(e.getX(), e.getY())) {
				pressedThumb = 2;
			} else {
				pressedThumb = -1;
			}

		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		lineDrawable.setBounds((int) sidePadding / 2, (int) lineTop,
				(int) (viewWidth - sidePadding / 2.0f), (int) lineBottom);
		lineDrawable.draw(canvas);

		float lowerThumbLeft = lowerThumbRect.left;
		// Rounds the thumb's left edge to the nearest node index. With stepWidth 87.5 and left
		// 180, this gives (int)(2.06 + 0.5) = 2.
		startNode = (SeekNode) nodes.get((int) (lowerThumbLeft / stepWidth
				+ 0.5));

		float upperThumbLeft = upperThumbRect.left;

		// At its maximum, the upper thumb's left edge equals viewWidth - trackHeight, because
		// trackHeight is the thumb width; that case is pinned to the last node.
		if (Math.abs(viewWidth - trackHeight - upperThumbLeft) < 0.000001) {
			endNode = (SeekNode) nodes.get(nodes.size() - 1);
		} else {
			endNode = (SeekNode) nodes
					.get((int) (upperThumbLeft / stepWidth + 0.5));
		}

		// When both thumbs round to the same node, this moves the start node back so the range
		// stays non-empty.
		normalizeNodes();

		// Fires on every draw, including redraws that do not change the nodes.
		if (onValueChangedListener != null) {
			onValueChangedListener.onValueChanged(startNode, endNode);
		}

		// The width of "x" serves as the offset that puts labels below the centre of the label
		// row.
		float tickHeight = textPaint.measureText("x");
		float labelY = tickRect.centerY() + tickHeight;
		int count = 0;
		// Each node gets a dot at the top of the label row and a centred label below it, at the
		// same x as a thumb's centre. count always equals i.
		for (int i = 0; i < nodes.size(); i++) {
			canvas.drawCircle(stepWidth * count + sidePadding, tickRect.top,
					4.0f, textPaint);
			canvas.drawText(((SeekNode) nodes.get(count)).getLabel(), stepWidth
					* count + sidePadding, labelY, textPaint);
			count++;
		}

		// The highlighted segment runs from one thumb's centre to the other's.
		selectedLineDrawable.setBounds((int) lowerThumbRect.centerX(),
				(int) selectedTop, (int) upperThumbRect.centerX(),
				(int) selectedBottom);

		selectedLineDrawable.draw(canvas);

		// 设置背景图
		if (pressedThumb == 1) {
			// One drawable draws both handles, so its state is set again before each draw; the
			// thumb being dragged gets the pressed state.
			handlerDrawable.setState(new int[] { android.R.attr.state_pressed });
			handlerDrawable.setBounds((int) lowerThumbRect.left + thumbOffsetX,
					(int) lowerThumbRect.top + thumbOffsetY,
					(int) lowerThumbRect.right - thumbOffsetX,
					(int) lowerThumbRect.bottom);
			handlerDrawable.draw(canvas);
			handlerDrawable.setState(new int[] { android.R.attr.state_empty });
			handlerDrawable.setBounds((int) upperThumbRect.left + thumbOffsetX,
					(int) upperThumbRect.top + thumbOffsetY,
					(int) upperThumbRect.right - thumbOffsetX,
					(int) upperThumbRect.bottom);
			handlerDrawable.draw(canvas);

		} else if (pressedThumb == 2) {

			handlerDrawable.setState(new int[] { android.R.attr.state_empty });
			handlerDrawable.setBounds((int) lowerThumbRect.left + thumbOffsetX,
					(int) lowerThumbRect.top + thumbOffsetY,
					(int) lowerThumbRect.right - thumbOffsetX,
					(int) lowerThumbRect.bottom);
			handlerDrawable.draw(canvas);
			handlerDrawable.setState(new int[] { android.R.attr.state_pressed });
			handlerDrawable.setBounds((int) upperThumbRect.left + thumbOffsetX,
					(int) upperThumbRect.top + thumbOffsetY,
					(int) upperThumbRect.right - thumbOffsetX,
					(int) upperThumbRect.bottom);
			handlerDrawable.draw(canvas);

		} else {

			handlerDrawable.setState(new int[] { android.R.attr.state_empty });
			handlerDrawable.setBounds((int) lowerThumbRect.left + thumbOffsetX,
					(int) lowerThumbRect.top + thumbOffsetY,
					(int) lowerThumbRect.right - thumbOffsetX,
					(int) lowerThumbRect.bottom);
			handlerDrawable.draw(canvas);
			handlerDrawable.setState(new int[] { android.R.attr.state_empty });
			handlerDrawable.setBounds((int) upperThumbRect.left + thumbOffsetX,
					(int) upperThumbRect.top + thumbOffsetY,
					(int) upperThumbRect.right - thumbOffsetX,
					(int) upperThumbRect.bottom);
			handlerDrawable.draw(canvas);
		}

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceX is the previous x minus the current x, so it is negated to get the movement to
		// the right.
		if (1 == pressedThumb) {

			moveLowerThumb(-distanceX);
		}

		else if (2 == pressedThumb) {
			moveUpperThumb(-distanceX);
		}

		// Redraw recomputes startNode and endNode from the moved rectangles.
		invalidate();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		viewHeight = h;
		viewWidth = w;
		// For height 100, the track is the top 50 px and labels take 30 px. The line drawable
		// spans y 14 to 46, the selected segment spans y 20 to 40, and sidePadding is 25.
		trackHeight = viewHeight * 0.5f;
		labelHeight = viewHeight * 0.3f;
		sidePadding = trackHeight / 2.0f;
		lineTop = viewHeight * 0.14f;
		lineBottom = viewHeight * 0.46f;
		selectedTop = viewHeight * 0.2f;
		selectedBottom = viewHeight * 0.4f;
		refreshThumbs();

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// On release after dragging, the thumbs snap to the nodes worked out in the last draw, and
		// then the press is cleared.
		if ((event.getAction() == MotionEvent.ACTION_UP && pressedThumb != -1)) {
			normalizeNodes();
			lowerThumbX = nodes.indexOf(startNode) * stepWidth;
			upperThumbX = nodes.indexOf(endNode) * stepWidth;
			lowerThumbRect.set(lowerThumbX, trackRect.top, lowerThumbX
					+ sidePadding * 2, trackRect.bottom);
			upperThumbRect.set(upperThumbX, trackRect.top, upperThumbX
					+ sidePadding * 2, trackRect.bottom);
			invalidate();
			pressedThumb = -1;
		}
		// Always consumes the event, so this view keeps receiving the rest of the gesture.
		return true;
	}

	public void setOnValueChangedlistener(OnRangeChangedListener acl) {
		onValueChangedListener = acl;
	}

	/**
	 * The list is stored by reference. mins falls back to 0 when it is out of range or not below
	 * maxs, and maxs is clamped to the last index. For 5 nodes, mins 3 and maxs 2 give nodes 0 and
	 * 2; maxs 9 gives end node 4.
	 */
	public void setValues(List nodes, int mins, int maxs) {
		if (nodes == null || nodes.isEmpty() || nodes.size() < 2) {
			throw new RuntimeException("nodes size must not null and > 1!");
		}
		this.nodes = nodes;
		startNode = (SeekNode) nodes.get((mins >= nodes.size()) ? 0
				: ((mins >= maxs) ? 0 : mins));
		endNode = (SeekNode) nodes
				.get((maxs >= nodes.size()) ? nodes.size() - 1 : maxs);

		refreshThumbs();
	}
}
