/*
 * Click handler that brings the panel to the front when inFrameLayout is set, then posts
 * slideRunnable only if prepareAnimation returns true.
 */
package com.jalnotia.view.service;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {

	final Panel panel;

	PanelClickListener(Panel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		if (panel.inFrameLayout)
			panel.bringToFront();

		if (panel.prepareAnimation())
			panel.post(panel.slideRunnable);
	}
}
