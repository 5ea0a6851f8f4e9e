/*
 * Shows a selectable list of pet groups for one filter type, taken from the "type" bundle extra.
 * For types 1, 2 and 10, onCreate puts an "all" entry first, with raceId equal to the type, then
 * adds the hot entries and then the full list from the PetFilterList singleton. The list is shown
 * through a FamilyAdapter, and taps go to a PetFilterSelectListener. Nothing is requested from the
 * network; onMsgResponse and onClick do nothing.
 */
package com.jalnotia.activity.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.adapter.share.FamilyAdapter;
import com.jalnotia.response.Data;
import com.jalnotia.response.main.PetFilterList;
import com.jalnotia.response.usercenter.FamilyInfo;
import com.jalnotia.utils.business.ServiceMap;

import java.util.ArrayList;

public class PetFilterActivity extends BaseActivity {
	private ListView listView;
	private FamilyAdapter adapter;
	int filterType;
	ArrayList<FamilyInfo> filterList;
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_noline_normal);
		setTitleBar(getString(R.string.pet_filter_title));
		// A missing bundle or a non-positive type stops setup before the ListView is found, so no
		// adapter is ever set.
		if(null==myBundle){
			return;
		}
		filterType=myBundle.getInt("type");
		if(filterType<=0){
			return;
		}
		
		listView = (ListView) findViewById(R.id.listview);
		filterList=new ArrayList<FamilyInfo>();
		// For example, type 2 yields a cat "all" entry with raceId 2, followed by hot.cat and then
		// cat, in that order.
		switch (filterType) {
		case 1:
			FamilyInfo allDogs = new FamilyInfo();
			allDogs.iconId=R.drawable.group_gougou;
			allDogs.raceId=1;
			allDogs.name=getString(R.string.pet_filter_all_gougou);
			filterList.add(allDogs);
			
			// Hot entries are added before the full list; entries in both lists appear twice.
			filterList.addAll(PetFilterList.getInstance().hot.dog);
			filterList.addAll(PetFilterList.getInstance().dog);
			break;

		case 2:
			FamilyInfo allCats = new FamilyInfo();
			allCats.iconId=R.drawable.group_maomi;
			allCats.raceId=2;
			allCats.name=getString(R.string.pet_filter_all_maomi);
			filterList.add(allCats);
			
			filterList.addAll(PetFilterList.getInstance().hot.cat);
			filterList.addAll(PetFilterList.getInstance().cat);
			break;
			case 10:
				FamilyInfo allSmallPets = new FamilyInfo();
				allSmallPets.iconId=R.drawable.group_xiaochong;
				allSmallPets.raceId=10;
				allSmallPets.name=getString(R.string.pet_filter_all_xiaochong);
				filterList.add(allSmallPets);
				
				filterList.addAll(PetFilterList.getInstance().hot.xiaochong);
				filterList.addAll(PetFilterList.getInstance().xiaochong);
				break;

		// Any other positive type leaves filterList empty, yet an adapter is still attached, so an
		// empty list is shown.
		default:
			break;
		}
		// The adapter gets the same filterList instance that was just filled.
		adapter = new FamilyAdapter(this,filterList);
		listView.setAdapter(adapter);
		adapter.setOnFamilyClickListener(new PetFilterSelectListener(this));

	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

}
