/*
 * Shows the flattened province and city list from the Provinces singleton in a ListView, and
 * CityItemClickListener handles taps on it.
 */
package com.jalnotia.citys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

public class CityChoiceActivity extends BaseActivity {

	private ListView listView;
	private CityAdapter adapter;

	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_choice);
		setTitleBar(getResources().getString(R.string.service_city_choice));
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new CityAdapter(this);
		// Provinces leaves list null when the city asset fails to load or parse; the list then
		// stays empty, with no adapter or click listener attached.
		if (Provinces.getInstance().list != null) {
			adapter.setData(Provinces.getInstance().list);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new CityItemClickListener(this));
		}
	}

	@Override
	protected void onMsgResponse(ServiceMap relevantMsg, Data data) {
	}

}
