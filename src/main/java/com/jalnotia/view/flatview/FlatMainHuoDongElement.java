/*
 * Builds a hand-laid-out card with two heading labels on one row above a banner image, inflating
 * its children from a layout into itself. updateData fills the headings and, given a record, sizes
 * the image from the screen width and starts the banner load into an image target. The measure
 * pass stacks the first label's height, the image height and the vertical padding. The layout pass
 * puts the second label beside the first, with the image below. Touches on the host view go to a
 * gesture detector whose callbacks all return false or do nothing.
 */
package com.jalnotia.view.flatview;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.response.main.RecommentHuoDong;
import com.jalnotia.utils.common.ImageUtils;

public class FlatMainHuoDongElement extends UIElementGroup implements GestureDetector.OnGestureListener {
    /**
     * Used as padding on all four sides, as the image's bottom margin, and subtracted twice from
     * the screen width to get the image width.
     */
    private int tenDp;
    /**
     * Horizontal gap between the first and second heading labels in onWWOLayout.
     */
    private int fiveDp;
    GestureDetector gestureScanner = null;
    /**
     * A single params object that each updateData call rewrites and reassigns to the image; its
     * starting 100x100 size is replaced there.
     */
    private ViewGroup.MarginLayoutParams lParams1 = new ViewGroup.MarginLayoutParams(100, 100);
    /**
     * Stored by updateData; nothing in this class reads it.
     */
    public int position;

    public FlatMainHuoDongElement(UIElementHost host) {
        this(host, null);
    }

    public FlatMainHuoDongElement(UIElementHost host, AttributeSet attrs) {
        super(host, attrs);
        Resources res = getResources();
        gestureScanner = new GestureDetector(null, this);
        tenDp = res.getDimensionPixelOffset(R.dimen.small10_size);
        fiveDp = res.getDimensionPixelOffset(R.dimen.small5_size);
        setPadding(tenDp, tenDp, tenDp, tenDp);
        // Must run before the findElementById calls below, which look up children that the
        // inflation creates.
        UIElementInflater.from(getContext()).inflate(R.layout.flat_main_huodong_elment, host, this);

        tv_huodong_des = (TextElement) findElementById(R.id.tv_huodong_des);
        tv_huodong_des1 = (TextElement) findElementById(R.id.tv_huodong_des1);
        iv_huodong = (ImageElement) findElementById(R.id.iv_huodong);
        // Image loads are delivered through this target, and swapHost cancels it.
        iv_huodong_Target = new ImageElementTarget(res, iv_huodong);

        ((View) mHost).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onDown(MotionEvent e) {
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

    private TextElement tv_huodong_des, tv_huodong_des1;
    private ImageElement iv_huodong;
    private ImageElementTarget iv_huodong_Target;

    @Override
    public boolean swapHost(UIElementHost host) {
        if (host == null) {
            // A null host means the element is being detached, so any pending banner request is
            // cancelled before the host swap.
            cancelImageRequest(iv_huodong_Target);
        }
        return super.swapHost(host);
    }

    public void updateData(RecommentHuoDong vo, int screenwidth, int position, String type) {
        this.position = position;
        tv_huodong_des.setText("可能感兴趣的");
        tv_huodong_des1.setText("活动");
        // With a null record the headings are still set, but the image size and banner from the
        // previous call are left unchanged.
        if (vo != null) {
            // For example, screenwidth 1080 and tenDp 30 give an image 1020 wide and (int)(1020 *
            // 0.4) = 408 high.
            int imgwidth = screenwidth - tenDp * 2;
            lParams1.width = imgwidth;
            lParams1.height = (int) (imgwidth * 0.4f);
            lParams1.bottomMargin = tenDp;
            iv_huodong.setLayoutParams(lParams1);
            ImageUtils.loadImage(getContext(), iv_huodong_Target, vo.banner, type);
        }
    }

    @Override
    protected void onWWOMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        measureElementWithMargins(tv_huodong_des, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureElementWithMargins(tv_huodong_des1, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // Only the first label's height is added, because both labels share one row in
        // onWWOLayout.
        height += getMeasuredHeightWithMargins(tv_huodong_des);
        // The label row's height is passed as space already used, so the image is measured against
        // what remains below it.
        measureElementWithMargins(iv_huodong, widthMeasureSpec, 0, heightMeasureSpec, height);
        height += getMeasuredHeightWithMargins(iv_huodong);
        height = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(sizeWidth, height);
    }

    @Override
    protected void onWWOLayout(int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int height = paddingTop;

        layoutElement(tv_huodong_des, paddingLeft, height, tv_huodong_des .getMeasuredWidth(), tv_huodong_des.getMeasuredHeight());
        // The second label starts right of the first label's width and margins plus fiveDp, on the
        // same top line.
        layoutElement(tv_huodong_des1, paddingLeft + getWidthWithMargins(tv_huodong_des) + fiveDp , height, tv_huodong_des1 .getMeasuredWidth(), tv_huodong_des1.getMeasuredHeight());
        height += getHeightWithMargins(tv_huodong_des);
        layoutElement(iv_huodong, paddingLeft, height, iv_huodong.getMeasuredWidth(),
                iv_huodong.getMeasuredHeight());
    }
}
