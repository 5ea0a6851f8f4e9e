/*
 * Updates the goods detail's picture counter each time the pager settles on a new page; only page
 * selection matters, so the scroll callbacks do nothing.
 */
package com.jalnotia.activity.onlinemall;

import android.support.v4.view.ViewPager;

/**
 * Keeps the picture counter of GoodsDetailFragment (" 1/ 3") on the page shown.
 */
final class GoodsDetailPageListener implements ViewPager.OnPageChangeListener {

    final GoodsDetailFragment fragment;

    GoodsDetailPageListener(GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // position is 0-based, so the third of five pictures shows " 3/ 5".
        fragment.picCountText.setText(" " + (position + 1) + "/ " + fragment.imageUrls.size());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
