/*
 * Handles taps on the second cell of a ThemeThreeAdapter row, passing item index 3r + 1 (row 2
 * gives 7) to the adapter's listener when one is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class ThemeThreeSecondClickListener implements View.OnClickListener {
    private final int position;

    final ThemeThreeAdapter owner;

    ThemeThreeSecondClickListener(ThemeThreeAdapter theme, int position) {
        owner = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(position * 3 + 1);
        }
    }

}
