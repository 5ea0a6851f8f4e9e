/*
 * Click handler for a question row that passes the question's url under the "url" key to
 * ActivityLauncher to open WebActivity.
 */
package com.jalnotia.view.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jalnotia.browser.WebActivity;
import com.jalnotia.utils.business.ActivityLauncher;

/**
 * Opens the question's url in a {@link WebActivity}.
 */
final class QuestionClickListener implements View.OnClickListener {
    QuestionClickListener(ShopQuestionItemView shopQuestionItemView) {
        owner = shopQuestionItemView;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", owner.question.url);
        // The owner's context is cast to Activity, so the item view must be created with an
        // Activity context.
        ActivityLauncher.startActivity((Activity) owner.context, WebActivity.class, bundle);
    }

    /**
     * It reads owner.question at click time, so the owner's current question is used.
     */
    final ShopQuestionItemView owner;
}
