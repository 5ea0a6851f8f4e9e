/*
 * Draws a range selector over an ordered list of TypeItem nodes, with two thumbs that pick a lower
 * and an upper node. Touches go through a GestureDetector. onDown picks the thumb that was hit,
 * and onScroll slides it and may push the other thumb. onDraw turns the thumb positions back into
 * minNode and maxNode by rounding, and on release onTouchEvent snaps both thumbs onto those nodes.
 * All geometry comes from onSizeChanged, so nothing is placed properly until the view has a size.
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

public class DoubleSeekBar extends View implements GestureDetector.OnGestureListener {

    /**
     * Declares no methods, so setOnValueChangedlistener can only store an instance.
     */
    public interface OnValueChangedListener {

    }

    /**
     * Insets in pixels for the handle drawable inside each thumb rectangle: 5 dp on the left and
     * right, 10 dp from the top only.
     */
    private final int thumbOffsetX =(int) MiscUtils.dpToPx(5), thumbOffsetY = (int) MiscUtils.dpToPx(10);

    private Context context;
    private GestureDetector gestureDetector = null;
    private Drawable lineDrawable, selectedLineDrawable, handlerDrawable;

    private float viewWidth, viewHeight, thumbRadius;
    private float trackHeight, tickHeight;
    private float trackTop, trackBottom;
    private float selectedTop, selectedBottom;
    private float stepWidth;
    private float leftThumbX, rightThumbX;
    private RectF trackRect, tickRect;
    private RectF leftThumbRect, rightThumbRect;

    private TypeItem minNode, maxNode;
    private List<TypeItem> nodes = new ArrayList<TypeItem>();
    private TextPaint textPaint;
    /**
     * -1 when no thumb is held, 1 for the left thumb, 2 for the right; it decides which thumb
     * onScroll moves and which handle is drawn pressed.
     */
    private int touchedThumb = -1;

    private OnValueChangedListener listener;

    public DoubleSeekBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.QSeekBar);
        // Attributes are read by index: 0 is the track line, 1 the handle, 2 the selected part of
        // the line. Any left unset get built-in drawables in init.
        lineDrawable = a.getDrawable(0);
        selectedLineDrawable = a.getDrawable(2);
        handlerDrawable = a.getDrawable(1);
        a.recycle();
        init();
    }

    /**
     * Keeps the left edge between 0 and viewWidth - 4r (r is thumbRadius), which leaves room for
     * the 2r-wide right thumb. Dragging the left thumb rightward into the right one pushes it by
     * the same distance. The touchedThumb checks stop this method and moveRightThumb from calling
     * each other back and forth.
     */
    private synchronized void moveLeftThumb(float distanceX) {
        leftThumbX += distanceX;
        if (leftThumbX >= viewWidth - thumbRadius * 4) {
            leftThumbX = viewWidth - thumbRadius * 4;
        } else if (leftThumbX <= 0) {
            leftThumbX = 0;
        }
        leftThumbRect.set(leftThumbX, trackRect.top, leftThumbX + thumbRadius
                * 2, trackRect.bottom);
        if (leftThumbRect.right >= rightThumbRect.left && touchedThumb == 1 && distanceX > 0) {
            moveRightThumb(distanceX);
        }
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), this);
        if (null == lineDrawable) {
            lineDrawable = context.getResources().getDrawable(
                    R.drawable.double_seekbar_line);
        }
        if (null == selectedLineDrawable) {
            selectedLineDrawable = context.getResources().getDrawable(
                    R.drawable.double_seekbar_line_selected);
        }
        if (null == handlerDrawable) {
            handlerDrawable = context.getResources().getDrawable(
                    R.drawable.double_seekbar_handler);
        }
        trackRect = new RectF();
        tickRect = new RectF();
        leftThumbRect = new RectF();
        rightThumbRect = new RectF();

        textPaint = new TextView(context).getPaint();
        textPaint.setAntiAlias(true);
        textPaint
                .setColor(context.getResources().getColor(R.color.edittext_hint_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(MiscUtils.dpToPx(12));

        // Default range of two nodes, 0 and 100, labelled "0km" and "100km", used until setValues
        // replaces it.
        nodes.add(minNode = new TypeItem(0, new StringBuilder().append(
                0).append("km").toString()));
        nodes.add(maxNode = new TypeItem(100, new StringBuilder().append(
                100).append("km").toString()));

        // Runs before the view is sized, so width and radius are 0, stepWidth works out to 0, and
        // both thumbs start at x 0.
        layoutThumbs();
    }

    /**
     * Mirror of moveLeftThumb: the left edge stays between 2r and viewWidth - 2r, and dragging
     * leftward into the left thumb pushes it along.
     */
    private synchronized void moveRightThumb(float distanceX) {
        rightThumbX += distanceX;
        if (rightThumbX >= viewWidth - thumbRadius * 2) {
            rightThumbX = viewWidth - thumbRadius * 2;
        } else if (rightThumbX <= (thumbRadius * 2)) {
            rightThumbX = thumbRadius * 2;
        }
        rightThumbRect.set(rightThumbX, trackRect.top, rightThumbX
                + thumbRadius * 2, trackRect.bottom);

        if (rightThumbRect.left <= leftThumbRect.right && touchedThumb == 2 && distanceX<0) {
            moveLeftThumb(distanceX);
        }
    }

    /**
     * Node i is placed at x = i * stepWidth. Example: width 400 and height 80 give r = 20, and
     * with 5 nodes stepWidth = (400 - 40) / 4 = 90, so node 3 puts a thumb at 270..310.
     */
    private void layoutThumbs() {
        stepWidth = (viewWidth - (2 * thumbRadius))
                / ((float) (nodes.size() - 1));
        // Thumb hit areas take this rectangle's height, the top half of the view.
        trackRect.set(0, 0, viewWidth, trackHeight);
        // Ticks sit in the bottom 30% of the height, inset by r so each tick lines up with a
        // thumb's center.
        tickRect.set(thumbRadius, viewHeight - tickHeight, viewWidth
                - thumbRadius, viewHeight);
        clampNodes();
        leftThumbX = nodes.indexOf(minNode) * stepWidth;
        rightThumbX = nodes.indexOf(maxNode) * stepWidth;
        leftThumbRect.set(leftThumbX, trackRect.top, leftThumbX + thumbRadius
                * 2, trackRect.bottom);
        rightThumbRect.set(rightThumbX, trackRect.top, rightThumbX
                + thumbRadius * 2, trackRect.bottom);

        invalidate();
    }

    /**
     * Ensures minNode is in the list and comes strictly before maxNode. While the order is wrong,
     * minNode steps back one node, and once it reaches the first node the pair resets to the first
     * two nodes. Example with 5 nodes: min 4 and max 2 move minNode to 3, then 2, then 1. A
     * maxNode missing from the list has index -1, which resets the pair to nodes 0 and 1.
     */
    private void clampNodes() {
        if (nodes == null || nodes.size() == 0) {
            return;
        }

        if (nodes.indexOf(minNode) < 0) {
            minNode = nodes.get(0);
        }
        while (nodes.indexOf(minNode) >= nodes.indexOf(maxNode)) {
            if (nodes.indexOf(minNode) > 0) {
                minNode = nodes.get(nodes.indexOf(minNode) - 1);
            }

            if (nodes.indexOf(minNode) <= 0) {
                minNode = nodes.get(0);
                maxNode = nodes.get(1);
            }
        }

        while (nodes.indexOf(maxNode) > (nodes.size() - 1)) {
            maxNode = nodes.get(nodes.size() - 1);
            clampNodes();
        }
    }

    public final TypeItem[] getValues() {
        return new TypeItem[] { minNode, maxNode };
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The left thumb is tested first, so a point inside both rectangles selects it. The false
        // result is ignored, because onTouchEvent discards the detector's return value.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            if (leftThumbRect.contains(e.getX(), e.getY())) {
                touchedThumb = 1;
            } else if (rightThumbRect.contains(e.getX(), e.getY())) {
                touchedThumb = 2;
            } else {
                touchedThumb = -1;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        lineDrawable.setBounds((int) (thumbRadius / 2), (int) trackTop,
                (int) (viewWidth - thumbRadius / 2), (int) trackBottom);

        lineDrawable.draw(canvas);

        float x = leftThumbRect.left;
        // Rounds to the nearest node: with stepWidth 90, a left edge at 130 gives 1.94, which is
        // node 1, and an edge at 140 gives 2.06, which is node 2.
        minNode = nodes.get((int) ((x / stepWidth) + 0.5));

        // viewWidth - trackHeight equals viewWidth - 2r, the right thumb's furthest position.
        x = rightThumbRect.left;
        // a right thumb at the far end always selects the last node
        if(Math.abs((viewWidth - trackHeight) - x)<0.000001){
            maxNode = nodes.get(nodes.size() - 1);
        }else{
            maxNode = nodes.get((int) ((x / stepWidth) + 0.5));
        }

        // Both thumbs can round to the same node; this moves minNode back so the range is never
        // empty.
        clampNodes();

        if (listener != null) {
            // OnValueChangedListener declares no callback to notify
        }
        for (int i = 0; i < nodes.size(); i++) {
            // xPos holds a vertical position: a 4 px dot sits at the top of the tick area under
            // each node, and its label sits below the area's center, lowered by the width of "x".
            Float xPos = tickRect.top;
            Float yPos = tickRect.centerY() + textPaint.measureText("x");
            canvas.drawCircle(stepWidth * i + thumbRadius, xPos, 4, textPaint);
            canvas.drawText(nodes.get(i).getLabel(), stepWidth * i + thumbRadius,
                    yPos, textPaint);

        }

        selectedLineDrawable.setBounds((int) leftThumbRect.centerX(),
                (int) selectedTop, (int) rightThumbRect.centerX(),
                (int) selectedBottom);
        selectedLineDrawable.draw(canvas);
        // One drawable draws both handles, so its state and bounds are reset before each draw; the
        // held thumb is drawn pressed.
        if(touchedThumb==1){
        	handlerDrawable.setState(new int[]{android.R.attr.state_pressed});
        	handlerDrawable.setBounds((int) leftThumbRect.left + thumbOffsetX,
                    (int) leftThumbRect.top + thumbOffsetY,
                    (int) leftThumbRect.right - thumbOffsetX,
                    (int) leftThumbRect.bottom);
        	handlerDrawable.draw(canvas);
        	handlerDrawable.setState(new int[]{android.R.attr.state_empty});
        	handlerDrawable.setBounds((int) rightThumbRect.left + thumbOffsetX,
                    (int) rightThumbRect.top + thumbOffsetY,
                    (int) rightThumbRect.right - thumbOffsetX,
                    (int) rightThumbRect.bottom);
        	handlerDrawable.draw(canvas);
        }else if(touchedThumb==2){
        	handlerDrawable.setState(new int[]{android.R.attr.state_empty});
        	handlerDrawable.setBounds((int) leftThumbRect.left + thumbOffsetX,
                    (int) leftThumbRect.top + thumbOffsetY,
                    (int) leftThumbRect.right - thumbOffsetX,
                    (int) leftThumbRect.bottom);
        	handlerDrawable.draw(canvas);
        	handlerDrawable.setState(new int[]{android.R.attr.state_pressed});
        	handlerDrawable.setBounds((int) rightThumbRect.left + thumbOffsetX,
                    (int) rightThumbRect.top + thumbOffsetY,
                    (int) rightThumbRect.right - thumbOffsetX,
                    (int) rightThumbRect.bottom);
        	handlerDrawable.draw(canvas);
        }else{
        	handlerDrawable.setState(new int[]{android.R.attr.state_empty});
        	handlerDrawable.setBounds((int) leftThumbRect.left + thumbOffsetX,
                    (int) leftThumbRect.top + thumbOffsetY,
                    (int) leftThumbRect.right - thumbOffsetX,
                    (int) leftThumbRect.bottom);
        	handlerDrawable.draw(canvas);
        	handlerDrawable.setState(new int[]{android.R.attr.state_empty});
        	handlerDrawable.setBounds((int) rightThumbRect.left + thumbOffsetX,
                    (int) rightThumbRect.top + thumbOffsetY,
                    (int) rightThumbRect.right - thumbOffsetX,
                    (int) rightThumbRect.bottom);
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
        if (1 == touchedThumb) {
            // GestureDetector's distanceX is the previous x minus the current x, so it is negated
            // to move with the finger.
            moveLeftThumb((-distanceX));
        } else if (2 == touchedThumb) {
            moveRightThumb((-distanceX));
        }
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
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        viewHeight = yNew;
        viewWidth = xNew;
        trackHeight = viewHeight * 0.5f;
        tickHeight = viewHeight * 0.3f;
        thumbRadius = trackHeight / 2;

        trackTop = viewHeight * 0.14f;
        trackBottom = viewHeight * 0.46f;

        selectedTop = viewHeight * 0.2f;
        selectedBottom = viewHeight * 0.4f;
        layoutThumbs();
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // After a thumb was held, both thumbs snap to the nodes chosen by the latest onDraw. A
        // release with no thumb held leaves the positions as they are.
        if (event.getAction() == MotionEvent.ACTION_UP && touchedThumb != -1) {

            clampNodes();
            leftThumbX = nodes.indexOf(minNode) * stepWidth;
            rightThumbX = nodes.indexOf(maxNode) * stepWidth;
            leftThumbRect.set(leftThumbX, trackRect.top, leftThumbX
                    + thumbRadius * 2, trackRect.bottom);
            rightThumbRect.set(rightThumbX, trackRect.top, rightThumbX
                    + thumbRadius * 2, trackRect.bottom);

            invalidate();

            touchedThumb = -1;
        }

        return true;
    }

    public void setOnValueChangedlistener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and picks the selection by index. A min index that is out of
     * range or not below max falls back to 0, and an out-of-range max becomes the last node. With
     * 5 nodes, (3, 2) gives (0, 2) and (2, 7) gives (2, 4). Fewer than 2 nodes throws.
     */
    public void setValues(List<TypeItem> nodes, int selectedMinNodeIndex,
                          int selectedMaxNodeIndex) {
        if (nodes == null || nodes.isEmpty() || nodes.size() < 2) {
            throw new RuntimeException("nodes size must not null and > 1!");
        } else {
            this.nodes = nodes;
        }

        this.minNode = nodes
                .get(selectedMinNodeIndex >= nodes.size() || selectedMinNodeIndex >= selectedMaxNodeIndex ? 0
                        : selectedMinNodeIndex);
        this.maxNode = nodes.get((selectedMaxNodeIndex >= nodes.size() ? (nodes.size() - 1)
                : selectedMaxNodeIndex));
        layoutThumbs();
    }
}
