/*
 * Stores a picked position as the publish activity's birthdayIndex and shows the label at that
 * index of birthdayLabels. A position outside the array throws.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

final class PublishPickerListener implements ItemClickListener {

    final LingYangPublishActivity activity;

    PublishPickerListener(final LingYangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        this.activity.birthdayIndex = position;
        this.activity.birthdayText.setText(this.activity.birthdayLabels[this.activity.birthdayIndex]);
    }
}
