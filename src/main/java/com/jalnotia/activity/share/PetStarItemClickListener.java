package com.jalnotia.activity.share;

import com.jalnotia.adapter.home.BannerAdapter;
import com.jalnotia.utils.business.CommonUtils;

final class PetStarItemClickListener   implements  BannerAdapter.OnItemClickListener{
    PetStarItemClickListener(PetStarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * position must index fragment.banners.list. The clicked banner is passed to the shared banner
     * handler.
     */
    @Override
    public final void onItemClick(int position) {
        CommonUtils.handleBannerClick(fragment.getActivity(), fragment.banners.list
                .get(position));
    }

    final PetStarFragment fragment;
}
