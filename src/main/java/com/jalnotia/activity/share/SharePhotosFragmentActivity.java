/*
 * Hosts two tabs that share the id woId taken from the launch bundle: a SharePhotosFragment and a
 * ShareLingYangFragment. Both fragments are created and given woId in onCreate. showTab swaps the
 * chosen one into R.id.fl_root1 and shows its indicator view while hiding the other. A click sets
 * currentTab and calls updateTabs. If myBundle is null, no views, fragments or listeners are set
 * up.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.activity.lingyang.ShareLingYangFragment;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class SharePhotosFragmentActivity extends BaseActivity{

	private View mengtuButton;
	private View lingyangButton;
	private View mengtuIndicator;
	private View lingyangIndicator;
	
	private SharePhotosFragment photosFragment;
	private ShareLingYangFragment lingYangFragment;
	
	/**
	 * Starts at 0, so the photo tab is shown first; values other than 0 and 1 make updateTabs do
	 * nothing.
	 */
	public int currentTab;	//0 分享萌宠花絮 1领养过程
	
	private int woId;
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_my_photo);
		// Everything below depends on the bundle; without it the screen stays as the bare layout.
		if (myBundle != null) {
			woId=myBundle.getInt("woId");
			title=myBundle.getString("title");
			setTitleBar(title);
			mengtuButton = findViewById(R.id.ll_mengtu);
			lingyangButton = findViewById(R.id.ll_lingyang);	
			mengtuIndicator=findViewById(R.id.v_view1);
			lingyangIndicator=findViewById(R.id.v_view2);
			photosFragment = new SharePhotosFragment();
			lingYangFragment = new ShareLingYangFragment();
			// The id is passed before the fragment is attached, because SharePhotosFragment builds
			// its list only when this id is above 0.
			photosFragment.setPageId(woId);
			lingYangFragment.setType(woId);
			updateTabs();
			mengtuButton.setOnClickListener(this);
			lingyangButton.setOnClickListener(this);
		}
	}

	private void updateTabs() {
		switch (currentTab) {
		case 0:
			showTab(0);
			break;

		case 1:
			showTab(1);
			break;
		default:
			break;
		}
	}

	/**
	 * The selected tab's indicator is shown and the other is set to GONE, then the container's
	 * content is replaced. An unknown tab value changes nothing and commits an empty transaction.
	 */
	private void showTab(int tab) {
		switch (tab) {
		case 0:
			mengtuIndicator.setVisibility(View.VISIBLE);
			lingyangIndicator.setVisibility(View.GONE);
			break;
		case 1:// 领养过程
			mengtuIndicator.setVisibility(View.GONE);
			lingyangIndicator.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		switch (tab) {
		case 0:
			ft.replace(R.id.fl_root1,photosFragment);
			break;
		case 1:
			ft.replace(R.id.fl_root1,lingYangFragment);
			break;
		default:
			break;
		}
		// commitAllowingStateLoss lets the swap go through even after the state has been saved, at
		// the cost that it may not survive restoration.
		ft.commitAllowingStateLoss();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.ll_mengtu:
			// Clicking the tab already shown is ignored, so its fragment is not replaced again.
			if (currentTab != 0) {
				currentTab = 0;
				updateTabs();
			}
			break;
		case R.id.ll_lingyang:// 领养过程
			if (currentTab != 1) {
				currentTab = 1;
				updateTabs();
			}
			break;
		}
	
	}

	@Override
	protected void onMsgResponse(ServiceMap sm, Data data) {
	}

}
