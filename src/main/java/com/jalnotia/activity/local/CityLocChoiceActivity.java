/*
 * Builds the city picker list: a first entry from the passed cityName (or a placeholder text when
 * it is null or empty), then LocalCitys' hot cities, then its full city list. It derives side bar
 * letters from the rows' sorder values and attaches a CityItemClickListener, which returns the
 * tapped city to the caller.
 */
package com.jalnotia.activity.local;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.city.CityListAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.local.LocalCitys;
import com.jalnotia.response.main.CityListInfo;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.citys.SideBar;

import java.util.ArrayList;

/**
 * 类描述：城市定位
 * 
 */
public class CityLocChoiceActivity extends BaseActivity {
	private ListView	         cityListView;
	/**
	 * Package-visible so CityItemClickListener can read the tapped row; the same list is handed to
	 * the adapter.
	 */
	ArrayList<CityListInfo>	     cityList	   = new ArrayList<CityListInfo>();
	private SideBar	             sideBar;
	private char[]	             sideBarLetters;
	private CityListAdapter	     cityAdapter;
	private ArrayList<String>	allSorders		= new ArrayList<String>();
	private ArrayList<String>	sectionSorders	= new ArrayList<String>();
	private String	             cityName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_loc_choice);
		setTitleBar(getResources().getString(R.string.service_city_choice));
		cityListView = (ListView) findViewById(android.R.id.list);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		cityAdapter = new CityListAdapter(this);
		if (myBundle != null)
			cityName = myBundle.getString("cityName");
		CityListInfo citys = new CityListInfo();
		// The sorder "&" gives the first entry its own side bar section ahead of the hot and city
		// groups.
		citys.sorder = "&";
		if (cityName != null && !"".equals(cityName))
			citys.title = cityName;
		else
			citys.title = getString(R.string.local_not_get_loc_city);
		cityList.add(citys);
		cityList.addAll(LocalCitys.getInstance().hot);
		cityList.addAll(LocalCitys.getInstance().city);
		sideBarLetters = new char[cityList.size()];
		for (int i = 0; i < cityList.size(); i++) {
			allSorders.add(cityList.get(i).sorder);
			if (i != 0) {
				// A section starts only where sorder differs from the previous row, so equal keys
				// must be adjacent; e.g. sorders &,H,H,A,A give sections &,H,A.
				if (!cityList.get(i - 1).sorder.equals(cityList.get(i).sorder))
					sectionSorders.add(cityList.get(i).sorder);
			} else {
				sectionSorders.add(cityList.get(i).sorder);
			}
		}
		sideBarLetters = new char[sectionSorders.size()];
		for (int i = 0; i < sectionSorders.size(); i++) {
			// Only the first char of each section's sorder becomes its side bar letter.
			sideBarLetters[i] = sectionSorders.get(i).charAt(0);
		}
		cityAdapter.setData(cityList, allSorders);
		cityListView.setAdapter(cityAdapter);
		sideBar.setData(sideBarLetters);
		sideBar.setListView(cityListView);
		cityAdapter.setListener(new CityItemClickListener(this));
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
	
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
	}
}
