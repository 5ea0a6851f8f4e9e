/*
 * Applies a family pick on the filter screen: position indexes the parallel familyIds and
 * familyNames lists to set familyId and the family label.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;

final class FilterSubSelectListener implements ItemClickListener {

    final LingYangFilterActivity activity;

    FilterSubSelectListener(final LingYangFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        this.activity.familyId = this.activity.familyIds.get(position);
        this.activity.familyView.setText(this.activity.familyNames.get(position));
    }
}
