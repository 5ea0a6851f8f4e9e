/*
 * Sends a text-only comment from the reply panel. Users who are not logged in have their login
 * state reset and are sent to the login screen, with nothing else changed. Otherwise it shows the
 * loading view, disables the submit button and hides the keyboard. It then builds a
 * ParamPublishTieziFile from the pet, question and user ids, the token and the panel text, and
 * starts the GETQUESTIONDETAILGOCOMMENTNOPIC request. Last it sets the reply state to 0.
 */
package com.jalnotia.activity.onlineqa;

import android.view.View;

import com.jalnotia.activity.usercenter.UserCenterLoginActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.ParamPublishTieziFile;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

final class QueryDetailSendClickListener implements View.OnClickListener {
    final QueryDetailActivity activity;

    QueryDetailSendClickListener(QueryDetailActivity queryDetailActivity) {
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
        // The button is disabled before the request so a second tap cannot send twice; nothing in
        // this listener enables it again.
        this.activity.replyPanel.submitButton.setClickable(false);
        this.activity.replyPanel.submitButton.setEnabled(false);
        this.activity.replyPanel.hideKeyboard();
        QueryDetailActivity queryDetailActivity = this.activity;
        ServiceMap serviceMap = ServiceMap.GETQUESTIONDETAILGOCOMMENTNOPIC;
        int petId = this.activity.petId;
        int questId = this.activity.questId;
        int tid = UserSession.getInstance().getTid();
        String token = UserSession.getInstance().getToken();
        // The same panel text fills both title and info.
        String title = this.activity.replyPanel.getText().toString();
        String info = this.activity.replyPanel.getText().toString();
        // A text-only comment: all media fields stay empty
        ParamPublishTieziFile file = new ParamPublishTieziFile();
        file.pcmId = petId;
        file.questid = questId;
        file.tId = tid;
        file.token = token;
        file.suffix = "";
        file.longitude = 0;
        file.latitude = 0;
        file.coordType = 0;
        file.shotTime = "";
        file.height = 0;
        file.width = 0;
        file.frameNum = 0;
        file.smallPath = "";
        file.title = title;
        file.info = info;
        file.itemtype = null;
        file.itemurl = null;
        queryDetailActivity.startStringRequest(serviceMap, file, AppConfig.requestTag);
        // The reply state is reset right after the request is started, not after it completes.
        this.activity.setReplyState(0);
    }
}
