/*
 * A tag label for the middle left position: text, a tag icon and a dot in a 25dp-high row inflated
 * from tag_view_left_mid. showIcon always sets the tag point bitmap and starts a scale pulse on
 * the icon. When that pulse ends, pulseEndListener starts the dot rotation, so the two animations
 * play one after the other. Both animators are built once in the constructor that takes an
 * AttributeSet and reused on each showIcon call.
 */
package com.jalnotia.graphic.maskfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.actionbarsherlock.internal.nineoldandroids.view.animation.AnimatorProxy;
import com.jalnotia.R;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.DensityUtils;
import com.jalnotia.utils.session.UserSession;

public class TagViewLeftMid extends RelativeLayout {
	private ImageView tagIcon;
	private TextView label;
	private Context context;
	private View dotView;
	/**
	 * The proxies apply scale and rotation through nineoldandroids, so the effects also work where
	 * views lack those properties natively.
	 */
	AnimatorProxy iconProxy;
	AnimatorProxy dotProxy;
	ValueAnimator pulseAnimator;
	ValueAnimator dotAnimator;

	public TagViewLeftMid(Context context) {
		super(context);
	}

	public TagViewLeftMid(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				(int) DensityUtils.dip2px(25.0f));
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.tag_view_left_mid, null);
		label = (TextView) contentView.findViewById(R.id.text);
		dotView = contentView.findViewById(R.id.blackIcon1);
		tagIcon = (ImageView) contentView.findViewById(R.id.icon_tag);
		iconProxy = AnimatorProxy.wrap((View) this.tagIcon);
		dotProxy = AnimatorProxy.wrap(this.dotView);
		// The scale goes 1.0 to 0.8 to 1.2 and back to 1, about 217ms per segment over 650ms.
		pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.8f,1.2f,1f);
		// The dot turns from 1 to 25 degrees and back to 1 over 1000ms, a smaller swing to match
		// the 25dp row.
		dotAnimator = ValueAnimator.ofFloat(1.0f, 25f,1f);
		pulseAnimator.setTarget(this.tagIcon);
		pulseAnimator.setDuration(650l);
		dotAnimator.setTarget(dotView);
		dotAnimator.setDuration(1000l);
		pulseAnimator.addListener(pulseEndListener);
		dotAnimator.addListener(dotBounceListener);
		pulseAnimator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The same value goes to X and Y so the icon keeps its proportions while pulsing.
				iconProxy.setScaleX((Float) animation.getAnimatedValue());
				iconProxy.setScaleY((Float) animation.getAnimatedValue());
			}
		});
		dotAnimator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				dotProxy.setRotation((Float) animation.getAnimatedValue());
			}
		});
		addView(contentView, layoutParams);
	}

	public void setText(String text) {
		label.setText(text);
	}
	
	/**
	 * 显示tag图标，并播放动画
	 */
	public final void showIcon() {
		// Unlike the other tag views, there is no flag: the icon is always the tag point bitmap.
		tagIcon.setImageBitmap(BitmapCache.getInstance().getBitmap(
				R.drawable.brand_tag_point_white_bg, context));
		// Once set, the 2000ms delay stays on this animator for later calls, since nothing resets
		// it.
		if (UserSession.getInstance().delayTagAnim) {
			pulseAnimator.setStartDelay(2000l);
		} 
		pulseAnimator.start();
	}
	
	// 皮筋动画监听
	private Animator.AnimatorListener pulseEndListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// Starts the dot rotation only after the icon pulse has finished.
			dotAnimator.start();
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationStart(Animator animation) {

		}
	};

	// 热点来回转动监听
	private Animator.AnimatorListener dotBounceListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
		}

		@Override
		public void onAnimationStart(Animator animation) {
		}
	};
}
