/*
 * Lets the user pick between two tabbed pages of a ViewPager whose fragments come from
 * MyTimeYiMiaoAllAdapter. The two icons and the page listener both move currentTab, which decides
 * the indicator views. The custom text instead opens MyTimePublishActivity with ecode 3 and no
 * category, so that screen sends subtype -1.
 */
package com.jalnotia.activity.mytimelist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mytimelist.MyTimeYiMiaoAllAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.BitmapCache;
import com.jalnotia.utils.common.MiscUtils;

public class MyTimeYiMiaoChoiceActivity extends BaseActivity {

	private TextView zidingyiText;
	private ImageView dogIcon;
	private ImageView catIcon;
	View dogView,catView;
	private MyTimeYiMiaoAllAdapter pagerAdapter;
	private ViewPager pager;
	/**
	 * currentTab is 0 for the first page (the tv_dog icon and dogView) and 1 for the second
	 * (tv_cat and catView). It starts at 0 to match the pager's initial page.
	 */
	int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_time_yimiao_choice);
        zidingyiText = (TextView) findViewById(R.id.tv_zidingyi);
        dogIcon = (ImageView) findViewById(R.id.tv_dog);
        catIcon = (ImageView) findViewById(R.id.tv_cat);

        dogView = findViewById(R.id.v_view1);
        catView = findViewById(R.id.v_view2);
        pager = (ViewPager) findViewById(R.id.vp_pager);
        pagerAdapter = new MyTimeYiMiaoAllAdapter(this.getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PagerChangeListener(this));
        
        // Both icons are scaled to 50dp through BitmapCache and then rounded before display.
        dogIcon.setImageBitmap(BitmapCache.toRoundedBitmap(
				BitmapCache.getInstance().getScaledBitmap(R.drawable.group_gougou, (int) MiscUtils.dpToPx(50.0F),
						this)));
        catIcon.setImageBitmap(BitmapCache.toRoundedBitmap(
				BitmapCache.getInstance().getScaledBitmap(R.drawable.group_maomi, (int) MiscUtils.dpToPx(50.0F),
						this)));
        
        dogIcon.setOnClickListener(this);
        catIcon.setOnClickListener(this);
        zidingyiText.setOnClickListener(this);
    }

    /**
     * 页面切换时更新当前标签的指示条
     */
    static void switchTab(MyTimeYiMiaoChoiceActivity activity, int position) {
    	// The indicator views change only when the position differs from currentTab, so repeating
    	// the current position does nothing.
    	switch (position) {
    	case 0:
    		if (activity.currentTab != 0) {
    			activity.currentTab = 0;
    			activity.dogView.setVisibility(View.VISIBLE);
    			activity.catView.setVisibility(View.GONE);
    		}
    		break;
    	case 1:
    		if (activity.currentTab != 1) {
    			activity.currentTab = 1;
    			activity.dogView.setVisibility(View.GONE);
    			activity.catView.setVisibility(View.VISIBLE);
    		}
    		break;
    	// A value equal to the tv_zidingyi id opens the same publish screen as onClick, and any
    	// other unmatched value is ignored.
    	case R.id.tv_zidingyi:
    		Bundle b = new Bundle();
    		b.putInt("ecode", 3);
    		activity.qStartActivity(MyTimePublishActivity.class, b);
    		break;
    	}
    }

    @Override
    protected void onMsgResponse(ServiceMap serviceMap, Data data) {
    }

    @Override
    public void onClick(View v) {
    	// The bundle is built for every click but filled and used only for the custom entry.
    	Bundle b = new Bundle();
    	switch (v.getId()) {
    	case R.id.tv_dog:
    		// An icon tap moves the pager only when the tab actually changes, and it sets
    		// currentTab directly here.
    		if (currentTab != 0) {
    			pager.setCurrentItem(0);
    			currentTab = 0;
    		}
    		break;
    	case R.id.tv_cat:
    		if (currentTab != 1) {
    			pager.setCurrentItem(1);
    			currentTab = 1;
    		}
    		break;
    	case R.id.tv_zidingyi:
			b.putInt("ecode", 3);
    		this.qStartActivity(MyTimePublishActivity.class, b);
    		break;
    	}
    }

}
