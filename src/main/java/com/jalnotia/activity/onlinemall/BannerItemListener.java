package com.jalnotia.activity.onlinemall;

import android.os.Bundle;

import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.response.main.BannerInfo;
import com.jalnotia.response.shop.GoodsList;

/**
 * A banner of the online shop's goods list: bannertype 1 opens its clickurl in a web view; any
 * other type names a goods id in clickurl and opens that goods' detail. A clickurl that is no
 * number opens nothing.
 */
final class BannerItemListener implements BannerAdapter.OnItemClickListener {
	final GoodsListFragment fragment;
	final GoodsList list;

	BannerItemListener(GoodsListFragment fragment, GoodsList list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public final void onItemClick(int index) {
		if (list.data.banners.isEmpty() || fragment.getActivity() == null)
			return;
		BannerInfo banner = list.data.banners.get(index % list.data.banners.size());
		if (banner.bannertype == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("url", banner.clickurl);
			bundle.putString("title", banner.title);
			fragment.qStartActivity(com.jalnotia.browser.WebActivity.class, bundle);
			return;
		}
		try {
			Bundle bundle = new Bundle();
			bundle.putInt("id", Integer.parseInt(banner.clickurl));
			fragment.qStartActivity(GoodsDetailMainActivity.class, bundle);
		} catch (NumberFormatException e) {
			// not a goods id
		}
	}
}
