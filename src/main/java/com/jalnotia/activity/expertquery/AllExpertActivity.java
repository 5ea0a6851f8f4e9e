/*
 * Hosts five tabs, each an icon that switches one content area between fragments built by
 * ExpertFragmentFactory. Clicks map each icon id to an index from 0 to 4. selectTab marks only
 * that icon as selected, hides the previous tab's fragment, and either shows the cached fragment
 * for the new index or creates and adds one tagged with the index as a string. Fragments stay in
 * tabFragments for the activity's lifetime, so switching back reuses them. After recreation,
 * onCreate finds the restored fragments by those tags and hides them before the first
 * selectTab(0).
 */
package com.jalnotia.activity.expertquery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragmentActivity;
import com.jalnotia.net.NetworkParam;

import java.util.HashMap;
import java.util.Map;

public class AllExpertActivity extends BaseFragmentActivity {

	/**
	 * Tab icons for indexes 0 to 4 in this order; selectTab sets exactly one of them selected.
	 */
	private ImageView allIcon, doctorIcon, trainIcon, modelIcon, nutritionIcon;

	/**
	 * Index of the tab on screen. It is -1 before the first selection, so the selectTab(0) in
	 * onCreate always runs its body.
	 */
	private int currentTab = -1;

	/**
	 * Maps each tab index (a boxed Integer) to its fragment. The same index as a string is the
	 * fragment's tag, which is how restored fragments are found again.
	 */
	@SuppressLint("UseSparseArrays")
	private final Map tabFragments = new HashMap();

	/**
	 * Both network callbacks only pass through to the base class.
	 */
	@Override
	public final void onNetworkResult(NetworkParam networkParam) {
		super.onNetworkResult(networkParam);
	}

	@Override
	public final void onNetworkFailed(int apiKey) {
		super.onNetworkFailed(apiKey);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_expert);

		setTitleText(getResources().getString(R.string.title_allexpert));

		allIcon = (ImageView) findViewById(R.id.iv_all);
		doctorIcon = (ImageView) findViewById(R.id.iv_doctor);
		trainIcon = (ImageView) findViewById(R.id.iv_train);
		modelIcon = (ImageView) findViewById(R.id.iv_model);
		nutritionIcon = (ImageView) findViewById(R.id.iv_nutrition);

		allIcon.setOnClickListener(this);
		doctorIcon.setOnClickListener(this);
		trainIcon.setOnClickListener(this);
		modelIcon.setOnClickListener(this);
		nutritionIcon.setOnClickListener(this);

		if (savedInstanceState != null) {
			// Reuse the fragments the fragment manager restored, hidden until selected again.
			FragmentTransaction restoreTransaction = getSupportFragmentManager()
					.beginTransaction();
			// Indexes 0 to 4 match the tags used in selectTab. Missing tags are skipped, and those
			// tabs get a new fragment when first selected.
			for (int j = 0; j < 5; j++) {
				Fragment restored = getSupportFragmentManager()
						.findFragmentByTag(String.valueOf(j));
				if (restored != null) {
					this.tabFragments.put(j, restored);
					restoreTransaction.hide(restored);
				}
			}
			restoreTransaction.commitAllowingStateLoss();
		}

		// Opens on tab 0. If a fragment for it was restored, that fragment is shown, not
		// recreated.
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_all:
			selectTab(0);
			break;
		case R.id.iv_doctor:
			selectTab(1);
			break;
		case R.id.iv_train:
			selectTab(2);
			break;
		case R.id.iv_model:
			selectTab(3);
			break;
		case R.id.iv_nutrition:
			selectTab(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Switches to tab i and does nothing if i is already current. Indexes outside 0 to 4 change no
	 * icon, but they still reach the fragment factory.
	 */
	private void selectTab(int i) {
		if (currentTab != i) {
			switch (i) {
			case 0:
				allIcon.setSelected(true);
				doctorIcon.setSelected(false);
				trainIcon.setSelected(false);
				modelIcon.setSelected(false);
				nutritionIcon.setSelected(false);
				break;
			case 1:
				allIcon.setSelected(false);
				doctorIcon.setSelected(true);
				trainIcon.setSelected(false);
				modelIcon.setSelected(false);
				nutritionIcon.setSelected(false);
				break;
			case 2:
				allIcon.setSelected(false);
				doctorIcon.setSelected(false);
				trainIcon.setSelected(true);
				modelIcon.setSelected(false);
				nutritionIcon.setSelected(false);
				break;
			case 3:
				allIcon.setSelected(false);
				doctorIcon.setSelected(false);
				trainIcon.setSelected(false);
				modelIcon.setSelected(true);
				nutritionIcon.setSelected(false);
				break;
			case 4:
				allIcon.setSelected(false);
				doctorIcon.setSelected(false);
				trainIcon.setSelected(false);
				modelIcon.setSelected(false);
				nutritionIcon.setSelected(true);
				break;
			default:
				break;
			}
			Fragment fragment = (Fragment) this.tabFragments.get(i);
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();

			// On the first call currentTab is -1, which has no entry, so nothing is hidden.
			if (this.tabFragments.get(currentTab) != null) {
				fragmentTransaction.hide((Fragment) this.tabFragments
						.get(currentTab));
			}

			// A tab opened for the first time gets its fragment cached before the add is committed
			// into lay_content.
			if (fragment == null) {
				fragment = ExpertFragmentFactory.createFragment(i);

				this.tabFragments.put(i, fragment);
				fragmentTransaction
						.add(R.id.lay_content, fragment, String.valueOf(i))
						.commitAllowingStateLoss();
			}
			 else {
				fragmentTransaction.show(fragment);
				fragmentTransaction.commitAllowingStateLoss();
			}
			currentTab = i;
		}
	}

}
