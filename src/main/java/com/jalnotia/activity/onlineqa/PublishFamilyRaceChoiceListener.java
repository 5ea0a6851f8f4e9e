/*
 * Runs the first step of the race and family pick. It stores the race id at the chosen position,
 * rebuilds familyNames from the shared PetList with only that race's families, and opens a list
 * dialog. A PublishFamilyNameChoiceListener then handles the family picked there.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.R;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.main.PetList;
import com.jalnotia.view.share.ShareListDialog;

final class PublishFamilyRaceChoiceListener implements ItemClickListener {
    final OnlineQAPublishActivity activity;

    PublishFamilyRaceChoiceListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.callback.ItemClickListener
    public final void onItemClick(int position) {
        // The loop below filters on the chosen race id.
        this.activity.chosenRaceId = this.activity.raceIds.get(position).intValue();
        // Clearing first keeps families of an earlier race out, and the dialog and the next step
        // share this same list.
        this.activity.familyNames.clear();
        // When PetList has no family data, no dialog opens and familyNames stays empty.
        if (PetList.getInstance().familyInfo != null) {
            // Collect the families that belong to the chosen race
            for (int i = 0; i < PetList.getInstance().familyInfo.size(); i++) {
                // Example: with chosenRaceId 2 and families whose raceIds are 1, 2 and 2, only the
                // last two names are added, in list order.
                if (PetList.getInstance().familyInfo.get(i).raceId == this.activity.chosenRaceId) {
                    this.activity.familyNames.add(PetList.getInstance().familyInfo.get(i).name);
                }
            }
            ShareListDialog shareListDialog = new ShareListDialog(this.activity, this.activity.familyNames, this.activity.getResources().getString(R.string.uc_register_family_choice));
            shareListDialog.setItemListener(new PublishFamilyNameChoiceListener(this));
            shareListDialog.show();
        }
    }
}
