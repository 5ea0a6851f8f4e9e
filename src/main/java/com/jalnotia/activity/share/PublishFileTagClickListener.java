/*
 * Makes the event tag views behave as a single choice. A tap on the selected tag clears the
 * choice, with an empty name and id 0. A tap on any other tag highlights it, unhighlights the
 * rest, and stores its text and view id as the choice.
 */
package com.jalnotia.activity.share;

import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;

final class PublishFileTagClickListener  implements View.OnClickListener {
    PublishFileTagClickListener(PublishFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView tagView = (TextView) view;
        if (activity.selectedTagName
                .equals(tagView.getText())) {
            // Deselecting restyles only the tapped view; the others are already unselected.
            tagView.setBackgroundResource(R.drawable.huodong_unselect);
            tagView.setTextColor(activity.getResources().getColor(
                    R.color.black));
            activity.selectedTagName = "";
            activity.selectedTagId = 0;
        } else {
            // Matching is by text, so every tag view with the tapped text is highlighted.
            for (int i = 0; i < activity.eventTagViews.size(); i++)
                if (tagView
                        .getText()
                        .equals(
                                activity.eventTagViews.get(i)
                                        .getText())) {
                    activity.eventTagViews.get(i)
                            .setBackgroundResource(R.drawable.huodong_select);
                    activity.eventTagViews.get(i)
                            .setTextColor(activity.getResources().getColor(
                                    R.color.white));
                    activity.selectedTagName = tagView.getText()
                            .toString();
                    // The view id is stored as the tag id, so the tag views must carry their tag
                    // ids as view ids.
                    activity.selectedTagId = tagView.getId();
                } else {
                    activity.eventTagViews.get(i)
                            .setBackgroundResource(R.drawable.huodong_unselect);
                    activity.eventTagViews.get(i)
                            .setTextColor(activity.getResources().getColor(
                                    R.color.black));
                }

        }
    }

    final PublishFileActivity activity;
}
