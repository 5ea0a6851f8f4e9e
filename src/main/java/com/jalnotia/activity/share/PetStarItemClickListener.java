package com.jalnotia.activity.share;

import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.response.main.BannerInfo;
import com.jalnotia.utils.business.CommonUtils;

final class PetStarItemClickListener   implements  BannerAdapter.OnItemClickListener{
    PetStarItemClickListener(PetStarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * i must index fragment.banners.list. The clicked banner is passed to the shared banner
     * handler.
     */
    @Override
    public final void onItemClick(int i) {
        CommonUtils.handleBannerClick(fragment.getActivity(), (BannerInfo) fragment.banners.list
                .get(i));
    }

    final PetStarFragment fragment;
}
