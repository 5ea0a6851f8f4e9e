/*
 * Builds a hand-laid-out card: two heading labels on a row, a banner image, then a title row with
 * a small icon on the right and an address line. updateData fills the headings, title and address,
 * then sizes the image from the screen width and starts its load. Measure and layout both walk the
 * children top to bottom, adding each row's height with margins to a running offset, and the
 * measured height adds vertical padding. Touches on the host view go to a gesture detector whose
 * callbacks all return false or do nothing.
 */
package com.jalnotia.view.flatview;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalnotia.R;
import com.jalnotia.response.main.RecommentJuHui;
import com.jalnotia.utils.common.ImageUtils;

public class FlatMainJuHuiElement extends UIElementGroup implements GestureDetector.OnGestureListener {
    private int tenDp;
    /**
     * Horizontal gap placed between the two heading labels in onWWOLayout.
     */
    private int fiveDp;
    GestureDetector gestureScanner = null;
    /**
     * Reused on every updateData call for the banner image's width, height and bottom margin.
     */
    private ViewGroup.MarginLayoutParams lParams1 = new ViewGroup.MarginLayoutParams(100, 100);
    public int position;

    public FlatMainJuHuiElement(UIElementHost host) {
        this(host, null);
    }

    public FlatMainJuHuiElement(UIElementHost host, AttributeSet attrs) {
        super(host, attrs);
        Resources res = getResources();
        gestureScanner = new GestureDetector(null, this);
        tenDp = res.getDimensionPixelOffset(R.dimen.small10_size);
        fiveDp = res.getDimensionPixelOffset(R.dimen.small5_size);
        setPadding(tenDp, tenDp, tenDp, tenDp);
        // Inflation has to come first so the findElementById lookups below find the children.
        UIElementInflater.from(getContext()).inflate(R.layout.flat_main_juhui_elment, host, this);

        tv_juhui_des = (TextElement) findElementById(R.id.tv_juhui_des);
        tv_juhui_des1 = (TextElement) findElementById(R.id.tv_juhui_des1);
        iv_juhui = (ImageElement) findElementById(R.id.iv_juhui);

        tv_name = (TextElement) findElementById(R.id.tv_name);
        tv_address = (TextElement) findElementById(R.id.tv_address);
        iv_see = (ImageElement) findElementById(R.id.iv_see);
        iv_juhui_Target = new ImageElementTarget(res, iv_juhui);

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

    private TextElement tv_juhui_des, tv_juhui_des1;
    private TextElement tv_name;
    private TextElement tv_address;
    private ImageElement iv_see;
    private ImageElement iv_juhui;
    private ImageElementTarget iv_juhui_Target;

    public void updateData(RecommentJuHui vo, int screenwidth, int position, String type) {
        this.position = position;
        tv_juhui_des.setText("可能感兴趣的");
        tv_juhui_des1.setText("聚会");
        // A null record leaves title, address and banner as they were from the previous call.
        if (vo!=null) {
        	tv_name.setText(vo.title);
        	tv_address.setText(vo.address);
        	// For example, a 720 screen with tenDp 20 gives a 680 by 272 image.
        	int imgwidth = screenwidth - tenDp * 2;
        	lParams1.width = imgwidth;
        	lParams1.height = (int) (imgwidth * 0.4f);
        	lParams1.bottomMargin = tenDp;
        	iv_juhui.setLayoutParams(lParams1);
        	ImageUtils.loadImage(getContext(), iv_juhui_Target, vo.banner, type);
		}
    }

    @Override
    protected void onWWOMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        measureElementWithMargins(tv_juhui_des, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureElementWithMargins(tv_juhui_des1, widthMeasureSpec, 0, heightMeasureSpec, 0);
        height += getMeasuredHeightWithMargins(tv_juhui_des);
        // The heading row's height is passed as space already used, so the image is measured
        // against the height left below it.
        measureElementWithMargins(iv_juhui, widthMeasureSpec, 0, heightMeasureSpec, height);
        height += getMeasuredHeightWithMargins(iv_juhui);
        
        // The icon is measured first because its width is passed as used width when measuring the
        // title, keeping the title clear of the icon on that row.
        measureElementWithMargins(iv_see, widthMeasureSpec, 0, heightMeasureSpec, height);
        measureElementWithMargins(tv_name, widthMeasureSpec, iv_see.getMeasuredWidth(), heightMeasureSpec, height);
        // Only the title's height advances the offset; the icon sits on the same row and is
        // assumed to be no taller.
        height += getMeasuredHeightWithMargins(tv_name);
        measureElementWithMargins(tv_address, widthMeasureSpec, 0, heightMeasureSpec, height);
        height += getMeasuredHeightWithMargins(tv_address);
        
        height = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(sizeWidth, height);
    }

    @Override
    protected void onWWOLayout(int l, int t, int r, int b) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int height = paddingTop;

        layoutElement(tv_juhui_des, paddingLeft, height, tv_juhui_des .getMeasuredWidth(), tv_juhui_des.getMeasuredHeight());
        layoutElement(tv_juhui_des1, paddingLeft + getWidthWithMargins(tv_juhui_des) + fiveDp , height, tv_juhui_des1 .getMeasuredWidth(), tv_juhui_des1.getMeasuredHeight());
        height += getHeightWithMargins(tv_juhui_des);
        layoutElement(iv_juhui, paddingLeft, height, iv_juhui.getMeasuredWidth(),
                iv_juhui.getMeasuredHeight());
        height += getHeightWithMargins(iv_juhui);
        // The icon is right-aligned inside the right padding using the r argument, on the same top
        // line as the title.
        layoutElement(iv_see, r-getPaddingRight()-iv_see.getMeasuredWidth(), height, iv_see.getMeasuredWidth(),
                iv_see.getMeasuredHeight());
        layoutElement(tv_name, paddingLeft, height, tv_name .getMeasuredWidth(), tv_name.getMeasuredHeight());
        height += getHeightWithMargins(tv_name);
        // The address goes directly under the title row at the left padding, and nothing follows
        // it.
        layoutElement(tv_address, paddingLeft , height, tv_address .getMeasuredWidth(), tv_address.getMeasuredHeight());
        
    }
}
