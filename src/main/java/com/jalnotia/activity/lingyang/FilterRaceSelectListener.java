/*
 * Handles a race pick on the filter screen. It writes the chosen race id into the activity and
 * rebuilds the family list from the shared PetList.
 */
package com.jalnotia.activity.lingyang;

import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PetList;

final class FilterRaceSelectListener implements ItemClickListener {

    final LingYangFilterActivity activity;

    FilterRaceSelectListener(final LingYangFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        // Only a changed race id refreshes the reminder buttons and resets the family lists.
        // Reselecting the same race just rewrites the race label and raceName.
        if (this.activity.raceId != this.activity.raceIds.get(position)) {
            this.activity.raceId = this.activity.raceIds.get(position);
            this.activity.updateTixingButtons();
            this.activity.familyNames.clear();
            this.activity.familyIds.clear();
            // For a race id above zero, the list starts with "全部" mapped to -1, followed by each
            // family whose raceId matches. Otherwise both lists stay empty.
            if (this.activity.raceId > 0) {
                this.activity.familyNames.add("全部");
                this.activity.familyIds.add(-1);
                for (int i = 0; i < PetList.getInstance().familyInfo.size(); ++i) {
                    if (PetList.getInstance().familyInfo.get(i).raceId == this.activity.raceId) {
                        this.activity.familyNames.add(PetList.getInstance().familyInfo.get(i).name);
                        this.activity.familyIds.add(PetList.getInstance().familyInfo.get(i).id);
                    }
                }
            }
            this.activity.familyId = -1;
            this.activity.familyView.setText("全部");
        }
        this.activity.raceView.setText(this.activity.raceNames.get(position));
        this.activity.raceName = this.activity.raceNames.get(position);
    }
}
