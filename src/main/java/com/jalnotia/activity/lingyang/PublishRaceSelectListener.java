package com.jalnotia.activity.lingyang;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PetList;

/**
 * Handles picking a race in the publish form. Unlike the filter screen, no "全部" entry is added to
 * the families.
 */
final class PublishRaceSelectListener implements ItemClickListener {

    final LingYangPublishActivity activity;

    PublishRaceSelectListener(final LingYangPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final int position) {
        if (this.activity.raceId != this.activity.raceIds.get(position)) {
            this.activity.raceId = this.activity.raceIds.get(position);
            // Race id 1 also sets the default reminder, and this happens before the reminder
            // options are refreshed.
            if (this.activity.raceId == 1) {
                LingYangPublishActivity.setDefaultReminder(this.activity);
            }
            this.activity.updateReminderOptions();
            this.activity.familyNames.clear();
            this.activity.familyIds.clear();
            // Any race change resets familyId and its text to -1 and the prompt. For a race id
            // above zero, the family list is rebuilt.
            this.activity.familyId = -1;
            this.activity.familyText.setText(this.activity.getString(R.string.lingyang_choice_notice));
            if (this.activity.raceId > 0) {
                for (int i = 0; i < PetList.getInstance().familyInfo.size(); ++i) {
                    if (PetList.getInstance().familyInfo.get(i).raceId == this.activity.raceId) {
                        this.activity.familyNames.add(PetList.getInstance().familyInfo.get(i).name);
                        this.activity.familyIds.add(PetList.getInstance().familyInfo.get(i).id);
                    }
                }
            } else {
                this.activity.familyId = -1;
                this.activity.familyText.setText(this.activity.getString(R.string.lingyang_choice_notice));
            }
        }
        this.activity.raceText.setText(this.activity.raceNames.get(position));
    }
}
