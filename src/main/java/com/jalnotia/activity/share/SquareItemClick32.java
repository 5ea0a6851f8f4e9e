package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.net.response.HomeItem;

/** A tap on tile 8 of the square opens what that tile's item stands for. */
final class SquareItemClick32 implements View.OnClickListener {
    final ShareSquareActivity activity;

    SquareItemClick32(ShareSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeItem item = activity.homeData.data.get(7);
        ShareSquareActivity.openItem(activity, item.itemtype, item.title, item.link);
    }
}
