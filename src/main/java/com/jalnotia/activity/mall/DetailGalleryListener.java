/*
 * When a banner image on MallDetailActivity is tapped, opens MallDetailGalleryActivity with the
 * serialized goodDetail and the tapped position under the key index.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;

import com.jalnotia.adapter.home.BannerAdapter;

final class DetailGalleryListener implements BannerAdapter.OnItemClickListener {

	final MallDetailActivity activity;
	
	DetailGalleryListener(MallDetailActivity act) {
		activity = act;
	}
	
	@Override
	public final void onItemClick(int position) {
        Bundle b = new Bundle();
        b.putSerializable("mallGoodDetail", activity.goodDetail);
        b.putInt("index", position);
        activity.qStartActivity(MallDetailGalleryActivity.class, b);
        }

}
