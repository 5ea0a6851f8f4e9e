/*
 * Handles taps on the third cell of a ThemeThreeAdapter row, passing item index 3r + 2 (row 2
 * gives 8) to the adapter's listener when one is set.
 */
package com.jalnotia.adapter.share;

import android.view.View;

final class ThemeThreeThirdClickListener implements View.OnClickListener {
    private final int position;

    final ThemeThreeAdapter owner;

    ThemeThreeThirdClickListener(ThemeThreeAdapter theme, int position) {
        owner = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(position * 3 + 2);
        }
    }

}
