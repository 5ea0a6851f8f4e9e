/*
 * Shows every mall brand as a list with a letter sidebar so the user can tick several brands.
 * onCreate reads the comma-separated brand ids and names passed in, marks brands whose id is among
 * them, and builds the per-row and per-section spill lists that the adapter and sidebar use. Item
 * taps and the title-bar confirm button are handled by separate listener classes that receive this
 * activity.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.mall.MallBrandAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallBrand;
import com.jalnotia.response.mall.MallBrands;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.citys.SideBar;

import java.util.ArrayList;

/**
 * 商城筛选：品牌列表选择控制类
 */
public class MallBrandChoiceActivity extends BaseActivity {

	MallBrandAdapter adapter;
	private SideBar sideBar;

	private ListView listView;
	private char[] sectionLetters;
	/**
	 * One spill per brand, in the same order as brands, so the adapter can pair row i with
	 * spills.get(i).
	 */
	private ArrayList<String> spills = new ArrayList<String>();
	/**
	 * Holds a spill only where it differs from the previous brand's, so spills A, A, B, C, C give
	 * A, B, C; a spill that comes back after another one is added again.
	 */
	private ArrayList<String> spillGroups = new ArrayList<String>();
	ArrayList<MallBrand> brands = new ArrayList<MallBrand>();
	String brandId;
	String brandShow;
	/**
	 * Ids and names are split from the same positions of two comma lists and are expected to line
	 * up one-to-one.
	 */
	ArrayList<String> selectedIds = new ArrayList<String>();
	ArrayList<String> selectedShows = new ArrayList<String>();

	@Override
	protected void onMsgResponse(ServiceMap service, Data result) {
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.city_loc_choice);
		setTitleBar(getString(R.string.mall_brand_choice), R.drawable.photo_handle_top1,
				new BrandChoiceConfirmListener(this));

		if (myBundle != null) {
			brandId = myBundle.getString("brandId");
			brandShow = myBundle.getString("brandShow");
			if (!TextUtils.isEmpty(brandId)) {
				String[] result = brandId.split(",");
				if (result != null) {
					for (int i = 0; i < result.length; i++) {
						selectedIds.add(result[i]);
					}
				}
			}

			if (!TextUtils.isEmpty(brandShow)) {
				String[] result = brandShow.split(",");
				if (result != null) {
					for (int i = 0; i < result.length; i++) {
						selectedShows.add(result[i]);
					}
				}
			}
		}

		// A length mismatch, such as ids "3,7" with names "A", closes the screen.
		if (selectedIds.size() != selectedShows.size()) {
			finish();
		}

		listView = (ListView) findViewById(android.R.id.list);
		sideBar = (SideBar) findViewById(R.id.sidebar);

		adapter = new MallBrandAdapter(this);
		// addAll copies references, so setting isChoice below changes the brand objects held by
		// MallBrands as well.
		brands.addAll(MallBrands.getInstance().brands);
		sectionLetters = new char[brands.size()];
		for (int i = 0; i < brands.size(); i++) {
			// The id is turned into a string because selectedIds holds the split text pieces.
			if (selectedIds.contains(String.valueOf(brands.get(i).id))) {
				brands.get(i).isChoice = true;
			} else {
				brands.get(i).isChoice = false;
			}
			spills.add(brands.get(i).spill);
			if (i != 0) {
				if (!brands.get(i - 1).spill.equals(brands.get(i).spill)) {
					spillGroups.add(brands.get(i).spill);
				}
			} else {
				spillGroups.add(brands.get(i).spill);
			}
		}

		sectionLetters = new char[spillGroups.size()];

		for (int i = 0; i < spillGroups.size(); i++) {
			// The sidebar gets only the first character of each group's spill.
			sectionLetters[i] = spillGroups.get(i).charAt(0);
		}

		adapter.setData(brands, spills);
		listView.setAdapter(adapter);
		sideBar.setData(sectionLetters);
		sideBar.setStandard(true);
		sideBar.setListView(listView);

		adapter.setListener(new BrandChoiceItemListener(this));
	}
}
