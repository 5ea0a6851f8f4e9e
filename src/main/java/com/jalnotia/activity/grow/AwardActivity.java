/*
 * Hosts three tabs (coin, growth, medal) as fragments stacked in one container. All three are
 * added hidden in onCreate, and switching hides the visible one and shows the chosen one. onCreate
 * reads woId and the starting tab from myBundle, builds the fragments, drops fragments restored
 * from a previous instance, then calls selectTab. Clicks on the tab headers go to onClick, which
 * also ends in selectTab. onResume compares the session's coin flag with the value captured
 * earlier and, when it has changed, asks every fragment to show its progress bar.
 */
package com.jalnotia.activity.grow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the lint hint to use SparseArray instead of the Integer-keyed HashMap below.
 */
@SuppressLint("UseSparseArrays")
public class AwardActivity extends BaseActivity
{
    private View wenwenbiView,growView,xunZhangView;
    private TextView wenwenbiText,growText,xunZhangText;
    private View wenwenbiIndicator,growIndicator,xunZhangIndicator;
    private MyCoinFragment coinFragment;
    private MyGrowFragment growFragment;
    private MyXunZhangFragment xunZhangFragment;
    
    /**
     * User id handed to all three fragments; it stays 0 when no bundle was passed.
     */
    private int woId;
    
    /**
     * Snapshot of the session coin flag, compared again in onResume to detect a change.
     */
    private boolean coinEnabled; 
    
