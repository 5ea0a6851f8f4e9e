/*
 * Handles title-bar clicks on the group detail screen. The icon opens the post editor for this
 * group with its topic tags, and the name opens the sort popup. Nothing happens until the group
 * detail has loaded.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.listener.ViewClickListener;
import com.jalnotia.utils.session.UserSession;

/**
 * 标题栏点击
 */
final class GroupTitleClickListener implements ViewClickListener {
    final GroupDetailActivity activity;

    GroupTitleClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // Both loaded and groupDetail must be set; until then every title click is ignored.
        if (!activity.loaded || activity.groupDetail == null) {
            return;
        }
        if (v.getId() == R.id.iv_title_icon) {
            if (activity.groupDetail != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("groupId", activity.groupId);
                // Passes the group's topic tags as a Serializable so the editor can offer them.
                bundle.putSerializable("tags", activity.groupDetail.data.topictags);
                UserSession.getInstance();
                // A logged-out user goes through login first, with the same bundle and the editor
                // as the destination.
                if (UserSession.isLoggedIn()) {
                    activity.qStartActivity(TieziPublishActivity.class, bundle);
                } else {
                    GroupDetailActivity.startLogin(activity, bundle, TieziPublishActivity.class);
                }
            }
        } else if (v.getId() == R.id.tv_title_name) {
            // Any clicked view other than the icon or the name is ignored.
            GroupDetailActivity.showSortPopup(activity);
        }
    }
}
