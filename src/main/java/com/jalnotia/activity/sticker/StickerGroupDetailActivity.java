/*
 * Shows one sticker category at a time, picked by a sort value of 2 to 5 that arrives in the
 * launch bundle with a StickerHotList. Taps on the quick-choice strip come through
 * StickerGroupStateListener, which sets sort and then calls showTabFragment and updateTitleForTab.
 * Choosing a sticker sends its icon, id and name back under request code 3432, and a result from
 * the full list screen is passed back the same way.
 */
package com.jalnotia.activity.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.tag.StickerHotList;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.photohandler.StickerQuickChoiceView;

public class StickerGroupDetailActivity extends BaseActivity{

	StickerHotList hotList;
	/**
	 * Category code: 2 story, 3 wear, 4 series, 5 scene; any other value leaves the container and
	 * the title unchanged.
	 */
	int sort;

    private TextView titleView;
    private StickerQuickChoiceView quickChoiceView;
    private StickerListFragment storyFragment;
    private StickerListFragment wearFragment;
    private StickerListFragment seriesFragment;
    private StickerListFragment sceneFragment;
    
	@Override
	public void onClick(View v) {
	}

	
	/**
	 * Sort 2 to 5 maps to hot list entries 0 to 3, so sort 4 sets the series title and clears
	 * isnew on entry 2; the strip's badges are then redrawn from the updated list.
	 */
	final void updateTitleForTab(int sort) {
		switch (sort) {
		case 2:
			titleView.setText(getString(R.string.sticker_story_title));
			hotList.data.list.get(0).isnew = 0;
			break;
		case 3:
			titleView.setText(getString(R.string.sticker_wear_title));
			hotList.data.list.get(1).isnew = 0;
			break;
		case 4:
			titleView.setText(getString(R.string.sticker_series_title));
			hotList.data.list.get(2).isnew = 0;
			break;
		case 5:
			titleView.setText(getString(R.string.sticker_scene_title));
			hotList.data.list.get(3).isnew = 0;
			break;
		default:
			break;
		}
		quickChoiceView.showNewBadges(hotList);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.sticker_group_detail);
		// Without a bundle or a hot list nothing is built, and the views and fragments stay null.
		if (myBundle != null) {
			hotList = (StickerHotList) myBundle.getSerializable("stickerHotList");
			sort = myBundle.getInt("ssort");
			if (hotList != null) {
				
				storyFragment = new StickerListFragment();
				storyFragment.setSort(2);
				storyFragment.showProgressBar();
				
				wearFragment = new StickerListFragment();
				wearFragment.setSort(3);
				
				seriesFragment = new StickerListFragment();
				seriesFragment.setSort(4);
				
				sceneFragment = new StickerListFragment();
				sceneFragment.setSort(5);

		        titleView = (TextView) findViewById(R.id.tv_title);
				quickChoiceView = (StickerQuickChoiceView) findViewById(R.id.hs_sticker);
				quickChoiceView.selectTab(sort);
				quickChoiceView.showHotList(hotList);
				updateTitleForTab(sort);
				quickChoiceView.setChangeStateListener(new StickerGroupStateListener(this));
				
				showTabFragment();
			}
		}
	}
	
	public final void showTabFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (sort) {
		case 2:
			ft.replace(R.id.fl_root1, storyFragment);
			break;
		case 3:
			ft.replace(R.id.fl_root1, wearFragment);
			break;
		case 4:
			ft.replace(R.id.fl_root1, seriesFragment);
			break;
		case 5:
			ft.replace(R.id.fl_root1, sceneFragment);
			break;
		default:
			break;
		}
		// commitAllowingStateLoss lets the swap run even after the activity state is saved, though
		// the swap is then lost on restore.
		ft.commitAllowingStateLoss();
	}
	
	public final void openStickerDetail(String pic, String stickerId, String name) {
		Bundle bundle = new Bundle();
		bundle.putString("icon", pic);
		bundle.putString("id", stickerId);
		bundle.putString("name", name);
		qBackForResult(3432, bundle);
		overridePendingTransition(0,R.anim.slide_out_down);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The list screen is started with 3432; its extras are handed straight back under the same
		// code, and a null result is ignored.
		case 3432: {
			if (data != null) {
				Bundle bundle = data.getExtras();
				qBackForResult(3432, bundle);
			}
			break;}
		default:
			break;
		}
	}
	
	@Override
	protected void onMsgResponse(ServiceMap msg, Data data) {
	}

}
