package com.jalnotia.controls;

import com.jalnotia.view.ViewFlow;

/**
 * Page indicator of a ViewFlow: told the flow it belongs to, and the scroll offset of each page
 * shown (page index times the flow's width).
 */
public interface FlowIndicator {
	void setViewFlow(ViewFlow view);

	void setCurrentPosition(int currentScroll);
}
