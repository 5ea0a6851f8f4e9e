/*
 * Right pane of the category picker: a header showing the title plus category name and two icons,
 * above a list of sub-categories. setCategoryWithTitle only stores values for use before the view
 * exists, and onCreateView draws them once the views are inflated. setCategory stores values and
 * redraws at once, so it needs the views to exist already. Header, header buttons and row taps
 * each go to a listener class that receives this fragment.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.mall.MallCategoryRightAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallCateItem;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.mall.MallFamilyRightTop;

import java.util.ArrayList;

/**
 * 商城 选择我的家族右侧列表Fragment
 * 
 */
public class MallFamilyRightFragment extends BaseFragment {

	MallCateItem parentCate;
	private ArrayList<MallCateItem> subCates;
	ListView listView;
	private MallCategoryRightAdapter adapter;
	int cateId;
	String cateName;
	private String cateIconUrl;
	private String cateIconUrl1;
	private MallFamilyRightTop topView;
	private String parentTitle;
	boolean isMyTime;

	/**
	 * Fills the header and attaches a new adapter over subCates. String.valueOf turns a null title
	 * into the text "null", and a title "Cats" with name "Persian" shows "CatsPersian".
	 */
	private void showProgressBar() {
		topView.nameView.setText(new StringBuilder(String.valueOf(parentTitle)).append(cateName).toString());
		ImageLoader.getInstance().displayImage(cateIconUrl, topView.image);
		ImageLoader.getInstance().displayImage(cateIconUrl1, topView.logoImage);
		adapter = new MallCategoryRightAdapter(getActivity(), subCates);
		listView.setAdapter(adapter);
	}

	/**
	 * parentTitle and isMyTime keep their earlier values, since only setCategoryWithTitle assigns
	 * them.
	 */
	public final void setCategory(ArrayList<MallCateItem> subCates, String name, String icon, String icon1,
			int id, MallCateItem cate) {
		this.subCates = subCates;
		parentCate = cate;
		cateName = name;
		cateId = id;
		cateIconUrl = icon;
		cateIconUrl1 = icon1;
		showProgressBar();
	}

	public final void setCategoryWithTitle(ArrayList<MallCateItem> subCates, String name, String icon, String icon1,
			int id, MallCateItem cate, String title,boolean isMyTime) {
		this.subCates = subCates;
		parentCate = cate;
		parentTitle = title;
		cateName = name;
		this.isMyTime=isMyTime;
		cateId = id;
		cateIconUrl = icon;
		cateIconUrl1 = icon1;
	}

	/**
	 * view事件响应
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * 服务器请求响应
	 * 
	 * @param service
	 * @param result
	 */
	@Override
	protected final void onMsgResponse(ServiceMap service, Data result) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflateView(R.layout.listview_white);

		listView = (ListView) fragmentView.findViewById(R.id.listview);
		topView = new MallFamilyRightTop(getActivity(), null);
		// The header is added before any adapter is set, which older ListView versions require. It
		// also takes row position 0, so sub-category rows start at position 1 in item clicks.
		listView.addHeaderView(topView);
		topView.topLayout.setOnClickListener(new MallFamilyRightRankClickListener(this));
		topView.allLayout.setOnClickListener(new MallFamilyRightShopClickListener(this));
		listView.setOnItemClickListener(new MallFamilyRightCateItemClickListener(this));

		// Drawing only happens when setCategoryWithTitle supplied a parent and at least one
		// sub-category.
		if (parentCate != null && subCates != null && subCates.size() > 0) {
			showProgressBar();
		}

		return fragmentView;
	}
}
