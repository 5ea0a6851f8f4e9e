package com.jalnotia.activity.gate;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.gate.GateQuestion;

/**
 * "Quiz a friend" (1) on the dialog shown after a right answer of GateQuestionActivity: the
 * question just answered, by its id, goes to a WeChat friend.
 */
final class SkipListener implements ItemClickListener {

	final GateQuestionActivity activity;
	private final GateQuestion question;

	SkipListener(GateQuestionActivity activity, int questionId) {
		this.activity = activity;
		GateQuestion found = null;
		for (Object o : activity.gateQuestions.data.questions) {
			if (((GateQuestion) o).id == questionId) {
				found = (GateQuestion) o;
			}
		}
		this.question = found;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1 && question != null) {
			GateShare.sendQuestion(activity, question);
		}
	}
}
