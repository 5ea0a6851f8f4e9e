/*
 * An EditText that shows a delete icon as its right compound drawable only while it has focus and
 * holds text, and clears the text when a touch is released over that icon. The icon is kept in
 * clearIcon and shown or hidden by swapping the right drawable, so a non-null right drawable also
 * means the icon is visible. This object is its own focus listener and text watcher, and those two
 * callbacks keep the icon in step. setShakeAnimation attaches a short horizontal shake.
 */
package com.jalnotia.view.sortlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 可以自动清除内容的编辑框
 * 
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
  /**
   * 删除按钮的引用
   */
  private Drawable clearIcon;

  public ClearEditText(Context context) {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs) {
    // Passing editTextStyle as the default style keeps the normal EditText look when the view is
    // inflated from XML.
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Index 2 of getCompoundDrawables() is the right-hand drawable (the order is left, top, right,
    // bottom). If no right drawable is given, a default platform icon is used.
    clearIcon = getCompoundDrawables()[2];
    if (clearIcon == null) {
      clearIcon = getResources().getDrawable(android.R.drawable.ic_delete);
    }

    // 设置默认的图标
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    // 默认隐藏图标
    setClearIconVisible(false);
    // 设置焦点改变的监听
    setOnFocusChangeListener(this);
    // 设置输入框里面内容发生改变的监听
    addTextChangedListener(this);
  }

  /**
   * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
   * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // This checks the live right drawable rather than clearIcon, so a tap in the icon area clears
    // the text only while the icon is shown.
    if (getCompoundDrawables()[2] != null) {
      if (event.getAction() == MotionEvent.ACTION_UP) {
        // Example: width 500, right padding 20 and icon width 40 give a hit band of x strictly
        // between 440 and 480.
        boolean touchable =
            event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                && (event.getX() < ((getWidth() - getPaddingRight())));
        if (touchable) {
          // setText("") fires onTextChanged with an empty string, which hides the icon again.
          this.setText("");
        }
      }
    }
    // The event is always passed on, so cursor placement and focus still work after a clear.
    return super.onTouchEvent(event);
  }

  /**
   * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
   */
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      setClearIconVisible(getText().length() > 0);
    } else {
      // Losing focus hides the icon even when text remains.
      setClearIconVisible(false);
    }
  }

  /**
   * 设置清除图标的显示与隐藏
   */
  private void setClearIconVisible(boolean visible) {
    // setCompoundDrawables draws each drawable with its own bounds, which is why the constructor
    // gives clearIcon its intrinsic size. The left, top and bottom drawables are read back and
    // passed through unchanged.
    Drawable right = visible ? clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
        getCompoundDrawables()[3]);
  }

  /**
   * 当输入框里面内容发生变化的时候回调的方法
   */
  public void onTextChanged(CharSequence s, int start, int count, int after) {
    setClearIconVisible(hasFocus() && s.length() > 0);
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  public void afterTextChanged(Editable s) {

  }

  /**
   * 设置晃动动画
   */
  public void setShakeAnimation() {
    TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
    // CycleInterpolator(5) swings the 0-to-10 px horizontal offset back and forth five times over
    // the 1000 ms duration.
    translateAnimation.setInterpolator(new CycleInterpolator(5));
    translateAnimation.setDuration(1000);
    // The animation is attached with setAnimation, not started with startAnimation.
    this.setAnimation(translateAnimation);
  }


}
