package com.jalnotia.controls;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

import com.jalnotia.R;

/**
 * Waits visibilityMode milliseconds after the last page change, then fades the indicator out.
 */
final class HideTask extends AsyncTask<Void, Void, Void> {
	final CircleFlowIndicator indicator;
	boolean running = true;
	private int elapsed = 0;

	HideTask(CircleFlowIndicator indicator, byte unused) {
		this.indicator = indicator;
	}

	/** A new page: the wait starts over if the task is still waiting; returns whether it was. */
	final synchronized boolean resetTimer() {
		if (running) {
			elapsed = 0;
		}
		return running;
	}

	@Override
	protected Void doInBackground(Void... params) {
		while (running) {
			try {
				Thread.sleep(1);
				synchronized (this) {
					elapsed++;
					if (elapsed >= indicator.visibilityMode) {
						running = false;
					}
				}
			} catch (InterruptedException e) {
				running = false;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		indicator.fadeAnimation = AnimationUtils.loadAnimation(indicator.getContext(), R.anim.fade_out);
		indicator.fadeAnimation.setAnimationListener(indicator.animationListener);
		indicator.startAnimation(indicator.fadeAnimation);
	}
}
