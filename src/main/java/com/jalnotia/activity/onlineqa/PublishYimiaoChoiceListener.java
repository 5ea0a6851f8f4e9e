/*
 * Handles the yes or no answer from the vaccine choice dialog. It first calls
 * OnlineQAPublishActivity.yubei, then stores the answer in vaccineYes, marks the label and icon
 * selected and shows the yes or no string.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.R;
import com.jalnotia.view.onlineqa.PubChoiceDialog;

final class PublishYimiaoChoiceListener implements PubChoiceDialog.Callback {
    final OnlineQAPublishActivity activity;

    PublishYimiaoChoiceListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.view.onlineqa.PubChoiceDialog.Callback
    public final void onResult(boolean yes) {
        // This call runs before vaccineYes is updated.
        OnlineQAPublishActivity.yubei(this.activity);
        this.activity.vaccineYes = yes;
        this.activity.vaccineText.setSelected(true);
        this.activity.vaccineIcon.setSelected(true);
        if (yes) {
            this.activity.vaccineText.setText(this.activity.getString(R.string.onlineqa_yimiao_yes));
        } else {
            this.activity.vaccineText.setText(this.activity.getString(R.string.onlineqa_yimiao_no));
        }
    }
}
