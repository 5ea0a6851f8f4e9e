/*
 * Supplies pager pages from the fragments list: getItem returns the fragment at the position and
 * getCount returns the list size, so the list's order and length set the pages.
 */
package com.jalnotia.adapter.sticker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
	
	ArrayList<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
    
    protected MyFragmentPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

}