    /**
     * 当前页(包括文文币,等级 ,勋章)
     */
    private int currentTab;
    /**
     * 已显示的页(包括文文币,等级 ,勋章)
     */
    private int selectedTab = -1;
    /**
     * Holds keys 0, 1 and 2 after onCreate. A lookup with selectedTab -1 returns null, and the
     * first selectTab call depends on that.
     */
    private final Map<Integer, Fragment> fragmentsByTab = new HashMap<Integer, Fragment>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.award_main);
        
        setTitleBar(getResources().getString(R.string.grow_award), R.drawable.shop_help, new AwardGongLueClickListener(this));
        
        coinEnabled = UserSession.getInstance().isCoinEnabled();
        
        // When the keys are missing, getInt returns 0, so woId is 0 and the coin tab opens first.
        if (myBundle != null)
        {
        	woId = myBundle.getInt("woId");
            currentTab = myBundle.getInt("currentTab");

        }
        else
        {
        	currentTab = 0;
        }
        
        // On a new activity instance these fields are always null, so all three fragments are
        // created here.
        if (coinFragment == null)
        {
        	coinFragment = new MyCoinFragment();
            coinFragment.setUserId(woId);
        }
        if (growFragment == null)
        {
        	growFragment = new MyGrowFragment();
            growFragment.setUserId(woId);
        }
        if (xunZhangFragment == null)
        {
        	xunZhangFragment = new MyXunZhangFragment();
            xunZhangFragment.setWoId(woId);
        }
        
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // After recreation the fragment manager restores the old fragments in fl_root1. Removing
        // them in the same transaction as the adds below leaves only the three new instances in
        // the container, instead of stacking old copies under them.
        if (savedInstanceState != null && supportFragmentManager.getFragments() != null)
        {
            for (Fragment restored : supportFragmentManager.getFragments())
            {
                if (restored != null && restored.getId() == R.id.fl_root1)
                {
                    transaction.remove(restored);
                }
            }
        }
        fragmentsByTab.put(0, coinFragment);
        fragmentsByTab.put(1, growFragment);
        fragmentsByTab.put(2, xunZhangFragment);
        // All three are added hidden, and selectTab decides which one is visible.
        // commitAllowingStateLoss lets the commit go through even if state has already been saved.
        transaction.add(R.id.fl_root1, coinFragment)
        .add(R.id.fl_root1, growFragment)
        .add(R.id.fl_root1, xunZhangFragment)
        .hide(coinFragment)
        .hide(growFragment)
        .hide(xunZhangFragment)
        .commitAllowingStateLoss();
        
        
        wenwenbiView = findViewById(R.id.ll_wenwenbi);
        wenwenbiText = (TextView) this.findViewById(R.id.tv_wenwenbi);
        wenwenbiIndicator = this.findViewById(R.id.v_view1);
        
        growView = findViewById(R.id.ll_grow);
        growText = (TextView) this.findViewById(R.id.tv_grow);
        growIndicator = this.findViewById(R.id.v_view2);
        
        xunZhangView = findViewById(R.id.ll_xunzhang);
        xunZhangText = (TextView) this.findViewById(R.id.tv_xunzhang);
        xunZhangIndicator = this.findViewById(R.id.v_view3);

      
        // Must run after the header views are looked up, because it colors them. Since selectedTab
        // starts at -1, this first call always proceeds.
        selectTab(currentTab);
        
        wenwenbiView.setOnClickListener(this);
        growView.setOnClickListener(this);
        xunZhangView.setOnClickListener(this);

    }
    
    /**
     * Does nothing when position is already the visible tab. Otherwise it colors the headers,
     * hides the previously shown fragment, shows the new one and records it. Position is expected
     * to be 0 to 2.
     */
    private void selectTab(int position)
    {
    	if (selectedTab != position)
    	{
    		// For example, position 1 gives growText the pick_bg color, the other two the hint
    		// color, and leaves only growIndicator visible.
    		switch (position)
			{
    			case 0:
    				wenwenbiText.setTextColor(getResources().getColor(R.color.pick_bg));
    				growText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
    				xunZhangText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
    				
    				wenwenbiIndicator.setVisibility(View.VISIBLE);
    				growIndicator.setVisibility(View.GONE);
    				xunZhangIndicator.setVisibility(View.GONE);
    				 			
    				break;
				case 1:
					wenwenbiText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
    				growText.setTextColor(getResources().getColor(R.color.pick_bg));
    				xunZhangText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
    				
    				wenwenbiIndicator.setVisibility(View.GONE);
    				growIndicator.setVisibility(View.VISIBLE);
    				xunZhangIndicator.setVisibility(View.GONE);
    				
    				break;
    			case 2:
    				wenwenbiText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
    				growText.setTextColor(getResources().getColor(R.color.edittext_hint_color));
    				xunZhangText.setTextColor(getResources().getColor(R.color.pick_bg));
    				
    				wenwenbiIndicator.setVisibility(View.GONE);
    				growIndicator.setVisibility(View.GONE);
    				xunZhangIndicator.setVisibility(View.VISIBLE);
    				  				
    				break;
				default:
					break;
			}
    		
    		Fragment fromFragment = fragmentsByTab.get(position);
    		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // On the first call selectedTab is -1, so nothing is hidden; the other fragments were
            // already added hidden.
            if (fragmentsByTab.get(selectedTab) != null)
            {
            	transaction.hide(fragmentsByTab.get(selectedTab));
            }
            transaction.show(fromFragment);
            transaction.commitAllowingStateLoss();
            // Recorded last, so the next call knows which fragment to hide.
            selectedTab = position;
    	}
    }
    
    @Override
    public void onClick(View v)
    {
    	// The currentTab check skips clicks on the tab already chosen; selectTab also guards
    	// against redundant switches through selectedTab.
    	switch (v.getId()){
    	case R.id.ll_wenwenbi:
    		if (currentTab != 0)
            {
			    currentTab = 0;
                selectTab(currentTab);
            }
			break;
		case R.id.ll_grow:
			 if (currentTab != 1)
             {
				 currentTab = 1;
                 selectTab(currentTab);
             }
			break;
		case R.id.ll_xunzhang:
			 if (currentTab != 2)
             {
				 currentTab = 2;
                 selectTab(currentTab);
             }
			break;
    	}
    }

	/**
	 * This screen handles no server responses itself.
	 */
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
		
	}

	@Override
	protected void onResume()
	{
	    super.onResume();
	    
	    /**
         * 文文币开关变化时刷新
         */
        if (coinEnabled != UserSession.getInstance().isCoinEnabled())
        {
        	// Updating the snapshot makes the refresh run once per change rather than on every
        	// resume.
        	coinEnabled = UserSession.getInstance().isCoinEnabled();
            /**
             * 0文文币,1等级 ,2勋章
             */
        	MyCoinFragment fragment0 =(MyCoinFragment) fragmentsByTab.get(0);
            if (fragment0 != null)
            {
            	fragment0.showProgressBar();
            }
            MyGrowFragment fragment1 =(MyGrowFragment) fragmentsByTab.get(1);
            if (fragment1 != null)
            {
            	fragment1.showProgressBar();
            }
            MyXunZhangFragment fragment2 =(MyXunZhangFragment) fragmentsByTab.get(2);
            if (fragment2 != null)
            {
            	fragment2.showProgressBar();
            }
        }
	}

}
