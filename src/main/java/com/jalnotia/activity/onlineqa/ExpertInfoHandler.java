/*
 * Handler for the expert's personal page that ignores the message content and checks the laid-out
 * height of the intro text. If the text is taller than 40dp, it collapses the text to three lines
 * and shows an expand control. Otherwise it hides that control.
 */
package com.jalnotia.activity.onlineqa;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.utils.common.MiscUtils;

/**
 * 专家个人信息Handler
 */
final class ExpertInfoHandler extends Handler {
    private final ExpertPersonalCenterActivity activity;

    ExpertInfoHandler(ExpertPersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // getHeight is in pixels, so the 40dp limit is converted to pixels before the comparison.
        if (activity.headView.descText.getHeight() > MiscUtils
                .dpToPx(40.0f)) {
            activity.headView.openLayout.setVisibility(View.VISIBLE);
            activity.headView.openText
                    .setText(activity.getResources().getString(
                            R.string.expert_open));
            activity.headView.openImage
                    .setImageResource(R.drawable.lingyang_arror_down);
            // The flag is reset together with the arrow and label, so the expand control and
            // introExpanded both describe the collapsed state.
            activity.introExpanded = false;
            activity.headView
                    .setMaxLine(3);
        } else {
            activity.headView.openLayout.setVisibility(View.GONE);
        }
    }
}
