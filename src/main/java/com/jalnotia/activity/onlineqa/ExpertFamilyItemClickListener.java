/*
 * Forwards a banner tap in the expert fragment to CommonUtils.handleBannerClick with the
 * fragment's host activity and the tapped banner entry. bannerList and its data must already be
 * loaded, or the lookup throws a NullPointerException.
 */
package com.jalnotia.activity.onlineqa;

import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.utils.business.CommonUtils;

/**
 * Banner click. position must be valid for bannerList.data.list, or get throws
 * IndexOutOfBoundsException.
 */
final class ExpertFamilyItemClickListener implements BannerAdapter.OnItemClickListener {
    final ExpertQueryMainFragment fragment;

    ExpertFamilyItemClickListener(ExpertQueryMainFragment expertQueryMainFragment) {
        this.fragment = expertQueryMainFragment;
    }

    @Override // com.jalnotia.adapter.home.BannerAdapter.OnItemClickListener
    public final void onItemClick(int position) {
        CommonUtils.handleBannerClick(this.fragment.getActivity(), this.fragment.bannerList.data.list.get(position));
    }
}
