package com.jalnotia.activity.onlineqa;

import com.jalnotia.listener.OnItemChooseListener;

/**
 * Second step of the pick. i indexes familyNames as filled by the parent for the chosen race.
 */
final class PublishFamilyNameChoiceListener implements OnItemChooseListener {
    final PublishFamilyRaceChoiceListener parent;

    PublishFamilyNameChoiceListener(PublishFamilyRaceChoiceListener publishFamilyRaceChoiceListener) {
        this.parent = publishFamilyRaceChoiceListener;
    }

    @Override // com.jalnotia.listener.OnItemChooseListener
    public final void onItemChoose(int i) {
        // Runs before familyName is replaced with the new choice.
        OnlineQAPublishActivity.updateFamilyState(this.parent.activity);
        this.parent.activity.familyName = this.parent.activity.familyNames.get(i);
        this.parent.activity.familyText.setSelected(true);
        this.parent.activity.familyIcon.setSelected(true);
        this.parent.activity.familyText.setText(this.parent.activity.familyName);
    }
}
