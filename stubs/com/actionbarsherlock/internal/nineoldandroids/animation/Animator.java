// Stand-in for the nineoldandroids Animator (as bundled under ActionBarSherlock): hands on to
// android.animation.Animator, reporting to listeners with this wrapper.
package com.actionbarsherlock.internal.nineoldandroids.animation;

/**
 * The library's Animator also has cancel, end, removeListener and isRunning, among others; this
 * stub offers only listeners, target, duration, start delay and start.
 */
public abstract class Animator {

	public interface AnimatorListener {
		void onAnimationStart(Animator animation);

		void onAnimationEnd(Animator animation);

		void onAnimationCancel(Animator animation);

		void onAnimationRepeat(Animator animation);
	}

	protected final android.animation.Animator platform;

	protected Animator(android.animation.Animator platform) {
		this.platform = platform;
	}

	public void addListener(final AnimatorListener listener) {
		platform.addListener(new android.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(android.animation.Animator a) {
				listener.onAnimationStart(Animator.this);
			}

			@Override
			public void onAnimationEnd(android.animation.Animator a) {
				listener.onAnimationEnd(Animator.this);
			}

			@Override
			public void onAnimationCancel(android.animation.Animator a) {
				listener.onAnimationCancel(Animator.this);
			}

			@Override
			public void onAnimationRepeat(android.animation.Animator a) {
				listener.onAnimationRepeat(Animator.this);
			}
		});
	}

	public void setTarget(Object target) {
		platform.setTarget(target);
	}

	public Animator setDuration(long duration) {
		platform.setDuration(duration);
		return this;
	}

	public void setStartDelay(long delay) {
		platform.setStartDelay(delay);
	}

	public void start() {
		platform.start();
	}
}
