/*
 * The view must carry its CommentInfo1 under R.id.tag_comment; the timeline opened is that of its
 * cwoid. Subclasses only narrow the constructor's activity type, because onClick is final.
 */
package com.jalnotia.activity.share;

import android.app.Activity;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.net.response.CommentInfo1;
import com.jalnotia.utils.business.NavigationHelper;

/** A tapped comment opens its author's timeline. */
class CommentItemClickListener implements View.OnClickListener {
    final Activity activity;

    CommentItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CommentInfo1 info = (CommentInfo1) v.getTag(R.id.tag_comment);
        NavigationHelper.openUserTimeline(info.cwoid, activity);
    }
}
