/*
 * Opens the mall detail page for funns entry 4 of mainTopData, passing its id as "mallDetailId";
 * funns needs at least five entries when tapped.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class MallMainFunnsItem4ClickListener implements View.OnClickListener {
	final MallMainActivity activity;
	MallMainFunnsItem4ClickListener(MallMainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("mallDetailId", activity.mainTopData.data.funns.get(4).id);
		activity.qStartActivity(MallDetailActivity.class, bundle);
	}
}
