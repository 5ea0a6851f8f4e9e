/*
 * Lets the user pick a province, city and district on three linked wheels, reading the tree from
 * the ProvincesNew singleton. onCreate flattens that tree into a provinces array plus title-keyed
 * maps of city and district arrays. It then preselects the first entry on each level and fills the
 * wheels. A province change runs refreshCityAndDistrict, which rebuilds the city and district
 * wheels and resets both to their first entry. A city change rebuilds only the district wheel. The
 * chosen titles and area ids are kept in the protected fields.
 */
package com.jalnotia.activity.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.response.shop.ProvinceCityItem;
import com.jalnotia.response.shop.ProvincesNew;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.wheel.widget.adapters.AbstractWheelAdapter;
import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceChoiceActivity extends BaseActivity implements
		OnWheelChangedListener, OnWheelScrollListener {

	/**
	 * Text sizes for the highlighted entry and for the rest, used by highlightSelectedItem.
	 */
	private int selectedTextSize = 15;
	private int normalTextSize = 11;

	/**
	 * Only districtTitle starts as ""; provinceTitle and cityTitle stay null until onCreate finds
	 * data.
	 */
	protected String provinceTitle, cityTitle, districtTitle = "";
	protected int provinceId, cityId, districtId;
	private WheelView provinceWheel, cityWheel, districtWheel;
	
	/**
	 * Arrays currently behind each wheel. cities and districts are swapped whenever a higher level
	 * changes, and hold one blank item when a level has no data.
	 */
	protected ProvinceCityItem provinces[] = null;
	protected ProvinceCityItem cities[] = null;
	protected ProvinceCityItem districts[] = null;

	private ItemAdapter provinceAdapter, cityAdapter, districtAdapter;

	/**
	 * Title-keyed lookups built in onCreate: a province title gives its cities, and a city title
	 * gives its districts.
	 */
	protected Map<String, ProvinceCityItem[]> citiesByProvince = new HashMap<String, ProvinceCityItem[]>();
	protected Map<String, ProvinceCityItem[]> districtsByCity = new HashMap<String, ProvinceCityItem[]>();
	protected Map<String, ProvinceCityItem> districtByTitle = new HashMap<String, ProvinceCityItem>();	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_choice);

		setTitleBar(super.getString(R.string.province_choice_title),
				getString(R.string.chooseiconname_title3), new ProvinceChoiceTitleListener(this));
		provinceWheel = (WheelView) findViewById(R.id.wv_province);
		cityWheel = (WheelView) findViewById(R.id.wv_city);
		districtWheel = (WheelView) findViewById(R.id.wv_district);
		provinceWheel.addChangingListener(this);
		provinceWheel.addScrollingListener(this);
		cityWheel.addChangingListener(this);
		cityWheel.addScrollingListener(this);
		districtWheel.addChangingListener(this);
		districtWheel.addScrollingListener(this);
		
		// Preselects the first province, its first city and that city's first district, skipping
		// any level whose list is null or empty.
		if(ProvincesNew.getInstance().provinceCityItem != null && !ProvincesNew.getInstance().provinceCityItem.isEmpty()){
			provinceTitle = ProvincesNew.getInstance().provinceCityItem.get(0).title;
			provinceId = ProvincesNew.getInstance().provinceCityItem.get(0).areaId;
			List<ProvinceCityItem> list= ProvincesNew.getInstance().provinceCityItem.get(0).list;
			if(list != null && !list.isEmpty()){
				cityTitle = list.get(0).title;
				cityId = list.get(0).areaId;
				List<ProvinceCityItem> list1 = list.get(0).list;
				if(list1 != null && !list1.isEmpty()){
					districtTitle = list1.get(0).title;
					districtId = list1.get(0).areaId;
				}
			}
		}
		// The three maps are keyed by title, so a repeated title overwrites the earlier entry.
		// Like the preselection above, this loop tolerates null or empty province and city lists.
		int provinceCount = ProvincesNew.getInstance().provinceCityItem == null ? 0 : ProvincesNew.getInstance().provinceCityItem.size();
		provinces = new ProvinceCityItem[provinceCount];
		for(int i=0;i<provinceCount;i++){
			provinces[i] = ProvincesNew.getInstance().provinceCityItem.get(i);	
			List<ProvinceCityItem> list = ProvincesNew.getInstance().provinceCityItem.get(i).list;
			if (list == null) list = new ArrayList<ProvinceCityItem>();
			ProvinceCityItem[] tempcityItems = new ProvinceCityItem[list.size()];
			for(int p=0;p<list.size();p++){
				tempcityItems[p]=list.get(p);
				List<ProvinceCityItem> list1 = list.get(p).list;
				if (list1 == null) list1 = new ArrayList<ProvinceCityItem>();
				ProvinceCityItem[] tempdistrictItems = new ProvinceCityItem[list1.size()];
				for(int n=0;n<list1.size();n++){
					tempdistrictItems[n]=list1.get(n);
					districtByTitle.put(list1.get(n).title, list1.get(n));
				}
				// A city or province without children gets no map entry. Lookups for it then
				// return null, and the refresh code substitutes blankItem.
				if (tempdistrictItems.length > 0) districtsByCity.put(list.get(p).title, tempdistrictItems);
			}
			if (tempcityItems.length > 0) citiesByProvince.put(ProvincesNew.getInstance().provinceCityItem.get(i).title, tempcityItems);
		}
		// refreshCityAndDistrict replaces these values at the end of onCreate.
		cities = citiesByProvince.get(provinceTitle);
		districts = districtsByCity.get(cityTitle);
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		provinceAdapter = new ItemAdapter(this, Arrays.asList(provinces),
				indexOf(provinceTitle, provinces), selectedTextSize,
				normalTextSize);
		provinceWheel.setViewAdapter(provinceAdapter);
		// With no provinces, provinceTitle is null and the empty array makes indexOf return 0
		// without calling equals. citiesByProvince.get(null) then returns null, so both lower
		// wheels show one blank entry.
		provinceWheel.setCurrentItem(indexOf(provinceTitle, provinces));
		// The reset to provinces[0] matches the preselection above, since both read the first
		// element of the same list.
		if (provinces.length > 0) {
			highlightSelectedItem(
					provinces[provinceWheel.getCurrentItem()].title,
					provinceAdapter);
			provinceTitle = provinces[0].title;
			provinceId = provinces[0].areaId;
		}
		refreshCityAndDistrict();
	}

	private void refreshCityAndDistrict() {

		// Each call starts the city wheel at its first entry, then builds the district wheel for
		// that city, so the lower levels match the province.
		cities = citiesByProvince.get(provinceTitle);
		if (cities == null){
			cities = new ProvinceCityItem[]{blankItem()};
		}
		cityTitle = cities[0].getTitle();
		cityId = cities[0].getAreaId();

		cityAdapter = new ItemAdapter(this, Arrays.asList(cities),
				indexOf(cityTitle, cities), selectedTextSize, normalTextSize);
		cityWheel.setViewAdapter(cityAdapter);
		// The index here is that of cities[0]'s title, so the wheel starts on the first city.
		cityWheel.setCurrentItem(indexOf(cityTitle, cities));
		cityTitle = cities[0].title;
		cityId = cities[0].areaId;
		
		// The district lookup uses the newly chosen city, so districts of the previous city do not
		// survive a province change.
		districts = districtsByCity.get(cityTitle);
		if (districts == null){
			districts = new ProvinceCityItem[]{blankItem()};
		}
		districtTitle = districts[0].title;
		districtId = districts[0].areaId;
		
		districtAdapter = new ItemAdapter(this, Arrays.asList(districts),
				indexOf(districtTitle, districts), selectedTextSize, normalTextSize);
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(indexOf(districtTitle, districts));
		// Highlighting runs after both adapters are set, and matches entries by title.
		highlightSelectedItem(cities[cityWheel.getCurrentItem()].title,
				cityAdapter);
		highlightSelectedItem(districts[districtWheel.getCurrentItem()].title,
				districtAdapter);
	}

	private final class ItemAdapter extends AbstractWheelAdapter {

		List<ProvinceCityItem> items;

		protected ItemAdapter(Context context, List<ProvinceCityItem> list,
				int currentItem, int selectedItemTextSize, int itemTextSize) {
			super(context, currentItem, selectedItemTextSize, itemTextSize);
			items = list;
			notifyDataChanged();
		}

		@Override
		public final View getItemView(int index, View convertView,
				ViewGroup parent) {
			return super.getItemView(index, convertView, parent);
		}

		@Override
		public final int getItemsCount() {
			return items.size();
		}

		@Override
		protected final CharSequence getItem(int index) {
			// The title is both what the wheel shows and what the selection code matches against
			// the arrays.
			return items.get(index).title;
		}

	}

	private void highlightSelectedItem(String selectedItem,
			AbstractWheelAdapter adapter) {
		final ArrayList<View> arrayList = adapter.getItemViews();
		final int itemsCount = arrayList.size();
		for (int i = 0; i < itemsCount; i++) {
			TextView itemView = (TextView) arrayList.get(i);
			// Matching is by text, so every view whose text equals the selected title is
			// highlighted. Views outside getItemViews are untouched.
			if (selectedItem.equals(itemView.getText().toString())) {
				itemView.setTextSize(selectedTextSize);
				itemView.setTextColor(Color.BLACK);
				itemView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else {
				itemView.setTextSize(normalTextSize);
				itemView.setTextColor(Color.parseColor("#aeaeae"));
				itemView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			}
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onMsgResponse(ServiceMap serviceMap, Data data) {

	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
		handleWheelSelection(wheel);
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		handleWheelSelection(wheel);
	}

	private void handleWheelSelection(WheelView wheel) {
		// Each branch reads the selected title from the adapter and maps it back to an array index
		// by title. A repeated title resolves to its first match.
		if (wheel == provinceWheel) {

			String title = (String) provinceAdapter.getItem(wheel.getCurrentItem());
			int index = indexOf(title, provinces);
			provinceTitle = title;
			provinceId = provinces[index].areaId;
			highlightSelectedItem(
					provinces[provinceWheel.getCurrentItem()].title,
					provinceAdapter);
			// refreshCityAndDistrict resets city and district to the first entries of the new
			// province, and only then is the province wheel re-set and re-highlighted.
			refreshCityAndDistrict();
			String province = (String) provinceAdapter.getItem(wheel
					.getCurrentItem());
			provinceWheel.setCurrentItem(indexOf(province, provinces));
			highlightSelectedItem(provinces[indexOf(province, provinces)].title, provinceAdapter);

		} else if (wheel == cityWheel) {
			String city = (String) cityAdapter.getItem(wheel.getCurrentItem());
			int index = indexOf(city, cities);
			cityTitle = city;
			// The city id comes from the map's array for the current province, which is the same
			// array as cities when the province has cities.
			cityId = citiesByProvince.get(provinceTitle)[index].areaId;
			
			// A city change resets the district to that city's first entry and leaves the province
			// wheel alone.
			districts = districtsByCity
			.get(cityTitle);
			if (districts == null){
				districts = new ProvinceCityItem[]{blankItem()};
			}
			districtTitle = districts[0].title;
			districtId = districts[0].areaId;
			
			districtAdapter = new ItemAdapter(this, Arrays.asList(districts),
					indexOf(districtTitle, districts), selectedTextSize, normalTextSize);
			districtWheel.setViewAdapter(districtAdapter);
			districtWheel.setCurrentItem(indexOf(districtTitle, districts));
			
			highlightSelectedItem(cities[cityWheel.getCurrentItem()].title,
					cityAdapter);
			highlightSelectedItem(districts[districtWheel.getCurrentItem()].title,
					districtAdapter);
			
			// The city wheel is re-set to the first position holding this title, then highlighted
			// again.
			String currentCity = (String) cityAdapter.getItem(wheel.getCurrentItem());
			cityWheel.setCurrentItem(indexOf(currentCity, cities));
			highlightSelectedItem(cities[indexOf(currentCity, cities)].title, cityAdapter);
			
		}else if (wheel == districtWheel) {
			String district = (String) districtAdapter.getItem(wheel.getCurrentItem());
			districtWheel.setCurrentItem(indexOf(district, districts));
			// The title and id come from the map's district array for the current city, at the
			// wheel's index.
			districtTitle = districtsByCity.get(cityTitle)[districtWheel.getCurrentItem()].title;
			districtId = districtsByCity.get(cityTitle)[districtWheel.getCurrentItem()].areaId;
			
			highlightSelectedItem(districts[indexOf(district, districts)].title, districtAdapter);
		}
	}

	/**
	 * The placeholder for a missing city or district list: a blank title, so indexOf and the
	 * highlighting can compare it.
	 */
	private static ProvinceCityItem blankItem() {
		ProvinceCityItem item = new ProvinceCityItem();
		item.title = "";
		return item;
	}

	/**
	 * Returns 0 when no title matches, keeping array reads in range. title must not be null.
	 */
	private static int indexOf(String title, ProvinceCityItem[] items) {
		for (int i = 0; i < items.length; i++) {
			if (title.equals(items[i].title))
				return i;
		}
		return 0;
	}


}
