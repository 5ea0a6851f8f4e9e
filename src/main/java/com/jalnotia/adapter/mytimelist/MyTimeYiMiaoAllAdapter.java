/*
 * Supplies two pager pages, one MyTimeYiMiaoDogFragment and one MyTimeYiMiaoCatFragment, whose
 * titles are kept in the static titles array. getItem creates each fragment on its first request
 * and caches it in a field, so later requests for the same page return the same instance.
 */
package com.jalnotia.adapter.mytimelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnotia.activity.BaseFragment;
import com.jalnotia.activity.mytimelist.MyTimeYiMiaoCatFragment;
import com.jalnotia.activity.mytimelist.MyTimeYiMiaoDogFragment;

public class MyTimeYiMiaoAllAdapter extends FragmentPagerAdapter {
    /**
     * The length of this array sets getCount, so the pager has exactly two pages.
     */
    public static final String[] titles = new String[] { "狗狗", "猫咪" };

    private MyTimeYiMiaoDogFragment dogFragment;
    private MyTimeYiMiaoCatFragment catFragment;

    public MyTimeYiMiaoAllAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // The position modulo the title count picks the page: 0 is the dog fragment and 1 is the
        // cat fragment.
        switch (position % titles.length) {
        case 0:
            if (dogFragment == null) {
                dogFragment = new MyTimeYiMiaoDogFragment();
            }
            fragment = dogFragment;
            break;
        case 1:
            if (catFragment == null) {
                catFragment = new MyTimeYiMiaoCatFragment();
            }
            fragment = catFragment;
            break;

        default:
            if (dogFragment == null) {
                dogFragment = new MyTimeYiMiaoDogFragment();
            }
            fragment = null;
            break;
        }
        return fragment;
    }

}
