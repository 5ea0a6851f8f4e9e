/*
 * Opens the mall detail page for funns entry 2 of mainTopData, passing its id as "mallDetailId";
 * funns then needs at least three entries when tapped.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class MallMainFunnsItem2ClickListener implements View.OnClickListener {

	final MallMainActivity activity;
	MallMainFunnsItem2ClickListener(MallMainActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("mallDetailId", activity.mainTopData.data.funns.get(2).id);
		activity.qStartActivity(MallDetailActivity.class, bundle);
	}
}
