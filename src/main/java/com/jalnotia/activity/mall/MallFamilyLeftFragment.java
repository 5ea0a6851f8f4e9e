/*
 * Left pane of the category picker: a plain list of the categories from a MallSearchCate. The host
 * must call setSearchCate before the view is created, because onCreateView reads it then. Row taps
 * go to MallFamilyLeftItemClickListener, which receives this fragment.
 */
package com.jalnotia.activity.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseFragment;
import com.jalnotia.adapter.mall.MallCategoryLeftAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.mall.MallSearchCate;
import com.jalnotia.utils.business.ServiceMap;

/**
 * 商城 选择我的家族左侧列表Fragment
 * 
 */
public class MallFamilyLeftFragment extends BaseFragment {

	private ListView listView;
	MallCategoryLeftAdapter adapter;
	MallSearchCate searchCate;
	/**
	 * Set by the host after the fragment is added; it stays null until then.
	 */
	OnCateSelectListener cateSelectListener;

	public final void setOnCateSelectListener(OnCateSelectListener selectListener) {
		cateSelectListener = selectListener;
	}
	public final void setSearchCate(MallSearchCate searchCate) {
		this.searchCate = searchCate;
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
		fragmentView = inflateView(R.layout.listview_standard);

		listView = (ListView) fragmentView.findViewById(R.id.listview);
		listView.setOnItemClickListener(new MallFamilyLeftItemClickListener(this));
		// Without a search result or with an empty list, the ListView is left with no adapter.
		if(searchCate!=null && searchCate.data.list.size()>0){
			adapter = new MallCategoryLeftAdapter(getActivity(), searchCate.data.list);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		return fragmentView;
	}

	/**
	 * The callback receives the tapped row's position in the category list.
	 */
	public interface OnCateSelectListener {
		public void onCateSelected(int position);
	}
}
