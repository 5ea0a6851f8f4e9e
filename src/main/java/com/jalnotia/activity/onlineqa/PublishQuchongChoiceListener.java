/*
 * Handles the yes or no answer from the choice dialog for the duplicate field. It first calls
 * OnlineQAPublishActivity.yuqi, then stores the answer in duplicateYes, marks the label and icon
 * selected and sets the matching text.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.R;
import com.jalnotia.view.onlineqa.PubChoiceDialog;

final class PublishQuchongChoiceListener implements PubChoiceDialog.Callback {
    final OnlineQAPublishActivity activity;

    PublishQuchongChoiceListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.view.onlineqa.PubChoiceDialog.Callback
    public final void onResult(boolean yes) {
        // This call runs before duplicateYes changes.
        OnlineQAPublishActivity.yuqi(this.activity);
        this.activity.duplicateYes = yes;
        this.activity.duplicateText.setSelected(true);
        this.activity.duplicateIcon.setSelected(true);
        if (yes) {
            this.activity.duplicateText.setText(this.activity.getString(R.string.onlineqa_quchong_yes));
        } else {
            this.activity.duplicateText.setText(this.activity.getString(R.string.onlineqa_quchong_no));
        }
    }
}
