package com.jalnotia.activity.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.CommentInfo1;

/**
 * A row's reply button: opens the reply screen for that comment; a reply posted there makes the
 * list load again (request code RESULT_FIRST_USER).
 */
final class CommentReplyListener implements View.OnClickListener {
    final CommentListActivity activity;

    CommentReplyListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
        Bundle bundle = new Bundle();
        bundle.putInt("cmId", info.id);
        bundle.putString("name", info.woName);
        bundle.putInt("picId", activity.picId);
        bundle.putInt("woId", info.woid);
        activity.openActivityForResult(AddCommentReplyActivity.class, bundle, Activity.RESULT_FIRST_USER);
    }
}
