/*
 * A single-thumb slider that snaps to a list of labelled nodes spaced evenly along its width.
 * onSizeChanged derives all geometry from the view height and calls updateLayout, which sets the
 * node spacing and places the thumb on the selected node. Touches go through onTouchEvent to a
 * GestureDetector: onDown marks whether the thumb was hit and onScroll drags it. onDraw picks the
 * nearest node from the thumb's position, and the up event snaps the thumb onto that node.
 * setValues swaps in a new node list and selection.
 */
package com.jalnotia.view.service;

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
import com.jalnotia.res.StyleableAttrs;
import com.jalnotia.utils.common.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单数据  可左右滑动 Seekbar
 */
public class SingleSeekBar extends View implements GestureDetector.OnGestureListener {

    /**
     * view's width ,.
     */
    private float viewWidth;

    /**
     * view's height.
     */
    private float viewHeight;


    /**
     * Thumb drawable.
     */
    private Drawable thumbDrawable;

    /**
     * Track drawable.
     */
    private Drawable trackDrawable;

    /**
     * Track drawable which selected.
     */
    private Drawable selectedDrawable;

    /**
     * Half the view height; the thumb is as wide and as tall as this track band.
     */
    private float trackHeight;

    /**
     * Height of the strip at the bottom of the view where node dots and labels are drawn.
     */
    private float baseHeight;

    private float thumbRadius;

    private float trackTop;

    private float trackBottom;

    private float selectedTop;

    private float selectedBottom;

    private float selectedLeft;

    /**
     * Holds the caller's own list after setValues, so changes to that list show up on the next
     * layout or draw.
     */
    private List<TypeItem> nodes = new ArrayList<TypeItem>();

    /**
     * Recomputed in onDraw from the thumb position, so it follows the thumb while dragging.
     */
    private TypeItem selectedNode;

    /**
     * current X position of thumb.
     */
    private float thumbX;

    /**
     * distance between tow different node.
     */
    private float stepWidth;

    private RectF trackRect;

    private RectF thumbRect;

    private RectF baseRect;

    /**
     * Insets that shrink the thumb drawable inside thumbRect: 5 dp on each side and 10 dp from the
     * top.
     */
    private final int thumbPadY = (int) MiscUtils.dpToPx(10f);

    private final int thumbPadX = (int) MiscUtils.dpToPx(5f);

    /**
     * -1 - idle <br>
     * 1 - pressed the thumb.<br>
     */
    private int touchState = -1;

    /**
     * the gesture detector.
     */
    private GestureDetector gestureDetector = null;

    private SeekBarValueListener valueListener;

    private Context context;

    private TextPaint textPaint;

    /**************************************************************************
     * constructors
     **************************************************************************/

