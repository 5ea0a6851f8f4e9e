/*
 * Opens a chat with the bound post's author when the header's message entry is clicked, starting
 * from the header's context as an Activity.
 */
package com.jalnotia.view.share;

import android.app.Activity;
import android.view.View;

import com.jalnotia.response.main.TieziCreater;
import com.jalnotia.utils.business.NavigationHelper;

/** The header's message entry: opens the chat with the post's author. */
final class MessageClickListener implements View.OnClickListener {
	final NormalHeadInfo headInfo;
	private final TieziCreater creater;

	MessageClickListener(NormalHeadInfo headInfo, int from, TieziCreater creater) {
		this.headInfo = headInfo;
		this.creater = creater;
	}

	@Override
	public final void onClick(View v) {
		// creater is fixed at construction and must be non-null; its id picks the chat partner.
		NavigationHelper.openChat(creater.id, (Activity) headInfo.context);
	}
}
