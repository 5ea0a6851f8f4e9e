/*
 * Starts the login screen when the group feed's login button is tapped, passing ShareMainActivity
 * and a bundle that selects tab 1.
 */
package com.jalnotia.activity.group;

import android.os.Bundle;
import android.view.View;

import com.jalnotia.activity.share.ShareMainActivity;
import com.jalnotia.activity.usercenter.UserCenterLoginActivity;

/**
 * 登录按钮点击
 */
final class GroupDongTaiLoginListener implements View.OnClickListener {
    final GroupDongTaiFragment f;

    GroupDongTaiLoginListener(GroupDongTaiFragment fragment) {
        this.f = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The currentTab value travels with ShareMainActivity in the bundle handed to the login
        // screen.
        bundle.putInt("currentTab", 1);
        // Uses the fragment's host activity as the context, so the fragment must still be attached
        // when the button is clicked.
        UserCenterLoginActivity.start2(f.getActivity(), true, ShareMainActivity.class, bundle);
    }
}
