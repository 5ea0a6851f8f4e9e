/*
 * Builds a comment request from the screen's picture ids and typed text plus the signed-in user's
 * ids, then sends it with a loading message. The reply goes to the activity's networkHandler, not
 * back to this listener.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.params.ParamComment;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/** The title bar's send button: posts the typed comment on the picture as the signed-in user. */
final class CommentSubmitListener implements ViewClickListener {
    final AddCommentActivity activity;

    CommentSubmitListener(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ParamComment param = new ParamComment();
        param.woId = activity.woId;
        param.picId = activity.picId;
        // The text is read when send is tapped, so whatever the editor holds at that moment is
        // what gets posted.
        param.content = activity.contentEdit.getContent();
        param.cWoId = UserSession.getInstance().getWoId();
        param.uuid = UserSession.getInstance().getToken();
        param.tId = UserSession.getInstance().getTId();
        // ServiceMap.COMMENT picks the service. The handler passed to send deals with the result.
        NetRequest request = new NetRequest(ServiceMap.COMMENT, param);
        request.setLoadingMessage(activity.getString(R.string.loading));
        request.send(activity.networkHandler);
    }
}
