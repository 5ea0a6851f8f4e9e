/*
 * Builds a reply from three sources: the comment id held by the activity, the text of its face
 * editor, and the signed-in user's id, token and tId read from the session at the moment of the
 * tap. It then sends the reply as a comment-reply request with a loading message.
 */
package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.net.NetRequest;
import com.jalnotia.net.params.ParamCommentReply;
import com.jalnotia.utils.net.ServiceMap;
import com.jalnotia.utils.session.UserSession;

/** The title bar's send button: posts the typed reply to the comment as the signed-in user. */
final class ReplySubmitListener implements ViewClickListener {
    final AddCommentReplyActivity activity;

    ReplySubmitListener(AddCommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ParamCommentReply param = new ParamCommentReply();
        param.woId = UserSession.getInstance().getWoId();
        param.cmId = activity.commentId;
        param.content = activity.faceEdit.getContent();
        param.uuid = UserSession.getInstance().getToken();
        param.tId = UserSession.getInstance().getTId();
        NetRequest request = new NetRequest(ServiceMap.COMMENTREPLY, param);
        request.setLoadingMessage(activity.getString(R.string.loading));
        // The server's answer, whether success or failure, is handled by the activity's
        // networkHandler and not here.
        request.send(activity.networkHandler);
    }
}
