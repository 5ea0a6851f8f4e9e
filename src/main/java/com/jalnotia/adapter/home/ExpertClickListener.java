/*
 * Opens the expert's personal center when a question's answer icon is tapped, passing
 * question.proid under the "expertId" key.
 */
package com.jalnotia.adapter.home;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.onlineqa.ExpertPersonalCenterActivity;
import com.jalnotia.response.main.Question;
import com.jalnotia.utils.business.ActivityLauncher;

final class ExpertClickListener implements View.OnClickListener {
	final QuestionAdapter adapter;
	private final int position;
	private final Question question;

	ExpertClickListener(QuestionAdapter adapter, int position, Question question) {
		this.adapter = adapter;
		this.position = position;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		// The position was captured at bind time. If the adapter now holds that many items or
		// fewer, the tap is ignored.
		if (adapter.getCount() > position) {
			Bundle bundle = new Bundle();
			bundle.putInt("expertId", question.proid);
			ActivityLauncher.startActivity(adapter.activity, ExpertPersonalCenterActivity.class, bundle);
		}
	}
}
