/*
 * Hosts five family category screens in a TabHost, each tab running one Family activity through an
 * Intent, and uses five custom buttons to switch between them. onCreate adds the tabs in the fixed
 * order dog, cat, fly, water, other, so tab indexes 0 to 4 follow that order. onClick maps each
 * button to its index, switches the tab and sets all five button drawables so that only the chosen
 * one shows its click state. selectedTab mirrors the current index, so repeat clicks change
 * nothing.
 */
package com.jalnotia.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.jalnotia.R;
import com.jalnotia.activity.BaseTabActivity;

@SuppressWarnings("deprecation")
public class FamilyMainActivity extends BaseTabActivity {


	private TabHost tabHost; // 声明TabHost对象

	private View dogTab;

	private View catTab;

	private View flyTab;

	private View waterTab;

	private View otherTab;

	/**
	 * Index of the tab on screen, kept equal to the last value passed to setCurrentTab.
	 */
	private int selectedTab;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_family_dog:
			// Already showing this tab: nothing is switched or restyled.
			if (selectedTab != 0) {
				tabHost.setCurrentTab(0);
				selectedTab = 0;
				// All five backgrounds are reset on each switch, so whichever button was
				// highlighted before returns to normal without being tracked separately.
				dogTab.setBackgroundResource(R.drawable.wenwen_dog_click);
				catTab.setBackgroundResource(R.drawable.wenwen_cat_normal);
				flyTab.setBackgroundResource(R.drawable.wenwen_fly_normal);
				waterTab.setBackgroundResource(R.drawable.wenwen_water_normal);
				otherTab.setBackgroundResource(R.drawable.wenwen_other_normal);
			}

			break;
		case R.id.ib_family_cat:
			if (selectedTab != 1) {
				tabHost.setCurrentTab(1);
				selectedTab = 1;
				dogTab.setBackgroundResource(R.drawable.wenwen_dog_normal);
				catTab.setBackgroundResource(R.drawable.wenwen_cat_click);
				flyTab.setBackgroundResource(R.drawable.wenwen_fly_normal);
				waterTab.setBackgroundResource(R.drawable.wenwen_water_normal);
				otherTab.setBackgroundResource(R.drawable.wenwen_other_normal);
			}
			break;
		case R.id.ib_family_fly:
			if (selectedTab != 2) {
				tabHost.setCurrentTab(2);
				selectedTab = 2;
				dogTab.setBackgroundResource(R.drawable.wenwen_dog_normal);
				catTab.setBackgroundResource(R.drawable.wenwen_cat_normal);
				flyTab.setBackgroundResource(R.drawable.wenwen_fly_click);
				waterTab.setBackgroundResource(R.drawable.wenwen_water_normal);
				otherTab.setBackgroundResource(R.drawable.wenwen_other_normal);
			}
			break;
		case R.id.ib_family_water:
			if (selectedTab != 3) {
				tabHost.setCurrentTab(3);
				selectedTab = 3;
				dogTab.setBackgroundResource(R.drawable.wenwen_dog_normal);
				catTab.setBackgroundResource(R.drawable.wenwen_cat_normal);
				flyTab.setBackgroundResource(R.drawable.wenwen_fly_normal);
				waterTab.setBackgroundResource(R.drawable.wenwen_water_click);
				otherTab.setBackgroundResource(R.drawable.wenwen_other_normal);
			}
			break;
		case R.id.ib_family_other:
			if (selectedTab != 4) {
				tabHost.setCurrentTab(4);
				selectedTab = 4;
				dogTab.setBackgroundResource(R.drawable.wenwen_dog_normal);
				catTab.setBackgroundResource(R.drawable.wenwen_cat_normal);
				flyTab.setBackgroundResource(R.drawable.wenwen_fly_normal);
				waterTab.setBackgroundResource(R.drawable.wenwen_water_normal);
				otherTab.setBackgroundResource(R.drawable.wenwen_other_click);
			}
			// Clicks from any view other than the five buttons fall through with no effect.
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.family_main_page);

		showTitleBar(getResources().getString(R.string.wenwen_family_title));

		tabHost = getTabHost(); // 取得TabHost对象实例
		dogTab = findViewById(R.id.ib_family_dog);

		catTab = findViewById(R.id.ib_family_cat);

		flyTab = findViewById(R.id.ib_family_fly);

		waterTab = findViewById(R.id.ib_family_water);

		otherTab = findViewById(R.id.ib_family_other);

		// Must match setCurrentTab(0) below; if the two disagreed, the already-selected checks in
		// onClick would ignore a click they should act on.
		selectedTab = 0;

		Intent dogIntent = new Intent(this, FamilyDogActivity.class);
		Intent catIntent = new Intent(this, FamilyCatActivity.class);
		Intent flyIntent = new Intent(this, FamilyFlyActivity.class);
		Intent waterIntent = new Intent(this, FamilyWaterActivity.class);
		Intent otherIntent = new Intent(this, FamilyOtherActivity.class);

		// Only the dog tab receives the data of the Intent this activity was started with; the
		// other four intents carry none.
		dogIntent.setData(getIntent().getData());
		// 加入到标签中
		tabHost.addTab(tabHost.newTabSpec("0").setIndicator("0")
				.setContent(dogIntent));
		// Tags and indicator labels are the index as a string, and onClick depends on this add
		// order for the index it switches to.
		tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1")
				.setContent(catIntent));
		tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2")
				.setContent(flyIntent));
		tabHost.addTab(tabHost.newTabSpec("3").setIndicator("3")
				.setContent(waterIntent));
		tabHost.addTab(tabHost.newTabSpec("4").setIndicator("4")
				.setContent(otherIntent));
		tabHost.setCurrentTab(0);

		// Attached after all five tabs are added, so every index used in onClick already exists.
		dogTab.setOnClickListener(this);

		catTab.setOnClickListener(this);

		flyTab.setOnClickListener(this);

		waterTab.setOnClickListener(this);

		otherTab.setOnClickListener(this);

	}
}
