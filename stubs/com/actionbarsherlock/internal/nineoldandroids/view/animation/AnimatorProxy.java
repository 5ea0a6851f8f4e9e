// Stand-in for the nineoldandroids AnimatorProxy (as bundled under ActionBarSherlock): sets a
// view's scale and rotation through the platform View setters.
package com.actionbarsherlock.internal.nineoldandroids.view.animation;

import android.view.View;

public final class AnimatorProxy {

	private final View view;

	private AnimatorProxy(View view) {
		this.view = view;
	}

	public static AnimatorProxy wrap(View view) {
		return new AnimatorProxy(view);
	}

	public void setScaleX(float scale) {
		view.setScaleX(scale);
	}

	public void setScaleY(float scale) {
		view.setScaleY(scale);
	}

	public void setRotation(float degrees) {
		view.setRotation(degrees);
	}
}
