/*
 * Tabbed sticker library with five categories: recommend is tab 1, and story, wear, series and
 * scene are tabs 2 to 5. Each tab has a label and an underline indicator, and every tab except
 * recommend also has a new badge. selectedTab is the only state, and each switch runs
 * updateTabStyles and then showTabFragment, so the styling and the fragment in fl_root1 stay in
 * step. The optional StickerHotList from the launch bundle only decides which badges are made
 * visible at start.
 */
package com.jalnotia.activity.sticker;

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

public class StickerListDetailActivity extends BaseActivity {

	/**
	 * Stays null when no bundle was passed; only the badge setup reads it.
	 */
	private StickerHotList hotList;

	/**
	 * Created once in onCreate; each one carries its tab number as the sort sent with its list
	 * request, and the same instance is reused on every switch.
	 */
	private StickerListFragment recommendFragment;
    private StickerListFragment storyFragment;
    private StickerListFragment wearFragment;
    private StickerListFragment seriesFragment;
    private StickerListFragment sceneFragment;
    
    /**
     * Found in onCreate; for each tab, updateTabStyles recolors the label, shows or hides the
     * indicator and may hide the new badge.
     */
    private View recommendTab;
    private TextView recommendLabel;
    private View recommendIndicator;

    private View storyTab;
    private TextView storyLabel;
    private View storyIndicator;
    private View storyNewBadge;

    private View wearTab;
    private TextView wearLabel;
    private View wearIndicator;
    private View wearNewBadge;

    private View seriesTab;
    private TextView seriesLabel;
    private View seriesIndicator;
    private View seriesNewBadge;

    private View sceneTab;
    private TextView sceneLabel;
    private View sceneIndicator;
    private View sceneNewBadge;

    /**
     * Tab number 1 to 5 in the order recommend, story, wear, series, scene; starts on recommend.
     */
    private int selectedTab = 1;

