/*
 * Draws a slider over a list of SeekNode values with one thumb that is dragged and then snaps to a
 * node. onSizeChanged derives every measure from the view height, and updateLayout turns them into
 * the step width and the track, label and thumb rectangles. Touches go through a GestureDetector:
 * onDown arms a drag on the thumb, onScroll moves it, and ACTION_UP snaps it. onDraw picks the
 * selected node from the thumb position and reports it to the listener.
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

/**
 *
 * TypeName: SingleSeekBar
 * @description: seek bar with a single handle snapping to nodes
 */
public class SingleSeekBar extends View implements GestureDetector.OnGestureListener
{

	/**
	 * Arms a drag only when the press lands inside thumbRect. The false return does not end the
	 * gesture, because onTouchEvent returns true regardless.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		if (e.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (this.thumbRect.contains(e.getX(), e.getY()))
			{
				this.touchState = LEFT_BOOK_FLAG;
			}
			else
			{
				this.touchState = UNTOUCHED_FLAG;
			}
		}
		return false;
	}

	/**
	 * Layers are drawn in order: static track, dots and labels, the selected track up to the thumb
	 * centre, then the thumb on top.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		// 画轨道
		this.lineDrawable.setBounds((int) (padding / 2), (int)lineTop, (int) (width - padding / 2), (int)lineBottom);
		lineDrawable.draw(canvas);

		// 计算选中的
		float left = this.thumbRect.left;
		// (int)(x + 0.5) rounds because x is never negative, and the clamp on thumbX keeps the
		// index within 0 to size-1. With a step of 87.5, left 130 gives index 1 and left 132 gives
		// index 2. A zero step picks node 0.
		this.selectedNode = this.nodes.get(stepWidth > 0 ? (int) (left / stepWidth + 0.5) : 0);
		clampSelected();

		// Fires on every draw, so during a drag the same node may be reported many times.
		if (this.valueListener != null)
		{
			OnValueChangedListener listener = this.valueListener;
			SeekNode node = this.selectedNode;
			listener.onValueChanged(node);
		}

		float labelTop = labelRect.centerY()
				+ labelPaint.measureText("x");

		// 画圆点和label文字
		for (int i = 0; i < this.nodes.size(); i++)
		{
			// The dot x, stepWidth·i + padding, equals the thumb centre when the thumb rests on
			// node i, because the thumb is 2·padding wide.
			canvas.drawCircle(this.stepWidth * i + padding, labelRect.top, 4, labelPaint);

			// 画label
			canvas.drawText(this.nodes.get(i).getLabel(),
					this.stepWidth * i + padding, labelTop, labelPaint);
		}

		// 画选中的轨道
		this.selectedLineDrawable.setBounds((int) selectedLeft, (int)selectedTop, (int) (thumbRect.centerX()), (int) selectedBottom);
		this.selectedLineDrawable.draw(canvas);

		// 画thumb
		if (this.touchState == LEFT_BOOK_FLAG)
		{
			// Both branches use the same inset bounds; only the drawable state differs.
			this.handleDrawable.setState(new int[] { android.R.attr.state_pressed });
			this.handleDrawable.setBounds((int) thumbRect.left + this.thumbSideOffset,
					(int) thumbRect.top + this.thumbTopOffset, (int) thumbRect.right - this.thumbSideOffset, (int) thumbRect.bottom);
			this.handleDrawable.draw(canvas);
		}
		else
		{
			this.handleDrawable.setState(new int[] { android.R.attr.state_empty });
			this.handleDrawable.setBounds((int) thumbRect.left + this.thumbSideOffset,
					(int) thumbRect.top + this.thumbTopOffset, (int) thumbRect.right - this.thumbSideOffset, (int) thumbRect.bottom);
			this.handleDrawable.draw(canvas);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{

	}

	/**
	 * GestureDetector gives distanceX as the previous x minus the current x, so it is negated to
	 * move the thumb with the finger. invalidate also makes onDraw recompute the selected node.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// 平移
		if (LEFT_BOOK_FLAG == this.touchState)
		{
			moveThumb(-distanceX);
		}

		invalidate();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		this.height = h;
		this.width = w;

		trackHeight = height * trackHeightFactor;
		this.labelHeight = height * labelHeightFactor;

		this.padding = (this.trackHeight) / 2;

		//静态线的高宽，与手柄高宽
		this.lineTop = height * percentageLineTop;
		this.lineBottom = height * percentageLineBottom;
		this.selectedTop = height * percentagePressedLineTop;
		this.selectedBottom = height * percentagePressedLineBottom;
		this.selectedLeft = height * percentagePressedLineLeft + padding / 2 - DensityUtil.dipToPx(3);
		// 重新设置坐标
		updateLayout();

		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		gestureDetector.onTouchEvent(event);
		// On release after an armed drag, the thumb snaps to the node chosen by the latest onDraw.
		// It is clamped first so an index of -1 cannot give a negative x.
		if (MotionEvent.ACTION_UP == event.getAction() && this.touchState != UNTOUCHED_FLAG)
		{
			clampSelected();

			this.thumbX = stepWidth * nodes.indexOf(selectedNode);
			this.thumbRect.set(thumbX, this.trackRect.top, ((padding * 2) + thumbX),
					this.trackRect.bottom);
			this.invalidate();
			this.touchState = UNTOUCHED_FLAG;

		}
		return true;
	}

	public void setOnValueChangedlistener(OnValueChangedListener listener)
	{
		this.valueListener = listener;
	}

	/**
	 * Throws on a null or empty list. An index below 0 or at least the size selects the last node,
	 * so with three nodes, 5 or -1 picks node 2. The list itself is kept, not copied.
	 */
	public void setValues(List<SeekNode> nodes, int index)
	{
		if (nodes == null || nodes.isEmpty())
		{
			throw new RuntimeException("nodes size must not empty!");
		}

		this.nodes = nodes;
		SeekNode selected;
		if (index >= nodes.size() || index < 0)
		{
			selected = nodes.get(nodes.size() - 1);
		}
		else
		{
			selected = nodes.get(index);
		}

		this.selectedNode = selected;

		// 重新设置坐标
		updateLayout();

	}

