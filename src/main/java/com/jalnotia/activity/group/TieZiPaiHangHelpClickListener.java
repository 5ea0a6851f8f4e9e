/*
 * On click, opens the generic help screen for the post ranking page. The bundle carries three
 * string resources under the keys helpTitle, title and content: the history notice title, the rank
 * help title and the rank help text.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.shareoptimize.HelpNormalActivity;
import com.jalnotia.listener.ViewClickListener;

/**
 * 贴子排行圈 说明
 * 
 */
final class TieZiPaiHangHelpClickListener implements ViewClickListener {
    final TieZiPaiHangHistoryActivity activity;

    TieZiPaiHangHelpClickListener(TieZiPaiHangHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {

        Bundle bundle = new Bundle();
        bundle.putString("helpTitle",
                activity.getString(R.string.share_notice_history_title1));
        bundle.putString("title",
                activity.getString(R.string.share_help_rank_title));
        bundle.putString("content",
                activity.getString(R.string.share_help_rank_content2));
        activity.qStartActivity(HelpNormalActivity.class, bundle);
    }

}
