/*
 * Handles the yes or no answer from the sex choice dialog. It marks the label and icon selected
 * and turns the answer into a resource string stored in sexName and shown. Unlike the other choice
 * fields, it keeps no boolean and makes no static call.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.R;
import com.jalnotia.view.onlineqa.PubChoiceDialog;

final class PublishSexChoiceListener implements PubChoiceDialog.Callback {
    final OnlineQAPublishActivity activity;

    PublishSexChoiceListener(OnlineQAPublishActivity onlineQAPublishActivity) {
        this.activity = onlineQAPublishActivity;
    }

    @Override // com.jalnotia.view.onlineqa.PubChoiceDialog.Callback
    public final void onResult(boolean yes) {
        this.activity.sexText.setSelected(true);
        this.activity.sexIcon.setSelected(true);
        if (yes) {
            this.activity.sexName = this.activity.getString(R.string.onlineqa_sex_yes);
        } else {
            this.activity.sexName = this.activity.getString(R.string.onlineqa_sex_no);
        }
        // sexName is set on both branches before it is shown, so the label always matches it.
        this.activity.sexText.setText(this.activity.sexName);
    }
}
