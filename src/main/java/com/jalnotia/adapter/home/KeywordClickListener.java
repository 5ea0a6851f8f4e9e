/*
 * Opens SimilarQueryActivity for a tapped keyword, passing it under "key". The adapter's context
 * starts the activity. FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing instance in
 * the task.
 */
package com.jalnotia.adapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.onlineqa.SimilarQueryActivity;

final class KeywordClickListener implements View.OnClickListener {
	final QuestionAdapter adapter;
	private final String keyword;

	KeywordClickListener(QuestionAdapter adapter, String keyword) {
		this.adapter = adapter;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("key", keyword);
		Intent intent = new Intent(adapter.context, SimilarQueryActivity.class);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.context.startActivity(intent);
	}
}
