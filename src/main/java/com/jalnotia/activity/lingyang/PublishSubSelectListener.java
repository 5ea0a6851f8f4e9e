/*
 * Applies a family pick on the publish screen: position indexes the parallel familyIds and
 * familyNames lists to set familyId and the family label.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

final class PublishSubSelectListener implements ItemClickListener {

    final LingYangPublishActivity activity;

    PublishSubSelectListener(final LingYangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        this.activity.familyId = this.activity.familyIds.get(position);
        this.activity.familyText.setText(this.activity.familyNames.get(position));
    }
}
