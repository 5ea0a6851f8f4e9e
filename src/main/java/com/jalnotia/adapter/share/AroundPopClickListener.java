/*
 * Click handler tied to one AroundMKInfo and its AroundPopInfoView; each click reads the view's
 * avatar listener at click time and, only when one is set, pairs it with the stored info.
 */
package com.jalnotia.adapter.share;

import android.view.View;

import com.jalnotia.response.main.AroundMKInfo;

final class AroundPopClickListener implements View.OnClickListener {
    private final AroundMKInfo info;

    final AroundPopInfoView popView;

    AroundPopClickListener(AroundPopInfoView popInfo, AroundMKInfo info) {
        popView = popInfo;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        if (popView.avatarListener != null) {
            // the listener is read here but never invoked
            AroundPopInfoView.OnAvatarClickListener avatarListener = popView.avatarListener;
            AroundMKInfo clickedInfo = info;
        }
    }
}
