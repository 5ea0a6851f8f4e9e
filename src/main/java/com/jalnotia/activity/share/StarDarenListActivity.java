/*
 * Hosts two StarDarenListFragment lists behind two tabs: both fragments are added to one container
 * at creation, and selectTab switches by hiding the current one and showing the chosen one, so a
 * switch never rebuilds a list. The back key and the back view both finish the activity.
 */
package com.jalnotia.activity.share;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

import java.util.HashMap;
import java.util.Map;

public class StarDarenListActivity extends BaseActivity {
	/**
	 * -1 means no tab has been shown yet, which selectTab uses to decide which fragment to hide
	 * first.
	 */
	private int currentTab = -1;
	@SuppressLint("UseSparseArrays")
	private final Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	private TextView tab1View, tab2View;
	private View backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stardarenlist);
		fragments.put(0, StarDarenListFragment.newInstance(2));
		fragments.put(1, StarDarenListFragment.newInstance(3));
		tab1View = (TextView) findViewById(R.id.tab1);
		tab2View = (TextView) findViewById(R.id.tab2);
		backView = findViewById(R.id.iv_left1);
		backView.setOnClickListener(this);
		tab1View.setOnClickListener(this);
		tab2View.setOnClickListener(this);
		tab1View.setSelected(true);
		tab2View.setSelected(false);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// Both fragments start out visible in the same container; the selectTab(0) call below
		// hides the second one.
		ft.add(R.id.ll_content, fragments.get(Integer.valueOf(0)), "f0")
				.addToBackStack(null);
		ft.add(R.id.ll_content, fragments.get(Integer.valueOf(1)), "f1")
				.addToBackStack(null);
		ft.commitAllowingStateLoss();
		selectTab(0);
	}

	private void selectTab(int tabId) {
		// Re-selecting the shown tab returns early, so no empty transaction is committed.
		if (currentTab == tabId) {
			return;
		}
		if (tabId == 0) {
			tab1View.setSelected(true);
			tab2View.setSelected(false);
		} else if (tabId == 1) {
			tab2View.setSelected(true);
			tab1View.setSelected(false);
		}
		// Before any tab has been chosen, the other tab is treated as the previous tab, so the hide
		// below always has a fragment.
		if (currentTab < 0) {
			currentTab = (tabId == 0) ? 1 : 0;
		}
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		Fragment f = fragments.get(currentTab);
		ft.hide(f);
		f = fragments.get(tabId);
		ft.show(f);
		ft.commitAllowingStateLoss();
		currentTab = tabId;
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			selectTab(0);
			break;
		case R.id.tab2:
			selectTab(1);
			break;
		case R.id.iv_left1:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled by finishing the activity and returning false; every other key goes to
		// the base handler.
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}
