/*
 * Opens the mall detail page for funns entry 3 of mainTopData, passing its id as "mallDetailId";
 * funns needs at least four entries when tapped.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.View;

final class MallMainFunnsItem3ClickListener implements View.OnClickListener {
	final MallMainActivity activity;
	MallMainFunnsItem3ClickListener(MallMainActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putInt("mallDetailId", activity.mainTopData.data.funns.get(3).id);
		activity.qStartActivity(MallDetailActivity.class, bundle);
	}
}