    public SingleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initXmlAttrs(context, attrs);
        initialize();
    }

    public SingleSeekBar(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    /**************************************************************************
     * private methods
     **************************************************************************/

    private void initXmlAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.QSeekBar);
        trackDrawable = a.getDrawable(0);
        selectedDrawable = a.getDrawable(2);
        thumbDrawable = a.getDrawable(1);
        a.recycle();
    }

    /**
     * Moves the thumb by dx and keeps its left edge between 0 and viewWidth - 2 * thumbRadius, so
     * the whole thumb stays inside the view.
     */
    private synchronized void moveThumb(float dx) {
        thumbX += dx;
        if (thumbX >= (viewWidth - 2 * thumbRadius)) {
            thumbX = viewWidth - 2 * thumbRadius;
        } else if (thumbX <= 0) {
            thumbX = 0;
        }
        thumbRect.set(thumbX, trackRect.top, thumbX + 2 * thumbRadius, trackRect.bottom);
    }

    private void initialize() {
        gestureDetector = new GestureDetector(getContext(), this);

        // Fallback drawables cover attributes left unset and the one-argument constructor, which
        // never reads XML.
        if (trackDrawable == null) {
            trackDrawable = context.getResources().getDrawable(
                    R.drawable.double_seekbar_line);
        }

        if (selectedDrawable == null) {
            selectedDrawable = context.getResources().getDrawable(
                    R.drawable.double_seekbar_line_selected);
        }

        if (thumbDrawable == null) {
            thumbDrawable = context.getResources().getDrawable(R.drawable.double_seekbar_handler);
        }

        trackRect = new RectF();
        baseRect = new RectF();
        thumbRect = new RectF();
        // Borrows a TextView's paint so the labels start from the default text settings.
        textPaint = new TextView(context).getPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.edittext_hint_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(MiscUtils.dpToPx(12f));

        // Two placeholder nodes keep the stepWidth divisor (size - 1) at 1 until setValues. With a
        // single node the step is 0.
        nodes.add(selectedNode = new TypeItem(0, "FirstNode"));
        nodes.add(new TypeItem(100, "SecondNode"));
        updateLayout();
    }

    private void updateLayout() {
        // With the view 400 px wide, thumbRadius 25 and 5 nodes, stepWidth is (400 - 50) / 4 =
        // 87.5, so node i puts the thumb's left edge at 87.5 * i and its centre at 87.5 * i + 25.
        stepWidth = nodes.size() > 1 ? (viewWidth - 2 * thumbRadius) / (nodes.size() - 1) : 0;
        trackRect.set(0, 0, viewWidth, trackHeight);
        baseRect.set(thumbRadius, viewHeight - baseHeight, viewWidth - thumbRadius, viewHeight);
        // The selection is checked against the list before its index sets the thumb position.
        clampSelection();
        thumbX = nodes.indexOf(selectedNode) * stepWidth;
        thumbRect.set(thumbX, trackRect.top, thumbX + 2 * thumbRadius, trackRect.bottom);
        invalidate();
    }

    /**
     * Falls back to the first node when the selection is not in the list; an empty list is left
     * alone.
     */
    private void clampSelection() {
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        if (nodes.indexOf(selectedNode) < 0) {
            selectedNode = nodes.get(0);
        }
        if (nodes.indexOf(selectedNode) > nodes.size() - 1) {
            selectedNode = nodes.get(nodes.size() - 1);
        }
    }

    /**************************************************************************
     * public methods
     **************************************************************************/
    public final TypeItem getSelectedNode() {
        return selectedNode;
    }

    /**************************************************************************
     * GestureDetector.OnGestureListener methods
     **************************************************************************/

    public boolean onDown(MotionEvent e) {
        // Marks a drag only when the press lands on the thumb; presses elsewhere leave the thumb
        // still.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (thumbRect.contains(e.getX(), e.getY())) {
                touchState = 1;
            } else {
                touchState = -1;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw track line.
        trackDrawable.setBounds((int) thumbRadius / 2, (int) trackTop, (int) (viewWidth
                - thumbRadius / 2), (int) trackBottom);
        trackDrawable.draw(canvas);

        // get selected line node.
        final float left = thumbRect.left;
        // Rounds the thumb's left edge to the nearest node: with stepWidth 87.5, left 130 gives
        // 1.99 and node 1, while left 140 gives 2.1 and node 2. Because the left edge stops at
        // viewWidth - 2 * thumbRadius, the index ends at the last node.
        selectedNode = nodes.get(stepWidth > 0 ? (int) (left / stepWidth + 0.5) : 0);
        clampSelection(); // clamp current index
        if (valueListener != null) {
            // SeekBarValueListener declares no callbacks
        }
        // draw measure node and text above.
        final float yoffset = baseRect.centerY() + textPaint.measureText("x");
        for (int i = 0; i < nodes.size(); i++) {
            // Each dot sits under the thumb's centre for that node, with its label drawn below it.
            canvas.drawCircle(stepWidth * i + thumbRadius, baseRect.top, 4f, textPaint);
            canvas.drawText(nodes.get(i).getLabel(), stepWidth * i + thumbRadius, yoffset,
                    textPaint);
        }

        // draw selected line.
        selectedDrawable.setBounds((int) selectedLeft, (int) selectedTop,
                (int) thumbRect.centerX(), (int) selectedBottom);
        selectedDrawable.draw(canvas);

        // A pressed thumb is drawn with the pressed state so a selector drawable can show
        // feedback.
        if (touchState == 1) {
            thumbDrawable.setState(new int[]{
                    android.R.attr.state_pressed
            });
            thumbDrawable.setBounds((int) thumbRect.left + thumbPadX, (int) thumbRect.top
                    + thumbPadY, (int) thumbRect.right - thumbPadX, (int) thumbRect.bottom);
            thumbDrawable.draw(canvas);
        } else {
            thumbDrawable.setState(new int[]{
                    android.R.attr.state_empty
            });
            thumbDrawable.setBounds((int) thumbRect.left + thumbPadX, (int) thumbRect.top
                    + thumbPadY, (int) thumbRect.right - thumbPadX, (int) thumbRect.bottom);
            thumbDrawable.draw(canvas);
        }
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (1 == touchState) {
            // distanceX is the previous x minus the current x, so negating it moves the thumb with
            // the finger.
            moveThumb(-distanceX);
        }
        invalidate();
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewHeight = h;
        viewWidth = w;
        // All geometry is a share of the height; at 100 px the track spans 14 to 46, the selected
        // bar 20 to 40, the thumb is 50 px across and the labels use 70 to 100.
        trackHeight = viewHeight * 0.5f;
        baseHeight = viewHeight * 0.30f;
        thumbRadius = trackHeight / 2;
        trackTop = viewHeight * 0.14f;
        trackBottom = viewHeight * 0.46f;
        selectedTop = viewHeight * 0.20f;
        selectedBottom = viewHeight * 0.40f;
        selectedLeft = (viewHeight * 0.11f) + (thumbRadius / 2) - MiscUtils.dpToPx(3f);
        // Spacing and thumb position depend on the new width, so the layout is redone on every
        // size change.
        updateLayout();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, and true is always returned so the view keeps receiving
        // the rest of the gesture.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchState != -1) {
                clampSelection();
                // On release after a thumb drag, the thumb snaps from its free position to the
                // slot of the node onDraw last chose.
                thumbX = nodes.indexOf(selectedNode) * stepWidth;
                thumbRect.set(thumbX, trackRect.top, thumbX + 2 * thumbRadius, trackRect.bottom);
                invalidate();
                touchState = -1;
            }
        }
        return true;
    }

    /**
     * 设置监听
     */
    public void setOnValueChangedlistener(SeekBarValueListener valueListener) {
        this.valueListener = valueListener;
    }

    public void setValues(List<TypeItem> nodes, int defaultIndex) {
        if (nodes == null || nodes.isEmpty()) {
            throw new RuntimeException("nodes size must not empty!");
        }
        // An index outside the list selects the last node; with 3 nodes, an index of 5 or -1 gives
        // node 2.
        this.nodes = nodes;
        if (defaultIndex >= nodes.size() || defaultIndex < 0) {
            defaultIndex = nodes.size() - 1;
        }
        selectedNode = nodes.get(defaultIndex);
        updateLayout();
    }

    public interface SeekBarValueListener {
    }
}
