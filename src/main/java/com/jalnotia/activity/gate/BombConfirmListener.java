package com.jalnotia.activity.gate;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.utils.session.UserSession;

/**
 * The bomb question of GateQuestionActivity: the right button (1) pays the bomb's coins and
 * marks one wrong answer; the left one ("give up") only closes.
 */
final class BombConfirmListener implements ItemClickListener {

	final GateQuestionActivity activity;

	BombConfirmListener(GateQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int which) {
		if (which == 1 && activity.remainingOptions.size() > 0) {
			UserSession.getInstance().coin -= Math.abs(activity.gateQuestions.data.bombscore);
			activity.coinAllText.setText(UserSession.getInstance().coin + "");
			GateQuestionActivity.markRandomWrongAnswer(activity);
		}
	}
}
