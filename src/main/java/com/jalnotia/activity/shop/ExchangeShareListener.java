/*
 * When the gift share dialog is confirmed, shares the host activity's exchange item to the WeChat
 * timeline with a link of the base URL plus wap/exchange.html?id= and the item id.
 */
package com.jalnotia.activity.shop;

import com.jalnotia.R;
import com.jalnotia.config.AppConfig;
import com.jalnotia.utils.business.ShareHelper;
import com.jalnotia.utils.common.MiscUtils;
import com.jalnotia.view.shop.GiftShareDialog;

final class ExchangeShareListener implements GiftShareDialog.OnGiftShowListener {

	final DelayedDialogHandler handler;

	ExchangeShareListener(DelayedDialogHandler dialogHandler) {
		handler = dialogHandler;
	}

	@Override
	public final void onConfirm() {
		// The gift id goes onto the ShareHelper singleton before the share starts; the share id
		// below is the item id prefixed with G, so item 57 gives G57.
		ShareHelper.getInstance().shareFlagB = handler.activity.item.giftid;
		ShareHelper helper = ShareHelper.getInstance();
		String shareId = "G" + handler.activity.item.id;
		String icon = handler.activity.item.icon;
		MiscUtils.dipToPx(70.0F);
		helper.shareWeixinUrlTimeline(shareId, icon,
				new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("wap/exchange.html?id=").append(handler.activity.item.id).toString(),
				handler.activity.getString(R.string.shop_duihuan_share_title), handler.activity);
	}
}
