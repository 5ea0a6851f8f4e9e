/*
 * Stores the topic tag chosen from a dialog and shows its name in the publish screen's tag label.
 */
package com.jalnotia.activity.group;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.TopicTag;

/**
 * 话题标签选择监听
 */
final class TopicTagSelectListener implements ItemClickListener {
    final TieziPublishActivity activity;

    TopicTagSelectListener(TieziPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int dialogId) {
        // dialogId indexes topicTags. The chosen tag's id is kept in tagCount.
        activity.tagCount = activity.topicTags.get(dialogId).id;
        // The tag name is placed into the tiezi_publish_tag format string for display.
        activity.tagView.setText(String.format(activity.getString(R.string.tiezi_publish_tag), activity.topicTags.get(dialogId).name));
    }
}
