package com.jalnotia.activity.share;

import android.view.View;

import com.jalnotia.adapter.share.MyPageAdapter;

import java.util.ArrayList;

/**
 * The pager over the face grids of a face panel under the name its callers use: see
 * {@link MyPageAdapter}.
 */
public class FacePagerAdapter extends MyPageAdapter {

	public FacePagerAdapter(ArrayList<View> pages) {
		super(pages);
	}
}
