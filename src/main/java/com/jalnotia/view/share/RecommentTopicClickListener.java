/*
 * Starts the post detail screen for a recommended post, passing its id under "topicId" and
 * starting from the recommendation view's context as an Activity.
 */
package com.jalnotia.view.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.group.TieziDetailActivity;
import com.jalnotia.response.main.RecommentTopic;
import com.jalnotia.utils.business.ActivityLauncher;

/** A tapped recommended post opens that post. */
final class RecommentTopicClickListener implements View.OnClickListener {
	final ShareDetailRecommentView view;
	private final RecommentTopic topic;

	RecommentTopicClickListener(ShareDetailRecommentView view, RecommentTopic topic) {
		this.view = view;
		this.topic = topic;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// The same key carries the post id when the video's more button opens this screen.
		bundle.putInt("topicId", topic.id);
		ActivityLauncher.startActivity((Activity) view.context, TieziDetailActivity.class, bundle);
	}
}
