/*
 * Lets the user pick an age from a wheel of names in R.array.agename and keeps the pick as
 * nickname plus ageCode. onCreate preselects the bundle's "nickname" when one is given, else entry
 * 14, and builds AgeAdapter over the names. Scrolling calls selectAge at both start and finish; it
 * re-reads the wheel, updates both fields and re-highlights.
 */
package com.jalnotia.activity.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnotia.R;
import com.jalnotia.activity.BaseActivity;
import com.jalnotia.response.Data;
import com.jalnotia.utils.business.ServiceMap;
import com.jalnotia.view.wheel.widget.adapters.AbstractWheelAdapter;
import com.jalnotia.view.wheel.widget.views.OnWheelChangedListener;
import com.jalnotia.view.wheel.widget.views.OnWheelScrollListener;
import com.jalnotia.view.wheel.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseAgeActivity extends BaseActivity implements
		OnWheelChangedListener, OnWheelScrollListener {
	/**
	 * Text sizes for the highlighted entry and for the rest, applied in highlightSelectedItem.
	 */
	private int selectedTextSize = 30;
	private int normalTextSize = 20;

	protected String nickname;
	private WheelView ageWheel;
	protected int ageCode;
	/**
	 * onCreate replaces this 34-slot array with the resource array, so the real length comes from
	 * R.array.agename.
	 */
	private String[] ageNames = new String[34];
	private AgeAdapter ageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_age_activity);
		setTitleBar(super.getString(R.string.together_notice15),
				getString(R.string.chooseiconname_title3), new ChooseAgeTitleListener(this));
		ageWheel = (WheelView) findViewById(R.id.wv_province);

		ageWheel.addChangingListener(this);
		ageWheel.addScrollingListener(this);
		ageNames = this.getResources().getStringArray(R.array.agename);
		// A missing or empty nickname falls back to entry 14. A name not in the list finds no
		// match, so indexOf gives entry 0 for the wheel and ageCode, while nickname keeps the
		// passed text.
		if (myBundle != null && !TextUtils.isEmpty(myBundle.getString("nickname"))) {
			nickname = myBundle.getString("nickname");
			ageCode = ageCodeFor(indexOf(nickname, ageNames));
		} else {
			nickname = ageNames[14];
			ageCode = ageCodeFor(14);
		}
		ageWheel.setVisibleItems(9);
		ageAdapter = new AgeAdapter(this, Arrays.asList(ageNames),
				indexOf(nickname, ageNames), selectedTextSize, normalTextSize);
		ageWheel.setViewAdapter(ageAdapter);
		ageWheel.setCurrentItem(indexOf(nickname, ageNames));
		// Highlighting matches by the entry's text, so it runs after setCurrentItem has fixed the
		// selected index.
		highlightSelectedItem(ageNames[ageWheel.getCurrentItem()], ageAdapter);
	}

	private final class AgeAdapter extends AbstractWheelAdapter {

		List<String> items;

		protected AgeAdapter(Context context, List<String> list,
				int currentItem, int selectedItemTextSize, int itemTextSize) {
			super(context, currentItem, selectedItemTextSize, itemTextSize);
			items = list;

			// notifyDataChanged runs only after items is set, because getItemsCount and getItem
			// read that list.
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
			return items.get(index);
		}

	}

	private void highlightSelectedItem(String selectedItem,
			AbstractWheelAdapter adapter) {
		final ArrayList<View> arrayList = adapter.getItemViews();
		final int itemsCount = arrayList.size();
		for (int i = 0; i < itemsCount; i++) {
			TextView itemView = (TextView) arrayList.get(i);
			// Matching is by text, so repeated names would all be highlighted. Only views returned
			// by getItemViews are restyled.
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
		// Called at both scroll start and finish; the finish call records the entry the wheel
		// settled on.
		selectAge(wheel);
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		selectAge(wheel);
	}

	private void selectAge(WheelView wheel) {
		if (wheel == ageWheel) {

			String newString = (String) ageAdapter.getItem(wheel
					.getCurrentItem());
			// The index found by name equals the wheel position unless names repeat.
			// setCurrentItem then snaps the wheel to the first match.
			int index = indexOf(newString, ageNames);
			nickname = newString;
			ageCode = ageCodeFor(index);
			ageWheel.setCurrentItem(index);
			highlightSelectedItem(ageNames[index], ageAdapter);
		}
	}

	// Age in days: the first entries count weeks, then months, then years
	private static int ageCodeFor(int index) {
		// Worked values: indexes 0 to 2 give 7, 14 and 21; index 3 gives 31 and index 13 gives
		// 341; index 14 gives 372 and index 15 gives 744.
		return (index < 3 ? (index + 1) * 7
				: index < 14 ? (index - 2) * 31 : ((index - 13) * 31) * 12);
	}

	/**
	 * Returns 0 when nothing matches, so the callers' array reads stay in range. ageName must not
	 * be null.
	 */
	private static int indexOf(String ageName, String[] ageArray) {
		for (int i = 0; i < ageArray.length; i++) {
			if (ageName.equals(ageArray[i])) {
				return i;
			}
		}
		return 0;
	}

}
