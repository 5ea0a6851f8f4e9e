/*
 * Submits an answer from the input panel. After the login check, the loading view, the disabled
 * button and the hidden keyboard, it picks a path. With no attachment it sends a text reply, or
 * shows a toast when the text is blank. A video attachment with a videoPath sends a video reply,
 * and any other attachment sends an image reply.
 */
package com.jalnotia.activity.onlineqa;

import android.text.TextUtils;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.utils.business.VideoUploadManager;
import com.jalnotia.utils.session.UserSession;

final class QueryDetailSubmitClickListener implements View.OnClickListener {
    final QueryDetailActivity activity;

    QueryDetailSubmitClickListener(QueryDetailActivity queryDetailActivity) {
        this.activity = queryDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!UserSession.getInstance().isLogin()) {
            UserSession.getInstance().resetLoginState();
            UserCenterLoginActivity.launch(this.activity, true, null, null);
            return;
        }
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.inputPanel.submitButton.setClickable(false);
        this.activity.inputPanel.submitButton.setEnabled(false);
        this.activity.inputPanel.hideKeyboard();
        if (this.activity.attachment == null) {
            // Text of only spaces counts as blank, because it is trimmed first.
            if (TextUtils.isEmpty(this.activity.inputPanel.inputEdit.getText().toString().trim())) {
                this.activity.showToast(this.activity.getResources().getString(R.string.tiezi_nohuifu_notice));
            } else {
                QueryDetailActivity.sendTextReply(this.activity);
            }
        } else if ("video".equals(this.activity.mediaType) && this.activity.attachment != null && VideoUploadManager.getInstance().videoPath != null) {
            QueryDetailActivity.sendVideoReply(this.activity);
        } else if (this.activity.attachment != null) {
            QueryDetailActivity.sendImageReply(this.activity);
        }
        // This runs on every logged-in path, including the blank-text toast.
        this.activity.setAnswerState(0);
    }
}
