/*
 * Handles the three buttons of the draft popup shown when leaving the publish page. It writes or
 * clears the shared draft state held in UserSession, VideoSizeHolder and CameraImageManager.
 */
package com.jalnotia.activity.group;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.camera.CameraImageManager;
import com.jalnotia.utils.session.UserSession;
import com.jalnotia.view.VideoSizeHolder;
import com.jalnotia.view.group.ContentPopupWindow;

/**
 * 离开发布页时的“保存草稿”弹窗：保存、不保存、取消
 */
final class DraftPopupListener implements View.OnClickListener {
	final PublishPageActivity activity;
	private final ContentPopupWindow popup;

	DraftPopupListener(PublishPageActivity activity, ContentPopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
	}

	/**
	 * Save keeps the text and the video in the session's draft, "no" drops them; both leave the
	 * page. Cancel only closes the popup.
	 */
	@Override
	public final void onClick(View v) {
		// The popup is dismissed first, so every button, cancel included, closes it before the
		// page can finish.
		popup.dismiss();
		switch (v.getId()) {
		case R.id.tv_save:
			// The content is trimmed, so leading and trailing whitespace is not kept in the draft.
			UserSession.getInstance().draftContent = activity.contentEdit.getText().toString().trim();
			VideoSizeHolder.getInstance().videoPath = activity.videoPath;
			activity.finish();
			break;
		case R.id.tv_save_no:
			UserSession.getInstance().draftContent = null;
			VideoSizeHolder.getInstance().videoPath = null;
			// Discarding also empties the shared album and photo selections, while saving leaves
			// them in place.
			CameraImageManager.getInstance().albumItems.clear();
			CameraImageManager.getInstance().photoItems.clear();
			activity.finish();
			break;
		default:
			break;
		}
	}
}
