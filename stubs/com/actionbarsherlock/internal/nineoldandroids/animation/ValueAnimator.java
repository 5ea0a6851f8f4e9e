// Stand-in for the nineoldandroids ValueAnimator (as bundled under ActionBarSherlock): hands on to
// android.animation.ValueAnimator.
package com.actionbarsherlock.internal.nineoldandroids.animation;

public class ValueAnimator extends Animator {

	public interface AnimatorUpdateListener {
		void onAnimationUpdate(ValueAnimator animation);
	}

	/**
	 * Private here, so only ofFloat builds one; the library class also has a public no-argument
	 * constructor.
	 */
	private ValueAnimator(android.animation.ValueAnimator platform) {
		super(platform);
	}

	public static ValueAnimator ofFloat(float... values) {
		return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
	}

	public void addUpdateListener(final AnimatorUpdateListener listener) {
		((android.animation.ValueAnimator) platform).addUpdateListener(
				new android.animation.ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(android.animation.ValueAnimator a) {
						listener.onAnimationUpdate(ValueAnimator.this);
					}
				});
	}

	public Object getAnimatedValue() {
		return ((android.animation.ValueAnimator) platform).getAnimatedValue();
	}
}
