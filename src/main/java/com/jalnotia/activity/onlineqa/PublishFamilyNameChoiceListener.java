package com.jalnotia.activity.onlineqa;

import com.jalnotia.callback.ItemClickListener;

/**
 * Second step of the pick. which indexes familyNames as filled by the parent for the chosen race.
 */
final class PublishFamilyNameChoiceListener implements ItemClickListener {
    final PublishFamilyRaceChoiceListener parent;

    PublishFamilyNameChoiceListener(PublishFamilyRaceChoiceListener publishFamilyRaceChoiceListener) {
        this.parent = publishFamilyRaceChoiceListener;
    }

    @Override // com.jalnotia.callback.ItemClickListener
    public final void onItemClick(int which) {
        // Runs before familyName is replaced with the new choice.
        OnlineQAPublishActivity.updateFamilyState(this.parent.activity);
        this.parent.activity.familyName = this.parent.activity.familyNames.get(which);
        this.parent.activity.familyText.setSelected(true);
        this.parent.activity.familyIcon.setSelected(true);
        this.parent.activity.familyText.setText(this.parent.activity.familyName);
    }
}
