/*
 * Renders one list row with a header line and three square topic tiles, where each tile stacks a
 * picture, a dark overlay and a centered title, and a tap on a picture reports which tile was hit
 * and the row position. The constructor inflates the child elements into this group, wraps each
 * picture in an image target, and sends every touch on the host view through a GestureDetector
 * whose callbacks are this class's own methods. updateData writes the tile and title layout params
 * that measuring and layout then rely on, and starts the image loads. Passing a null host to
 * swapHost cancels those loads.
 */
package com.jalnotia.view.flatview;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.callback.CartActionListener;
import com.jalnotia.response.main.RecommentTag;
import com.jalnotia.utils.common.ImageUtils;

import java.util.ArrayList;

public class FlatMainTopicElement extends UIElementGroup implements GestureDetector.OnGestureListener {
    GestureDetector gestureScanner = null;

    public FlatMainTopicElement(UIElementHost host, AttributeSet attrs) {
        super(host, attrs);
        Resources res = getResources();
        gestureScanner = new GestureDetector(null, this);
        titile15Width = res.getDimensionPixelOffset(R.dimen.normal15_size);
        tenDp = res.getDimensionPixelOffset(R.dimen.small10_size);
        fiveDp = res.getDimensionPixelOffset(R.dimen.small5_size);
        // Measuring adds this top and bottom padding to the row height, and layout starts every
        // element at the left and top padding.
        setPadding(tenDp, tenDp, tenDp, tenDp);
        UIElementInflater inflater = UIElementInflater.from(getContext());
        // Inflation has to come before the lookups below, which cast each found element to its
        // text or image type.
        inflater.inflate(R.layout.flat_main_topic_elment, host, this);
        tv_topic_des = (TextElement) findElementById(R.id.tv_topic_des);
        tv_topic_des1 = (TextElement) findElementById(R.id.tv_topic_des1);
        iv_topic1 = (ImageElement) findElementById(R.id.iv_topic1);
        iv_topic2 = (ImageElement) findElementById(R.id.iv_topic2);
        iv_topic3 = (ImageElement) findElementById(R.id.iv_topic3);
        iv_topicbg1 = (ImageElement) findElementById(R.id.iv_topicbg1);
        iv_topicbg2 = (ImageElement) findElementById(R.id.iv_topicbg2);
        iv_topicbg3 = (ImageElement) findElementById(R.id.iv_topicbg3);
        tv_topic1 = (TextElement) findElementById(R.id.tv_topic1);
        tv_topic2 = (TextElement) findElementById(R.id.tv_topic2);
        tv_topic3 = (TextElement) findElementById(R.id.tv_topic3);
        // Each picture gets its own target, so updateData can load into it and swapHost can cancel
        // exactly that request.
        iv_topic1_Target = new ImageElementTarget(res, iv_topic1);
        iv_topic2_Target = new ImageElementTarget(res, iv_topic2);
        iv_topic3_Target = new ImageElementTarget(res, iv_topic3);
        ((View) mHost).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureScanner.onTouchEvent(event);
            }
        });
    }

    /**
     * onSingleTapUp calls this directly for taps on a picture, so it has to be set before such
     * taps arrive.
     */
    private CartActionListener typeOnclickTwoPListener;

    public void setWTypeOnclickTwoPListener(CartActionListener typeOnclickTwoPListener) {
        this.typeOnclickTwoPListener = typeOnclickTwoPListener;
    }

    public FlatMainTopicElement(UIElementHost view) {
        this(view, null);
    }

    @Override
    public boolean swapHost(UIElementHost host) {
        // A null host means the element is leaving its view, so pending loads are cancelled and
        // cannot fill a picture afterwards.
        if (host == null) {
            cancelImageRequest(iv_topic1_Target);
            cancelImageRequest(iv_topic2_Target);
            cancelImageRequest(iv_topic3_Target);
        }
        return super.swapHost(host);
    }

    /**
     * Pixel sizes read once from dimension resources; titile15Width is the unit for the title box
     * size.
     */
    private int titile15Width;
    private int tenDp;
    private int fiveDp;

    private TextElement tv_topic_des;
    private TextElement tv_topic_des1;
    private ImageElement iv_topic1;
    private ImageElement iv_topic2;
    private ImageElement iv_topic3;

    private ImageElement iv_topicbg1;
    private ImageElement iv_topicbg2;
    private ImageElement iv_topicbg3;

    private TextElement tv_topic1;
    private TextElement tv_topic2;
    private TextElement tv_topic3;
    private ImageElementTarget iv_topic1_Target;
    private ImageElementTarget iv_topic2_Target;
    private ImageElementTarget iv_topic3_Target;

    @Override
    protected void onWWOMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightOfTop = 0;
        // Both header texts are measured against the full width, but only tv_topic_des adds
        // height, since tv_topic_des1 sits on the same line.
        this.measureElementWithMargins(tv_topic_des, widthMeasureSpec, 0, heightMeasureSpec, 0);
        this.measureElementWithMargins(tv_topic_des1, widthMeasureSpec, 0, heightMeasureSpec, 0);
        heightOfTop += this.getMeasuredHeightWithMargins(tv_topic_des);
        // The nine tile elements are measured below the header, with heightOfTop passed as height
        // already used; their sizes come from the params that updateData sets.
        this.measureElementWithMargins(iv_topic1, widthMeasureSpec, 0, heightMeasureSpec, heightOfTop);
        this.measureElementWithMargins(iv_topic2, widthMeasureSpec, 0, heightMeasureSpec, heightOfTop);
        this.measureElementWithMargins(iv_topic3, widthMeasureSpec, 0, heightMeasureSpec, heightOfTop);

        this.measureElementWithMargins(iv_topicbg1, widthMeasureSpec, 0, heightMeasureSpec, heightOfTop);
        this.measureElementWithMargins(iv_topicbg2, widthMeasureSpec, 0, heightMeasureSpec, heightOfTop);
        this.measureElementWithMargins(iv_topicbg3, widthMeasureSpec, 0, heightMeasureSpec, heightOfTop);

        this.measureElementWithMargins(tv_topic1, widthMeasureSpec, 0,
                heightMeasureSpec, heightOfTop);
        this.measureElementWithMargins(tv_topic2, widthMeasureSpec, 0,
                heightMeasureSpec, heightOfTop);
        this.measureElementWithMargins(tv_topic3, widthMeasureSpec, 0,
                heightMeasureSpec, heightOfTop);
        // Only the first picture's height with margins adds to the row. For example, a 60 px
        // header plus a 330 px picture with its 30 px bottom margin plus 60 px of padding gives
        // 480.
        heightOfTop += this.getMeasuredHeightWithMargins(iv_topic1);
        heightOfTop += this.getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthSize, heightOfTop);
    }

    @Override
    protected void onWWOLayout(int left, int top, int right, int bottom) {
        int paddingLetf = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int heightOfTop = paddingTop;
        // The subtracted tenDp covers the two fiveDp gaps between the three columns. For example,
        // 1080 wide with 30 px padding on each side gives (1080 - 60 - 30) / 3 = 330.
        int widthOfImage = (right - left - paddingLetf - this.getPaddingRight() - tenDp) / 3;
        layoutElement(tv_topic_des, paddingLetf, heightOfTop, tv_topic_des.getMeasuredWidth(), tv_topic_des.getMeasuredHeight());
        // The second header text starts fiveDp to the right of the first, on the same top line.
        layoutElement(tv_topic_des1, paddingLetf + getWidthWithMargins(tv_topic_des) + fiveDp, heightOfTop, tv_topic_des1.getMeasuredWidth(), tv_topic_des1.getMeasuredHeight());
        heightOfTop += getHeightWithMargins(tv_topic_des);
        // In each column the overlay, picture and title share the same top-left corner; the title
        // margins set in updateData centre the title over the square.
        layoutElement(iv_topicbg1, paddingLetf, heightOfTop, iv_topic1.getMeasuredWidth(), iv_topic1.getMeasuredHeight());
        layoutElement(iv_topic1, paddingLetf, heightOfTop, iv_topic1.getMeasuredWidth(), iv_topic1.getMeasuredHeight());
        layoutElement(tv_topic1, paddingLetf, heightOfTop, tv_topic1.getMeasuredWidth(), tv_topic1.getMeasuredHeight());
        // Column two starts one image width plus one gap in, e.g. 30 + 330 + 15 = 375.
        layoutElement(iv_topicbg2, paddingLetf + widthOfImage + fiveDp, heightOfTop, iv_topic1.getMeasuredWidth(), iv_topic2.getMeasuredHeight());
        layoutElement(iv_topic2, paddingLetf + widthOfImage + fiveDp, heightOfTop, iv_topic1.getMeasuredWidth(), iv_topic2.getMeasuredHeight());
        layoutElement(tv_topic2, paddingLetf + widthOfImage + fiveDp, heightOfTop, tv_topic2.getMeasuredWidth(), tv_topic2.getMeasuredHeight());
        // Column three starts two widths plus two gaps in, e.g. 30 + (15 + 330) * 2 = 720.
        layoutElement(iv_topicbg3, paddingLetf + (fiveDp + widthOfImage) * 2, heightOfTop, iv_topic3.getMeasuredWidth(), iv_topic3.getMeasuredHeight());
        layoutElement(iv_topic3, paddingLetf + (fiveDp + widthOfImage) * 2, heightOfTop, iv_topic3.getMeasuredWidth(), iv_topic3.getMeasuredHeight());
        layoutElement(tv_topic3, paddingLetf + (fiveDp + widthOfImage) * 2, heightOfTop, tv_topic3.getMeasuredWidth(), tv_topic3.getMeasuredHeight());
    }

    /**
     * One params object is shared by all three pictures and another by all three titles;
     * updateData overwrites their 100x100 starting sizes in place.
     */
    private ViewGroup.MarginLayoutParams lParams1 = new ViewGroup.MarginLayoutParams(100, 100);
    private ViewGroup.MarginLayoutParams textParams1 = new ViewGroup.MarginLayoutParams(100, 100);
    private int position;// listview中的位置

    /**
     * Reads exactly three tags, indexes 0 to 2; any tags past the third are ignored.
     */
    public void updateData(ArrayList<RecommentTag> array, int maxWith, int position, String visitID) {
        this.position = position;
        tv_topic_des.setText("可能感兴趣的");
        tv_topic_des1.setText("话题");
        iv_topicbg1.setImageResource(R.drawable.bg_color88000000);
        iv_topicbg2.setImageResource(R.drawable.bg_color88000000);
        iv_topicbg3.setImageResource(R.drawable.bg_color88000000);
        // With null or fewer than three tags, only the header and overlays are refreshed, and the
        // earlier titles, pictures and sizes stay.
        if (array == null || array.size() < 3) {
            return;
        }
        tv_topic1.setText(array.get(0).title);
        tv_topic2.setText(array.get(1).title);
        tv_topic3.setText(array.get(2).title);
        // The width is split into three squares after taking out three tenDp gaps; e.g. maxWith
        // 1080 with tenDp 30 gives (1080 - 90) / 3 = 330.
        int widthOfImage = (maxWith - tenDp * 3) / 3;
        lParams1.width = widthOfImage;
        lParams1.height = widthOfImage;
        lParams1.bottomMargin = tenDp;
        iv_topic1.setLayoutParams(lParams1);
        iv_topic2.setLayoutParams(lParams1);
        iv_topic3.setLayoutParams(lParams1);

        // The title box is five units wide and two units plus fiveDp high, centred in the square.
        // With a unit of 45, fiveDp of 15 and a side of 330: 225 by 105, top margin 112, left
        // margin 52.
        textParams1.width = titile15Width * 5;
        textParams1.height = titile15Width * 2 + fiveDp;
        textParams1.topMargin = (widthOfImage - textParams1.height) / 2;
        textParams1.leftMargin = (widthOfImage - titile15Width * 5) / 2;
        tv_topic1.setLayoutParams(textParams1);
        tv_topic2.setLayoutParams(textParams1);
        tv_topic3.setLayoutParams(textParams1);
        tv_topic1.setText(array.get(0).title);
        tv_topic2.setText(array.get(1).title);
        tv_topic3.setText(array.get(2).title);

        // Each picture loads through its own target, so swapHost can cancel it on its own.
        ImageUtils.loadImage(getContext(), iv_topic1_Target, array.get(0).icon,
                visitID);
        ImageUtils.loadImage(getContext(), iv_topic2_Target, array.get(1).icon,
                visitID);
        ImageUtils.loadImage(getContext(), iv_topic3_Target, array.get(2).icon,
                visitID);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        if (iv_topic1.mBounds.contains(x, y)) {
            typeOnclickTwoPListener.onItemClick(0, position);// 点击了第一张图片
        } else if (iv_topic2.mBounds.contains(x, y)) {
            typeOnclickTwoPListener.onItemClick(1, position);// 点击了第二张图片
        } else if (iv_topic3.mBounds.contains(x, y)) {
            typeOnclickTwoPListener.onItemClick(2, position);// 点击了第三张图片
        }
        return false;
    }

    /**
     * Scroll, long press and fling are left unhandled, so only single taps act.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

}
