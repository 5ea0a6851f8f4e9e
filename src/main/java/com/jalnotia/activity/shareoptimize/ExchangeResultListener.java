/*
 * Handles the button of the exchange-result dialog: it opens the shop list only when the exchange
 * came back with status 1, and otherwise does nothing.
 */
package com.jalnotia.activity.shareoptimize;

import com.jalnotia.activity.shop.ShopListMainActivity;
import com.jalnotia.callback.ItemClickListener;
import com.jalnotia.response.dogsign.QRCodeParse;

final class ExchangeResultListener implements ItemClickListener {
    final HongBaoActivity activity;
    private final QRCodeParse parse;

    ExchangeResultListener(HongBaoActivity activity, QRCodeParse parse) {
        this.activity = activity;
        this.parse = parse;
    }

    @Override
    public final void onItemClick(int position) {
        // position is ignored, and the choice rests only on the parsed response captured at
        // construction.
        if (parse.data.status == 1) {
            activity.qStartActivity(ShopListMainActivity.class, null);
        }
    }
}