	/**
	 * Tapping the tab that is already selected does nothing, so its fragment is not replaced
	 * again; from tab 1, tapping wear sets 3, restyles and swaps in wearFragment.
	 */
	@Override
	public void onClick(View v) {
		int nextTab = 0;
		switch (v.getId()) {
		case R.id.rl_recomment:
			nextTab = 1;
			if (selectedTab != nextTab) {
				selectedTab = nextTab;
				updateTabStyles();
				showTabFragment();
			}
			break;
		case R.id.rl_story:
			nextTab = 2;
			if (selectedTab != nextTab) {
				selectedTab = nextTab;
				updateTabStyles();
				showTabFragment();
			}
			break;
		case R.id.rl_wear:
			nextTab = 3;
			if (selectedTab != nextTab) {
				selectedTab = nextTab;
				updateTabStyles();
				showTabFragment();
			}
			break;
		case R.id.rl_series:
			nextTab = 4;
			if (selectedTab != nextTab) {
				selectedTab = nextTab;
				updateTabStyles();
				showTabFragment();
			}
			break;
		case R.id.rl_scene:
			nextTab = 5;
			if (selectedTab != nextTab) {
				selectedTab = nextTab;
				updateTabStyles();
				showTabFragment();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sticker_list_detail);
		setTitleBar(getString(R.string.sticker_ku));
		// A missing bundle is tolerated: the fragments and tabs are still built and only the
		// badges are skipped.
		if (myBundle != null) {
			hotList = (StickerHotList) myBundle.getSerializable("stickerHotList");
		}
		recommendFragment = new StickerListFragment();
		recommendFragment.setSort(1);
		storyFragment = new StickerListFragment();
		storyFragment.setSort(2);
		// Only the story fragment gets this flag, which the fragment passes to its adapter's edit
		// mode.
		storyFragment.showProgressBar();
		wearFragment = new StickerListFragment();
		wearFragment.setSort(3);
		seriesFragment = new StickerListFragment();
		seriesFragment.setSort(4);
		sceneFragment = new StickerListFragment();
		sceneFragment.setSort(5);
	
		recommendTab = findViewById(R.id.rl_recomment);
		recommendLabel = (TextView)(findViewById(R.id.tv_recomment));
		recommendIndicator = findViewById(R.id.v_recomment);
		
	    storyTab = findViewById(R.id.rl_story);
	    storyLabel = (TextView)findViewById(R.id.tv_story);
	    storyIndicator = findViewById(R.id.v_story);
	    storyNewBadge = findViewById(R.id.tv_story_new);
	    
	    wearTab = findViewById(R.id.rl_wear);
	    wearLabel = (TextView)findViewById(R.id.tv_wear);
	    wearIndicator = findViewById(R.id.v_wear);
	    wearNewBadge = findViewById(R.id.tv_wear_new);
	    		
	    seriesTab = findViewById(R.id.rl_series);
	    seriesLabel = (TextView)findViewById(R.id.tv_series);
	    seriesIndicator = findViewById(R.id.v_series);
	    seriesNewBadge = findViewById(R.id.tv_series_new);
	    
	    sceneTab = findViewById(R.id.rl_scene);
	    sceneLabel = (TextView)findViewById(R.id.tv_scene);
	    sceneIndicator = findViewById(R.id.v_scene);
	    sceneNewBadge = findViewById(R.id.tv_scene_new);
		
	    // Runs with selectedTab 1, so recommend is highlighted and its fragment shown; case 1
	    // touches no badge, so the badge setup below is not undone.
	    updateTabStyles();
	    showTabFragment();
	    
	    // Badges need at least four hot list entries. Entries 0 to 3 map to story, wear, series
	    // and scene, and a badge is made visible only when its isnew is 1.
	    if (hotList != null && hotList.data.list.size() >= 4) {
		    if (hotList.data.list.get(0).isnew == 1) 
		    	storyNewBadge.setVisibility(View.VISIBLE);
		    
		    if (hotList.data.list.get(1).isnew == 1) 
		    	wearNewBadge.setVisibility(View.VISIBLE);

		    if (hotList.data.list.get(2).isnew == 1) 
		    	seriesNewBadge.setVisibility(View.VISIBLE);

		    if (hotList.data.list.get(3).isnew == 1) 
		    	sceneNewBadge.setVisibility(View.VISIBLE);	    	
	    }
	    
	    // Listeners are set last, after all views and fragments exist, so a click never finds an
	    // unset field.
	    recommendTab.setOnClickListener(this);
	    storyTab.setOnClickListener(this);
	    wearTab.setOnClickListener(this);
	    seriesTab.setOnClickListener(this);
	    sceneTab.setOnClickListener(this);
	}
	
	
	/**
	 * The selected tab gets the sticker_title_bg color and the only visible indicator, while the
	 * other four get share_around_filter and hidden indicators. Selecting tabs 2 to 5 also hides
	 * that tab's new badge, and nothing in this class shows it again. A value outside 1 to 5
	 * changes nothing.
	 */
	private void updateTabStyles() {
		switch (selectedTab) {
		case 1:
			recommendLabel.setTextColor(getResources().getColor(R.color.sticker_title_bg));
			storyLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			wearLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			seriesLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			sceneLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
    	    	
			recommendIndicator.setVisibility(View.VISIBLE);
			storyIndicator.setVisibility(View.GONE);
			wearIndicator.setVisibility(View.GONE);
			seriesIndicator.setVisibility(View.GONE);
			sceneIndicator.setVisibility(View.GONE);
    	    	
			break;
		case 2:
			recommendLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			storyLabel.setTextColor(getResources().getColor(R.color.sticker_title_bg));
			wearLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			seriesLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			sceneLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
    	    	
			recommendIndicator.setVisibility(View.GONE);
			storyIndicator.setVisibility(View.VISIBLE);
			wearIndicator.setVisibility(View.GONE);
			seriesIndicator.setVisibility(View.GONE);
			sceneIndicator.setVisibility(View.GONE);
    	    	
			storyNewBadge.setVisibility(View.GONE);
			break;
		case 3:
			recommendLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			storyLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			wearLabel.setTextColor(getResources().getColor(R.color.sticker_title_bg));
			seriesLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			sceneLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
    	    	
			recommendIndicator.setVisibility(View.GONE);
			storyIndicator.setVisibility(View.GONE);
			wearIndicator.setVisibility(View.VISIBLE);
			seriesIndicator.setVisibility(View.GONE);
			sceneIndicator.setVisibility(View.GONE);

			wearNewBadge.setVisibility(View.GONE);
			break;
		case 4:
			recommendLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			storyLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			wearLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			seriesLabel.setTextColor(getResources().getColor(R.color.sticker_title_bg));
			sceneLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
    	    	
			recommendIndicator.setVisibility(View.GONE);
			storyIndicator.setVisibility(View.GONE);
			wearIndicator.setVisibility(View.GONE);
			seriesIndicator.setVisibility(View.VISIBLE);
			sceneIndicator.setVisibility(View.GONE);

			seriesNewBadge.setVisibility(View.GONE);
			break;
		case 5:
			recommendLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			storyLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			wearLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			seriesLabel.setTextColor(getResources().getColor(R.color.share_around_filter));
			sceneLabel.setTextColor(getResources().getColor(R.color.sticker_title_bg));
    	    	
			recommendIndicator.setVisibility(View.GONE);
			storyIndicator.setVisibility(View.GONE);
			wearIndicator.setVisibility(View.GONE);
			seriesIndicator.setVisibility(View.GONE);
			sceneIndicator.setVisibility(View.VISIBLE);
			sceneNewBadge.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Replaces the fragment in fl_root1 with the one for selectedTab; a value outside 1 to 5
	 * commits an empty transaction.
	 */
	private void showTabFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		switch (selectedTab) {
		case 1:
			ft.replace(R.id.fl_root1, recommendFragment);
			break;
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
		// Allows the commit after state has been saved; the change can then be lost if the
		// activity is recreated.
		ft.commitAllowingStateLoss();
	}

	/**
	 * Empty because this activity sends no requests of its own; list loading happens in the
	 * fragments.
	 */
	@Override
	protected void onMsgResponse(ServiceMap smap, Data data) {

	}

}
