/*
 * Same picture pager as PicViewPageActivity, but tapping an image shrinks the whole screen before
 * it leaves. The counter and description are hidden, the root background turns transparent, and
 * the root layout plays a 500 ms animation set that scales it to 30% around its centre while
 * sliding it up and left. An AnimationEndListener built with this activity is attached to the
 * scale part. Back still closes immediately with the zoom exit transition, and onDestroy cancels
 * any running set.
 */
package com.jalnotia.activity.photohandler;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.photohandler.PicViewPageAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PicInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.utils.common.DensityUtils;
import com.jalnotia.utils.common.TextFormatUtils;
import com.jalnotia.view.photohandler.ViewPagerFixed;
import com.jalnotia.view.share.PicViewPage;

import java.util.ArrayList;

public class PicViewPageActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener {
	
	private ViewPagerFixed viewPager;
	private PicViewPageAdapter adapter;
	private ArrayList<PicInfo> picInfos;
	private int position;
	private int screenWidth;
	private int screenHeight;
	private ArrayList<PicViewPage> pageViews = null;
	private TextView countText;
	private TextView descText;
	private View rootView;
	private AnimationSet animationSet;
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewNoTitle(R.layout.photos_page);

		// 取得相关数据
		screenWidth = getScreenWidthPixels();
		// Height is reduced by 20dp before the pages are built; this value also sets the vertical
		// slide distance in onClick.
		screenHeight = getScreenHeightPixels() - (int)DensityUtils.dipToPx(20);
		if (myBundle != null) {
			picInfos = (ArrayList<PicInfo>) myBundle.getSerializable("pics");
			position = myBundle.getInt("position");
			if (picInfos != null && picInfos.size() > 0) {
				for (int i = 0; i < picInfos.size(); i++) {
					if (pageViews == null) {
						pageViews = new ArrayList<PicViewPage>();
					}
					PicViewPage picViewPage = new PicViewPage(screenWidth, screenHeight, this);
					picViewPage.setPicLoadTag(tag);
					pageViews.add(picViewPage);
					picViewPage.smallImage.setOnClickListener(this);
					picViewPage.bigImage.setOnClickListener(this);
				}

			} else {
				// An absent or empty list ends the activity, and the return keeps onCreate from
				// touching views it would otherwise set up.
				finish();
				return;
			}
		} else {
			finish();
			return;
		}

		viewPager = (ViewPagerFixed) findViewById(R.id.gl_photo);
		countText = (TextView) findViewById(R.id.tv_count);
		descText = (TextView) findViewById(R.id.tv_des);
		// rootView is the layout that fades to transparent and carries the shrink animation.
		rootView = findViewById(R.id.rl_root);

		// The counter is 1-based, so a starting position of 2 in 7 pictures reads "3 / 7".
		countText.setText((position + 1) + " / " + picInfos.size());
		descText.setVisibility(View.VISIBLE);
		descText.setText(TextFormatUtils.format(picInfos.get(position).info, getResources()));

		viewPager.setOnPageChangeListener(this);
		adapter = new PicViewPageAdapter(pageViews, picInfos);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 单击放大图
		case R.id.iv_small:
		case R.id.iv_big:
			
			// Hiding the text first means only the shrinking image content is seen during the
			// animation.
			countText.setVisibility(View.GONE);
			descText.setVisibility(View.GONE);
			rootView.setBackgroundColor(getResources().getColor(R.color.transparent));
			
			// The slide moves a third of the screen left and up; with a width of 1080 px that is
			// -360 px horizontally.
			TranslateAnimation translateAnimation = new  TranslateAnimation(0, -screenWidth/3,
	                                                             0, -screenHeight/3);
			
			
			// The scale goes from 1.0 to 0.3 on both axes, anchored at the view's own centre (0.5,
			// 0.5 relative to self).
			ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			
			scaleAnimation.setInterpolator(new AccelerateInterpolator());
			
			// The set's duration of 500 ms is applied to both child animations, so the scale and
			// the slide run together.
			animationSet = new AnimationSet(true);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(translateAnimation);
			animationSet.setDuration(500);
			
			rootView.startAnimation(animationSet);
			// The listener goes on the scale animation, so it is the scale's end that
			// AnimationEndListener receives.
			scaleAnimation.setAnimationListener(new AnimationEndListener(this));
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data r) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// This keeps the counter and description matched to the page the user swiped to.
		countText.setText((position + 1) + " / " + picInfos.size());
		descText.setText(TextFormatUtils.format(picInfos.get(position).info, getResources()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.zoom_exit);
			// Returning true consumes Back, so the default handling does not also finish the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		if(animationSet != null){
			// The set exists only after an image tap; cancelling it stops a shrink still running
			// when the activity is destroyed.
			animationSet.cancel();
		}
		super.onDestroy();
	}

}
