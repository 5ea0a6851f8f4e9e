package com.jalnotia.activity.gate;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.net.response.gate.GateQuestion;

/**
 * "Ask for help" (1) on the help dialog of GateQuestionActivity: the question on screen goes to
 * a WeChat friend.
 */
final class HelpListener implements ItemClickListener {

	final GateQuestionActivity activity;

	HelpListener(GateQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1 && activity.gateQuestions.data.questions.size() > 0) {
			GateShare.sendQuestion(activity, activity.gateQuestions.data.questions.get(0));
		}
	}
}
