package com.jalnotia.activity.gate;

import android.widget.Toast;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.net.response.gate.GateAnswer;
import com.jalnotia.net.response.gate.GateQuestion;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * Sends a gate question with its answers to a WeChat friend, as the help and quiz buttons of
 * GateQuestionActivity do; without WeChat only a notice shows.
 */
final class GateShare {

	private GateShare() {
	}

	static void sendQuestion(GateQuestionActivity activity, GateQuestion question) {
		if (!activity.wxApi.a()) {
			Toast.makeText(activity, activity.getString(R.string.share_no_weixin), Toast.LENGTH_SHORT).show();
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = AppConfig.BASE_URL + "wap/gate.html?qid=" + question.id;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = question.question;
		StringBuilder answers = new StringBuilder();
		for (Object o : question.answerList) {
			answers.append(((GateAnswer) o).desc).append(' ');
		}
		msg.description = answers.toString().trim();
		com.tencent.mm.sdk.modelmsg.h req = new com.tencent.mm.sdk.modelmsg.h();
		req.a_3 = GateQuestionActivity.buildTransaction("webpage");
		req.c = msg;
		req.d = 0;
		activity.wxApi.a(req);
	}
}
