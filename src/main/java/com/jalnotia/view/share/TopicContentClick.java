/*
 * Opens the detail of the post that the bound post forwards, passing the forwarded post's id under
 * "id". TopicOriginalClick inherits this unchanged.
 */
package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.ShareDetailActivity;
import com.jalnotia.response.main.TieziAddData;
import com.jalnotia.utils.business.ActivityLauncher;

/** The forwarded text of a post's header opens the forwarded post's own detail. */
class TopicContentClick implements View.OnClickListener {
	final ShareDetailTop top;
	private final TieziAddData topic;

	TopicContentClick(ShareDetailTop top, TieziAddData topic) {
		this.top = top;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// topic.forward is read on every click, so the bound post must carry a forward.
		bundle.putInt("id", topic.forward.id);
		// The header's context must be an Activity for this cast.
		ActivityLauncher.startActivity((Activity) top.context, ShareDetailActivity.class, bundle);
	}
}
