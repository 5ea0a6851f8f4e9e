/*
 * Maps the dialog's key to a reason text and sends key and text together, with the reporter's id
 * and the post's id, as one report request. The text is read from the activity's resources at the
 * time of choosing.
 */
package com.jalnotia.activity.share;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.dialog.JubaoDialog;

/** The chosen reason (its key and its text) reports the video post. */
final class VideoListReportChoiceListener implements JubaoDialog.ChoiceListener {
	final VideoListActivity activity;
	private final int topicId;

	VideoListReportChoiceListener(VideoListActivity activity, int topicId) {
		this.activity = activity;
		this.topicId = topicId;
	}

	@Override
	public final void onChoose(String key) {
		// Four keys are known; any other key, null included, gives 0.
		int text = "guanggao".equals(key) ? R.string.share_guanggao : "saorao".equals(key) ? R.string.share_saorao
				: "seqing".equals(key) ? R.string.share_seqing : "zhengzhi".equals(key) ? R.string.share_zhengzhi : 0;
		// With 0 no request is sent, so an unknown key is dropped without notice.
		if (text != 0) {
			activity.startStringRequest(ServiceMap.FEEDBACKOTHER, ParamFactory.createJuBao(
					UserSession.getInstance().getWoId(), topicId, key, activity.getString(text)),
					AppConfig.REPORT_REQUEST_FLAGS);
		}
	}
}
