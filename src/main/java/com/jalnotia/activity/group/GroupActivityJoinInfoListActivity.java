/*
 * Shows every pet family name from PetList in a plain list and returns the tapped name as the
 * result under "family". The caller passes a row index through setBundle, and it comes back under
 * "index" so the caller knows which row to fill.
 */
package com.jalnotia.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.net.response.FamilyInfo;
import com.jalnotia.net.response.PetList;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;

import java.util.ArrayList;

/**
 * 报名表中一行宠物的品种选择：列出各品种，选中的名称以 "family" 返回
 */
public class GroupActivityJoinInfoListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Names are held in the same order as the list rows, so a tapped position maps straight to its
	 * name.
	 */
	private final ArrayList<String> names = new ArrayList<String>();

	/** The extras for the row whose tag is index. */
	public static Bundle setBundle(int index) {
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		return bundle;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		setContentView(listView);
		setTitleBar(getString(R.string.join_event_title));
		for (FamilyInfo family : PetList.getInstance().familyInfo) {
			names.add(family.name);
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("family", names.get(position));
		// When myBundle is null the index falls back to 0.
		data.putExtra("index", myBundle != null ? myBundle.getInt("index") : 0);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * This is empty, and so is onClick, because the screen sends no requests and has no clickable
	 * views of its own.
	 */
	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {
	}

	@Override
	public void onClick(View v) {
	}
}
