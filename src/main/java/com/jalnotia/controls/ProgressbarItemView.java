/*
 * A full-width row 70 dp high that holds an animated loading image for list paging. The
 * AnimationDrawable comes from the image's background. Starting and stopping it are posted to a
 * Handler as runnables rather than done directly, so each change runs later on the handler's
 * looper.
 */
package com.jalnotia.controls;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnotia.R;
import com.jalnotia.utils.DensityUtil;

public class ProgressbarItemView extends LinearLayout {
	
	public ProgressbarItemView(Context context){
		super(context);
		initView();
	}
	public ProgressbarItemView(Context context ,AttributeSet attrs){
		super(context ,attrs);
		initView();
	}
	/**
	 * These initializers run after super() and before the constructor body, so handler and
	 * stopRunnable already exist when initView posts to them.
	 */
	private Handler handler = new Handler();
	private Runnable stopRunnable = new StopAnimationRunnable(this);
	private Runnable startRunnable = new StartAnimationRunnable(this);

	private ImageView loadingImage;

	AnimationDrawable animation;

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View  view = inflater.inflate(R.layout.common_waiting_item, null);
		
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, (int)DensityUtil.dipToPx(70f));
		
		loadingImage = (ImageView)view.findViewById(R.id.iv_loading);
		loadingImage.setBackgroundResource(R.anim.shangla_loading);
		animation = (AnimationDrawable) loadingImage.getBackground();
		handler.post(stopRunnable);
		
		
		addView(view, layoutParams);
	}
	protected static void runAnimation(AnimationDrawable animationDrawable) {

		if (animationDrawable != null && !animationDrawable.isRunning()) {
			animationDrawable.run();
		}
	}

	/** 正在加载下一页：显示并播放加载动画 */
	public final void showLoading() {
		setVisibility(VISIBLE);
		handler.post(startRunnable);
	}

	/** 加载结束：停止动画 */
	public final void reset() {
		// Only the stop is posted. The row stays visible until the caller hides it.
		handler.post(stopRunnable);
	}
}
