/*
 * An image view that holds back layout requests and repaints. requestLayout never reaches the
 * parent. invalidate passes through only while one of the three image setters is running, so a new
 * image gets drawn without a relayout.
 */
package com.jalnotia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 不向上传递重新布局事件.
 *
 */
public class BlockingImageView extends ImageView {

    /**
     * True only during the super call of setImageDrawable, setImageResource or setImageURI.
     */
    private boolean blockInvalidate;

    public BlockingImageView(Context context) {
	super(context);
    }

    public BlockingImageView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public BlockingImageView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    @Override
    public void invalidate() {
	if (blockInvalidate) {
	    super.invalidate();
	}
    }

    /**
     * Left empty, so size changes of this view never trigger a layout pass.
     */
    @Override
    public void requestLayout() {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
	blockInvalidate = true;
	super.setImageDrawable(drawable);
	blockInvalidate = false;
    }

    @Override
    public void setImageResource(int resId) {
	blockInvalidate = true;
	super.setImageResource(resId);
	blockInvalidate = false;
    }

    @Override
    public void setImageURI(Uri uri) {
	blockInvalidate = true;
	super.setImageURI(uri);
	blockInvalidate = false;
    }
}
