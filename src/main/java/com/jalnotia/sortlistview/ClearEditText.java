/*
 * A text field that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when a touch is released over that icon. Focus changes and text changes both
 * recompute the icon's visibility, which is set by swapping the right compound drawable; the touch
 * handler checks that same slot. It can also be given a short horizontal shake animation.
 */
package com.jalnotia.sortlistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 带清除内容的输入框
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Index 2 is the right drawable. Without one, a platform icon is used.
		clearIcon = getCompoundDrawables()[2];// 获取图标
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(android.R.drawable.ic_delete);
		}
		// 图标的格式
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		// The focus and text listeners registered next decide visibility from here on.
		setClearIconVisible(false);// 初始是隐藏
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距
	 * - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向没有考虑
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Checking the current right drawable rather than clearIcon means a touch clears the text
		// only while the icon is shown.
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// Horizontal hit test only: with width 300, right padding 10 and icon width 40, a
				// release at x strictly between 250 and 290 clears the text.
				boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()))
						&& (event.getX() < (getWidth() - getPaddingRight()));
				if (isInnerWidth) {
					this.setText("");
				}
			}
		}
		// The event still reaches EditText so normal cursor and focus handling keep working.
		return super.onTouchEvent(event);
	}

	/**
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
	 */
	private void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// The other three compound drawables are read back and passed unchanged, so only the right
		// slot changes.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生变化的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// Clearing through setText("") also lands here with length 0, which hides the icon again.
		setClearIconVisible(hasFocus() && s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 设置晃动动画，1秒钟晃动5下
	 */
	public void setShakeAnimation() {
		// The offset moves between 0 and 10 pixels to the right, and CycleInterpolator makes it
		// swing back and forth.
		Animation shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
		shakeAnimation.setInterpolator(new CycleInterpolator(5));
		shakeAnimation.setDuration(1000);
		this.setAnimation(shakeAnimation);
	}



}
