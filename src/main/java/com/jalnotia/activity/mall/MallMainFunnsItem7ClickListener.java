/*
 * Opens the mall detail page for funns entry 7 of mainTopData, passing its id as "mallDetailId";
 * funns needs at least eight entries when tapped.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class MallMainFunnsItem7ClickListener implements View.OnClickListener {
	final MallMainActivity activity;
	MallMainFunnsItem7ClickListener(MallMainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("mallDetailId", activity.mainTopData.data.funns.get(7).id);
		activity.qStartActivity(MallDetailActivity.class, bundle);
	}
}
