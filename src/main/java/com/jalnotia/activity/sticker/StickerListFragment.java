/*
 * Loads and shows one sticker category in an expandable list. The host sets the category with
 * setSort and may call showProgressBar before the view is made. onCreateView then either rebuilds
 * the list from a group loaded earlier or requests STICKERLIST1 with msort set to that category.
 * The response fills the adapter through populateGroups, and a tap on a sticker goes through
 * DetailOpenBridge back to openStickerDetail.
 */
package com.jalnotia.activity.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.sticker.StickerExpandableAdapter;
import com.jalnotia.config.AppConfig;
import com.jalnotia.params.tag.ParamStickerType;
import com.jalnotia.response.Data;
import com.jalnotia.response.tag.StickerGroup;
import com.jalnotia.utils.business.ActivityLauncher;
import com.jalnotia.utils.business.ServiceMap;

public class StickerListFragment extends BaseFragment {
	
	private ExpandableListView listView;
	/**
	 * Kept when the view is recreated, so a fragment shown again reuses its loaded groups instead
	 * of asking again.
	 */
	private StickerGroup group;
	private StickerExpandableAdapter adapter; 

	private int sort;
	private boolean expandAll;

	/**
	 * Needs group.data.list set; binds it, attaches the bridge and expands every group, which the
	 * group click listener then keeps open.
	 */
	private void populateGroups() {
        adapter.setGroups(group.data.list);
        listView.setAdapter(adapter);
        adapter.setListener(new DetailOpenBridge(this));
        int groupCount = group.data.list.size();
        for (int i=0; i<groupCount; i++) {
        	listView.expandGroup(i);
        }
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// get view from xml
		fragmentView = inflateView(R.layout.sticker_list);
		adapter = new StickerExpandableAdapter(getActivity(), getScreenWidthPixels());
		adapter.setEditMode(expandAll);
		
		listView = (ExpandableListView)(fragmentView.findViewById(R.id.eblv_sticker));
		listView.setGroupIndicator(null);
        listView.setCacheColorHint(0);
        listView.setOnGroupClickListener(new ConsumeGroupClickListener(this));
		if (group != null && group.data.list.size() > 0) {
	        populateGroups();
		}
		else {
			// An empty group is held until the response arrives and overwrites it.
			group = new StickerGroup();
		    ServiceMap service = ServiceMap.STICKERLIST1;
		    ParamStickerType param = new ParamStickerType();
		    param.msort = sort;
		    startStringRequest(service, param, AppConfig.indicatorOffsets);
		}
		return fragmentView;
	}

	@Override
	protected final void onMsgResponse(ServiceMap msg, Data data) {
		if (ServiceMap.STICKERLIST1 ==msg) {
	        group = (StickerGroup) data;
			// A non-zero status leaves the list empty, even though group already holds the
			// response.
			if (group != null && group.getBstatus().getCode() == 0) {
				populateGroups();
			}
		}
	}
	
	public final void setSort(int type) {
		sort = type;
	}

	public final void showProgressBar() {
		expandAll = true;
	}
	
	public final void openStickerDetail(String pic, String stickerId, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("icon", pic);
		bundle.putString("id", stickerId);
		bundle.putString("name", name);
		ActivityLauncher.backForResult(getActivity(), 3432, bundle);
		getActivity().overridePendingTransition(0,R.anim.slide_out_down);
	}
}
