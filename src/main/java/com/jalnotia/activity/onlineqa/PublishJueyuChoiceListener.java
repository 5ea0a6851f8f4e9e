/*
 * Handles the yes or no answer from the choice dialog for this publish field. It first calls
 * OnlineQAPublishActivity.yun, then stores the answer in refuseYes, marks the text and icon
 * selected and shows the matching label.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.R;
import com.jalnotia.view.onlineqa.PubChoiceDialog;

final class PublishJueyuChoiceListener implements PubChoiceDialog.Callback {
    final OnlineQAPublishActivity activity;

    PublishJueyuChoiceListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.view.onlineqa.PubChoiceDialog.Callback
    public final void onResult(boolean yes) {
        // The static call runs before the new answer is stored.
        OnlineQAPublishActivity.yun(this.activity);
        this.activity.refuseYes = yes;
        this.activity.refuseText.setSelected(true);
        this.activity.refuseIcon.setSelected(true);
        if (yes) {
            this.activity.refuseText.setText(this.activity.getString(R.string.onlineqa_jueyu_yes));
        } else {
            this.activity.refuseText.setText(this.activity.getString(R.string.onlineqa_jueyu_no));
        }
    }
}