	/**
	 * Attribute drawables are read before initView, which substitutes defaults only for those that
	 * are missing; index 1 is the handle and index 2 the selected track.
	 */
	public SingleSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.QSeekBar);
		this.lineDrawable = a.getDrawable(0);
		this.selectedLineDrawable = a.getDrawable(2);
		this.handleDrawable = a.getDrawable(1);

		initView();

		a.recycle();
	}

	public SingleSeekBar(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	/**
	 * Field initializers run before the constructor body, so nodes already exists when initView
	 * adds the default nodes.
	 */
	private List<SeekNode> nodes = new ArrayList<SeekNode>();
	private SeekNode selectedNode;
	private OnValueChangedListener valueListener;

	private Context context;

	// 手势探测器
	private GestureDetector gestureDetector = null;

	// 间距
	private float padding;
	// 每个间隔宽
	private float stepWidth;
	// 宽
	private float width;
	// 高
	private float height;
	// 滑块的x
	private float thumbX;
	// 轨道高度
	private float trackHeight;

	//绘制 静态线的高宽,即上下边距
	private float lineTop;
	private float lineBottom;
	
	//绘制 动态线的上下边距
	private float selectedTop;
	private float selectedBottom;
	private float selectedLeft;

	// 轨道所构成矩形
	private RectF trackRect;
	// label所构成矩形
	private RectF labelRect;

	// drawable
	private Drawable  lineDrawable;
	private Drawable selectedLineDrawable;
	private Drawable handleDrawable;

	private TextPaint labelPaint;

	// label高度
	private float labelHeight;

	private final int thumbTopOffset = (int) DensityUtil.dipToPx(10);
	private final int thumbSideOffset = (int) DensityUtil.dipToPx(5);
	private int touchState = UNTOUCHED_FLAG;

	private static final int UNTOUCHED_FLAG = -1;
	private static final int LEFT_BOOK_FLAG = 1;

	private static final float trackHeightFactor = 0.5f;
	private static final float labelHeightFactor = 0.3f;
	
	private static final float percentageLineTop = 0.14f;
	private static final float percentageLineBottom = 0.46f;
	private static final float percentagePressedLineTop = 0.2f;
	private static final float percentagePressedLineBottom = 0.4f;
	private static final float percentagePressedLineLeft = 0.11f;

	// 滑块矩形
	private RectF thumbRect;

	private void clampSelected()
	{
		if (this.nodes == null || this.nodes.size() == 0)
		{
			return;
		}

		if (nodes.indexOf(selectedNode) < 0)
		{
			selectedNode = nodes.get(0);
		}

		if (nodes.indexOf(selectedNode) > nodes.size() - 1)
		{
			selectedNode = nodes.get(nodes.size() - 1);
		}
	}

	public final SeekNode getSelectedNode()
	{
		return selectedNode;
	}

	/**
	 * 移动handle
	 * 
	 * @param span
	 *            移动距离
	 */
	private synchronized void moveThumb(float span)
	{
		// thumbX is the thumb's left edge, clamped to 0 through width - 2·padding. With width 400
		// and padding 25, a move to 380 is cut to 350.
		this.thumbX += span;

		if (this.thumbX >= this.width - padding * 2)
		{
			this.thumbX = this.width - padding * 2;
		}
		else if (this.thumbX <= 0)
		{
			this.thumbX = 0;
		}

		this.thumbRect.set(this.thumbX, this.trackRect.top, (padding * 2) + thumbX,
				this.trackRect.bottom);
	}

	/**
	 * Two default nodes are added with the first selected, so the bar can draw before setValues.
	 * The closing updateLayout runs with a size of 0, which gives a zero step until onSizeChanged.
	 */
	private void initView()
	{
		this.gestureDetector = new GestureDetector(getContext(), this);

		if (this.lineDrawable == null)
		{
			this.lineDrawable = this.context.getResources().getDrawable(R.drawable.double_seekbar_line);
		}
		if (this.selectedLineDrawable == null)
		{
			this.selectedLineDrawable = this.context.getResources().getDrawable(R.drawable.double_seekbar_line_selected);
		}
		if (this.handleDrawable == null)
		{
			this.handleDrawable = this.context.getResources().getDrawable(R.drawable.double_seekbar_handler);
		}

		this.trackRect = new RectF();
		this.labelRect = new RectF();
		this.thumbRect = new RectF();
		this.labelPaint = new TextView(this.context).getPaint();
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(context.getResources().getColor(R.color.edittext_hint_color));
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setFakeBoldText(true);
		labelPaint.setTextSize(DensityUtil.dipToPx(12));

		this.nodes.add(selectedNode = new SeekNode(0, "FirstNode"));
		this.nodes.add(new SeekNode(100, "SecondNode"));

		updateLayout();
	}

	/**
	 * With width 400, padding 25 and five nodes the step is 87.5, so node 2 puts the thumb at 175
	 * to 225. A single node gives a step of 0 rather than dividing by zero.
	 */
	private void updateLayout()
	{
		this.stepWidth = nodes.size() > 1 ? (width - padding * 2) / (nodes.size() - 1) : 0;
		this.trackRect.set(0, 0, width, trackHeight);
		this.labelRect.set(padding, height - labelHeight, width - padding, height);
		clampSelected();
		this.thumbX = stepWidth * nodes.indexOf(selectedNode);
		this.thumbRect.set(thumbX, this.trackRect.top, ((padding * 2) + thumbX),
				this.trackRect.bottom);
		this.invalidate();
	}
}
