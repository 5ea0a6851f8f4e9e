/*
 * Opens the question detail screen for a tapped row. It passes questid, a "from" marker when the
 * adapter was flagged as coming from the similar search, and the adapter's keyword when one is
 * set.
 */
package com.jalnotia.adapter.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalnotia.activity.onlineqa.QueryDetailActivity;
import com.jalnotia.response.main.Question;
import com.jalnotia.utils.business.ActivityLauncher;

final class QuestionClickListener implements View.OnClickListener {
	final QuestionAdapter adapter;
	private final int position;
	private final Question question;

	QuestionClickListener(QuestionAdapter adapter, int position, Question question) {
		this.adapter = adapter;
		this.position = position;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		// Taps are ignored on rows whose bound position is no longer below the item count.
		if (adapter.getCount() > position) {
			Bundle bundle = new Bundle();
			bundle.putInt("questid", question.questid);
			if (adapter.fromSimilar) {
				bundle.putString("from", "fromsimilar");
			}
			if (!TextUtils.isEmpty(adapter.keyword)) {
				bundle.putString("key", adapter.keyword);
			}
			ActivityLauncher.startActivity(adapter.activity, QueryDetailActivity.class, bundle);
			// In the similar-search flow, the current screen closes after the launch; this needs
			// adapter.context to be an Activity.
			if (adapter.fromSimilar) {
				((Activity) adapter.context).finish();
			}
		}
	}
}
