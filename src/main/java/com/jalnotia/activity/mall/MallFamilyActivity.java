/*
 * Builds a two-pane picker for the categories under the parent id pid. onCreate requests the first
 * page of MALLSEARCHCATE for pid, and the response marks which category is chosen. It then creates
 * the left list fragment and the right detail fragment for that category and adds both in one
 * transaction.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.config.AppConfig;
import com.jalnotia.request.ParamFactory;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallSearchCate;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 商城 选择我的家族Activity
 * 
 */
public class MallFamilyActivity extends BaseActivity {

	private MallFamilyLeftFragment leftFragment;
	MallFamilyRightFragment rightFragment;
	private final int listLimit = 1000;
	MallSearchCate searchCate;
	private int pid;
	private String title;
	private boolean isMyTime;
	private int id;


	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mall_family);

		if (myBundle != null) {
			title = myBundle.getString("title");
			id = myBundle.getInt("id");
			pid = myBundle.getInt("pid");
			isMyTime=myBundle.getBoolean("ismytime");
			// With no positive pid, no title is set and nothing is requested.
			if (pid > 0) {
				setTitleBar(title);
				startStringRequest(ServiceMap.MALLSEARCHCATE, ParamFactory.createMallIdPage(pid, 0), AppConfig.indicatorPositions);
			}
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap service, Data result) {
		if (ServiceMap.MALLSEARCHCATE == service) {
			searchCate = (MallSearchCate) result;
			if (searchCate != null && searchCate.getBstatus().getCode() == 0 && searchCate.data.list.size() > 0) {
				int findId = 0;
				// Flags the category whose id equals the passed id as chosen and clears the flag
				// on all others.
				for (int i = 0; i < searchCate.data.list.size(); i++) {
					if (id == searchCate.data.list.get(i).id) {
						searchCate.data.list.get(i).isChoice = true;
						findId = i;
					} else {
						searchCate.data.list.get(i).isChoice = false;
					}
				}
				// findId stays 0 when no id matches, so the first category is chosen; a match at
				// position 0 gives the same result.
				if (findId == 0 && searchCate.data.list.size() > 0) {
					searchCate.data.list.get(0).isChoice = true;
				}

				leftFragment = new MallFamilyLeftFragment();
				leftFragment.setSearchCate(searchCate);
				rightFragment = new MallFamilyRightFragment();
				// The right pane receives the chosen category's sub-categories, name, both icons
				// and id, plus the response's cate, the screen title and the isMyTime flag.
				rightFragment.setCategoryWithTitle(searchCate.data.list.get(findId).subcates,
						searchCate.data.list.get(findId).name, searchCate.data.list.get(findId).icon,searchCate.data.list.get(findId).icon1,
						searchCate.data.list.get(findId).id, searchCate.data.cate, title,isMyTime);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.ll_layout1, leftFragment);
				transaction.add(R.id.ll_layout2, rightFragment);
				// The response arrives asynchronously, and this commit form does not throw if the
				// activity's state has already been saved.
				transaction.commitAllowingStateLoss();

				leftFragment.setOnCateSelectListener(new FamilyCategoryListener(this));
			}
		}
	}
}
